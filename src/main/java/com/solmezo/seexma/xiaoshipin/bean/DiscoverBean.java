/*
 * Read-only page of discover cards. price is kept as the server's string and imStatus as a bare
 * int, so screens must format or compare them themselves.
 */
package com.solmezo.seexma.xiaoshipin.bean;

import java.util.List;

/**
 * A page of user cards for the discover grid (anchor list shape: photo, online status, nickname,
 * price per minute).
 */
public class DiscoverBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int userId;
        private String photo;
        /**
         * Online status as a bare int; this class gives no names for its values.
         */
        private int imStatus;
        private String nickname;
        private String price;

        public int getUserId() {
            return userId;
        }

        public String getPhoto() {
            return photo;
        }

        public int getImStatus() {
            return imStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }
    }
}
