/*
 * Holds one parsed page of a user's videos: the outer class only wraps the list, and each ListBean
 * carries a video's ids, URLs, counters, flags and author details. Only the like and comment
 * counters have setters, so those are the only fields that can change after parsing. The outer
 * class is not Serializable, so single items can go into an Intent but the page object cannot.
 */
package com.solmezo.seexma.xiaoshipin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of one user's videos (/clipVideo/getUserVideos, /like/beLikeList). The items travel to
 * TCVideoplayerActivity inside an Intent, so they are Serializable.
 */
public class ShortVideoBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field here is a primitive or a String, which keeps the item serializable. A field of a
     * non-serializable type would make writing the item into an Intent throw.
     */
    public static class ListBean implements Serializable {
        private int videoId;
        private int userId;
        private String nickName;
        private String photo;
        private String title;
        private String playUrl;
        private String coverUrl;
        private int likeNums;
        private int commentNums;
        private boolean isLike;
        private boolean isConcerns;
        private int isAnchor;
        /**
         * Sex and age are Strings here, while TCvideobean carries them as int and double, so items
         * of the two bean types cannot be swapped for one another.
         */
        private String sex;
        private String age;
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

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getLikeNums() {
            return likeNums;
        }

        /**
         * Only the two counters can change. The change is seen by every holder of this same
         * object, but a copy sent through an Intent is a separate object.
         */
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
         * Named isIsLike because the field itself is isLike, unlike TCvideobean's isLike().
         */
        public boolean isIsLike() {
            return isLike;
        }

        public boolean isIsConcerns() {
            return isConcerns;
        }

        public int getIsAnchor() {
            return isAnchor;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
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
