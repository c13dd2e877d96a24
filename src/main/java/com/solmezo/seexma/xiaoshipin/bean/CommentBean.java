/*
 * Read-only page of comments. Unlike the call module's CommentBean it has no total, and each row
 * carries the commented video's cover and URL, so a row alone has what is needed to show and play
 * the video.
 */
package com.solmezo.seexma.xiaoshipin.bean;

import java.util.List;

/**
 * Comments others left on my videos (/comment/videoListMessage), one row per comment with the
 * commented video's cover and play URL.
 */
public class CommentBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * headPhotoUrl and nickName describe who wrote the comment, not the video's owner.
         */
        private String headPhotoUrl;
        private String nickName;
        private String content;
        private String createTime;
        private String coverUrl;
        private String videoUrl;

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

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
