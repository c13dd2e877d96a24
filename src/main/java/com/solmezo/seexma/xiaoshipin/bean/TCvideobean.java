/*
 * Holds one parsed page of feed videos: the outer class wraps the list, and each ListBean carries
 * a video's ids, play URL, counters, like and follow flags, and author profile. Only likeNums and
 * commentNums can be set after parsing. Unlike ShortVideoBean's items, these have no cover URL and
 * are not Serializable.
 */
package com.solmezo.seexma.xiaoshipin.bean;

import java.util.List;

/**
 * One page of the recommended feed (/clipVideo/getClipVideos), as TCVodPlayerFragment reads it.
 */
public class TCvideobean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Not Serializable, so an item cannot be put whole into an Intent extra the way ShortVideoBean
     * items can.
     */
    public static class ListBean {
        private int videoId;
        private int userId;
        private String nickName;
        private String photo;
        private String title;
        private String playUrl;
        private int likeNums;
        private int commentNums;
        private boolean isLike;
        private boolean isConcerns;
        private int isAnchor;
        private int sex;
        /**
         * A double, so concatenating it into text as it is gives, for example, 25.0 rather than
         * 25.
         */
        private double age;
        private String constellation;
        private String locationCity;
        private String locationProvince;
        private String locationCountry;

        public int getVideoId() {
            return videoId;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public int getLikeNums() {
            return likeNums;
        }

        public void setLikeNums(int likeNums) {
            this.likeNums = likeNums;
        }

        public int getCommentNums() {
            return commentNums;
        }

        public void setCommentNums(int commentNums) {
            this.commentNums = commentNums;
        }

        /**
         * Drops the extra Is prefix that ShortVideoBean's items use, so code moving between the
         * two bean types must switch between isLike() and isIsLike().
         */
        public boolean isLike() {
            return isLike;
        }

        public boolean isConcerns() {
            return isConcerns;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public int getSex() {
            return sex;
        }

        public double getAge() {
            return age;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getLocationCity() {
            return locationCity;
        }

        public String getLocationProvince() {
            return locationProvince;
        }

        public String getLocationCountry() {
            return locationCountry;
        }
    }
}
