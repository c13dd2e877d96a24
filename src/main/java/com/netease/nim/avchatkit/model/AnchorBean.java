/*
 * Response model for one anchor page. Each list row carries profile fields from the server plus a
 * select flag kept only on the client.
 */
package com.netease.nim.avchatkit.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of online anchors (/im/recommendAnchorsImOnline).
 */
public class AnchorBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Rows are Serializable, so they can be put into an Intent or Bundle between screens.
     */
    public static class ListBean implements Serializable {
        private int userId;
        private String accId;
        private String nickname;
        private String photo;
        /**
         * Age arrives as text, not a number.
         */
        private String age;
        private int sex;
        private String constellation;
        private String autograph;
        /** Client-side only: whether the row is checked in SelectanchorActivity. */
        private boolean select;

        public int getUserId() {
            return userId;
        }

        public String getAccId() {
            return accId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getAutograph() {
            return autograph;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            // Only setSelect changes the flag, so a freshly parsed row starts as false.
            this.select = select;
        }
    }
}
