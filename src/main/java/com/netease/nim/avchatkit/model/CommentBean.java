/*
 * total counts all comments, while list holds only this page's rows, so total can exceed
 * list.size().
 */
package com.netease.nim.avchatkit.model;

import java.util.ArrayList;

/**
 * A page of one video's comments (/comment/seeComment); total counts all of them.
 */
public class CommentBean {
    private int total;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Rows are flat: the commenter's avatar and name travel with each comment instead of in a
         * nested user object.
         */
        private String headPhotoUrl;
        private String nickName;
        private String content;
        private String createTime;

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
