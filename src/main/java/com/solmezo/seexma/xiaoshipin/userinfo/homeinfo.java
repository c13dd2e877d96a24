/*
 * Holds paging fields (numbers such as pageNum, pageSize and total, plus four boolean flags), a
 * list of ListBean entries and a list of page numbers. Every method is a plain getter or setter
 * over its field, with no checks or derived values, so nothing keeps the numbers consistent with
 * each other or with the list. ListBean holds the fields of one entry in the same way.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import java.util.ArrayList;
import java.util.List;

public class homeinfo {

    /**
     * All numeric fields are double, so a whole number such as 25 is held as 25.0 and needs a cast
     * wherever an int is required; (int) 25.0 gives 25.
     */
    private double endRow;
    private double firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * Fields whose names start with is get accessors such as isIsFirstPage and setIsFirstPage, so
     * the getter carries the prefix twice.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private double lastPage;
    private double navigateFirstPage;
    private double navigateLastPage;
    private double navigatePages;
    private double nextPage;
    private double pageNum;
    private double pageSize;
    private double pages;
    private double prePage;
    private double size;
    private double startRow;
    /**
     * Until set, numeric fields read 0.0 and the flags read false, so a 0.0 cannot be told apart
     * from a value never filled in.
     */
    private double total;
    /**
     * Null until set; getList returns this same ArrayList, so callers that add or remove entries
     * change the holder's list.
     */
    private ArrayList<ListBean> list;
    /**
     * Also null until set; the page numbers are Double objects, so unboxing a null element throws.
     */
    private List<Double> navigatepageNums;

    public double getEndRow() {
        return endRow;
    }

    public void setEndRow(double endRow) {
        this.endRow = endRow;
    }

    public double getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(double firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public double getLastPage() {
        return lastPage;
    }

    public void setLastPage(double lastPage) {
        this.lastPage = lastPage;
    }

    public double getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(double navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public double getNavigateLastPage() {
        return navigateLastPage;
    }

    public void setNavigateLastPage(double navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public double getNavigatePages() {
        return navigatePages;
    }

    public void setNavigatePages(double navigatePages) {
        this.navigatePages = navigatePages;
    }

    public double getNextPage() {
        return nextPage;
    }

    public void setNextPage(double nextPage) {
        this.nextPage = nextPage;
    }

    public double getPageNum() {
        return pageNum;
    }

    public void setPageNum(double pageNum) {
        this.pageNum = pageNum;
    }

    public double getPageSize() {
        return pageSize;
    }

    public void setPageSize(double pageSize) {
        this.pageSize = pageSize;
    }

    public double getPages() {
        return pages;
    }

    public void setPages(double pages) {
        this.pages = pages;
    }

    public double getPrePage() {
        return prePage;
    }

    public void setPrePage(double prePage) {
        this.prePage = prePage;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getStartRow() {
        return startRow;
    }

    public void setStartRow(double startRow) {
        this.startRow = startRow;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference passed in without copying it, so later changes to that list show
     * through getList.
     */
    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public List<Double> getNavigatepageNums() {
        return navigatepageNums;
    }

    public void setNavigatepageNums(List<Double> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    /**
     * Static nested, so entries can be created without a homeinfo instance.
     */
    public static class ListBean {

        private String addTime;
        private String coverUrl;
        private String fileId;
        private double hiCount;
        /**
         * Typed Object, so it holds whatever value is set; callers must check its runtime type
         * before casting.
         */
        private Object operateTime;
        private double operater;
        private String playUrl;
        private String reviewRemark;
        private double reviewStatus;
        /**
         * Ids held as double are exact only for whole numbers up to 2^53; (int) getVideoId() on
         * 42.0 yields 42.
         */
        private double userId;
        private double videoId;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public double getHiCount() {
            return hiCount;
        }

        public void setHiCount(double hiCount) {
            this.hiCount = hiCount;
        }

        /**
         * Returns the stored value as is, which may be null.
         */
        public Object getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(Object operateTime) {
            this.operateTime = operateTime;
        }

        public double getOperater() {
            return operater;
        }

        public void setOperater(double operater) {
            this.operater = operater;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getReviewRemark() {
            return reviewRemark;
        }

        public void setReviewRemark(String reviewRemark) {
            this.reviewRemark = reviewRemark;
        }

        public double getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(double reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public double getUserId() {
            return userId;
        }

        public void setUserId(double userId) {
            this.userId = userId;
        }

        public double getVideoId() {
            return videoId;
        }

        /**
         * Like every setter here, stores the value with no range or sign check, so negative or
         * fractional ids are kept as given.
         */
        public void setVideoId(double videoId) {
            this.videoId = videoId;
        }
    }
}
