/*
 * Recommended anchor list. Each row holds just the ids, nickname and photo needed to draw a tag,
 * and is Serializable so it can travel in an Intent.
 */
package com.netease.nim.avchatkit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended anchors shown in the planet tag cloud (/im/getRecommendAnchorRoom).
 */
public class RecommendAnchorBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int userId;
        private String accId;
        /**
         * Spelled nickName here, unlike nickname in AnchorBean, so the two row types cannot be
         * swapped for each other.
         */
        private String nickName;
        private String photo;

        public int getUserId() {
            return userId;
        }

        public String getAccId() {
            return accId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
