/*
 * One page of bill rows. amountStr is a ready-made display string, and type is an integer code
 * whose values are not named in this class.
 */
package com.solmezo.seexma.xiaoshipin.bean;

import java.util.List;

/**
 * 账单明细 (a page of /bill/list)
 */
public class BillDetailsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String businessNo;
        private String createTime;
        private String amountStr;
        private int type;

        public String getBusinessNo() {
            return businessNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmountStr() {
            return amountStr;
        }

        public int getType() {
            return type;
        }
    }
}
