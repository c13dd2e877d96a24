/*
 * Holds one parsed page of likes: the outer class wraps the list, and each ListBean pairs the
 * liker's avatar and nickname with the time and the liked video's cover and URL, all as strings.
 */
package com.solmezo.seexma.xiaoshipin.bean;

import java.util.List;

/**
 * Likes others gave my videos (/like/findVideoLikeList), one row per like with the liked video's
 * cover and play URL.
 */
public class WonPraiseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String headPhotoUrl;
        private String nickName;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String createTime;
        private String coverUrl;
        private String videoUrl;

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public String getNickName() {
            return nickName;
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
