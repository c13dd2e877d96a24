/*
 * Holds one parsed page of followed users: the outer object only wraps the list, and each ListBean
 * carries one user's id, avatar, nickname, sex code and constellation, all read through getters
 * only.
 */
package com.solmezo.seexma.xiaoshipin.bean;

import java.util.List;

/**
 * A page of the people I follow (user module concernsList, type 0).
 */
public class FollowNewBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int userId;
        private String photo;
        private String nickname;
        /**
         * Sex is an int code here, while ShortVideoBean's items carry it as a String.
         */
        private int sex;
        private String constellation;

        public int getUserId() {
            return userId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getConstellation() {
            return constellation;
        }
    }
}
