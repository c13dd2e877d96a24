/*
 * Project helpers, mostly thin accessors over SPUtils. Each call opens a fresh SPUtils on the
 * "user" or "NewMessage" store and reads or writes one key, so nothing is cached here and values
 * persist between app runs. Token, investor number, location and the message-setting time share
 * "user"; the new-message flag lives in "NewMessage". The remaining methods are pure lookups from
 * codes to display text, a URL builder, and an alias removal through TagAliasOperatorHelper.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;

/**
 * 项目辅助内容汇总
 */

public class PJTUtils {

    public static String getToken(Context context) {
        return new SPUtils(context, "user").getString("ACCESS_TOKEN");
    }

    public static void putToken(Context context, String token) {
        new SPUtils(context, "user").put("ACCESS_TOKEN", token);
    }

    public static String getInvestor_no(Context context) {
        return new SPUtils(context, "user").getString("INVESTOR_NO");
    }

    public static void putInvestor_no(Context context, String investor_no) {
        new SPUtils(context, "user").put("INVESTOR_NO", investor_no);
    }

    /**
     * Stored as text, e.g. 31.2 becomes "31.2", so getLat returns the String form and callers must
     * parse it back.
     */
    public static void putLat(Context context, double lat) {
        new SPUtils(context, "user").put("lat", "" + lat);
    }

    public static void putLng(Context context, double lng) {
        new SPUtils(context, "user").put("lng", "" + lng);
    }

    public static String getLng(Context context) {
        return new SPUtils(context, "user").getString("lng");
    }

    public static String getLat(Context context) {
        return new SPUtils(context, "user").getString("lat");
    }

    /**
     * Clearing writes an empty string instead of removing the key, so a cleared token reads back
     * as an empty value, not as a missing key.
     */
    public static void clearToken(Context context) {
        new SPUtils(context, "user").put("ACCESS_TOKEN", "");
    }

    public static void clearPushTag(Context context, String tag) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 3：删除别名
        tagAliasBean.action = 3;
        // The tag argument is used as the alias to delete; concatenating it with "" turns a null
        // tag into the text "null".
        tagAliasBean.alias = "" + tag;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(context, 1, tagAliasBean);
    }

    public static void clearNewMessage(Context context) {
        new SPUtils(context, "NewMessage").put("NEW_MESSAGE", "");
    }

    public static String getMessage(Context context) {
        return new SPUtils(context, "NewMessage").getString("NEW_MESSAGE");
    }

    /**
     * The flag is the text "have" when set and empty otherwise. getMessage returns that raw text,
     * and clearNewMessage has the same effect as passing false.
     */
    public static void haveNewMessage(Context context, boolean is) {
        SPUtils ut = new SPUtils(context, "NewMessage");
        if (is)
            ut.put("NEW_MESSAGE", "have");
        else
            ut.put("NEW_MESSAGE", "");
    }

    /**
     * Maps a bank code to its Chinese name by exact, case-sensitive match. equals is called on the
     * literal, so a null or unknown code returns an empty string without throwing.
     */
    public static String getBandName(String bankCode) {
        String bankName = "";
        if ("ABC".equals(bankCode)) {
            bankName = "中国农业银行";
        } else if ("CCB".equals(bankCode)) {
            bankName = "中国建设银行";
        } else if ("BOC".equals(bankCode)) {
            bankName = "中国银行";
        } else if ("CEB".equals(bankCode)) {
            bankName = "中国光大银行";
        } else if ("CIB".equals(bankCode)) {
            bankName = "兴业银行";
        } else if ("CITIC".equals(bankCode)) {
            bankName = "中信银行";
        } else if ("PINGAN".equals(bankCode)) {
            bankName = "平安银行";
        } else if ("BOS".equals(bankCode)) {
            bankName = "上海银行";
        } else if ("CBHB".equals(bankCode)) {
            bankName = "渤海银行";
        } else if ("PSBC".equals(bankCode)) {
            bankName = "中国邮政储蓄银行";
        } else if ("SPDB".equals(bankCode)) {
            bankName = "浦发银行";
        } else if ("ICBC".equals(bankCode)) {
            bankName = "中国工商银行";
        } else if ("CMBC".equals(bankCode)) {
            bankName = "中国民生银行";
        } else if ("CMB".equals(bankCode)) {
            bankName = "中国招商银行";
        } else if ("BCCB".equals(bankCode)) {
            bankName = "北京银行";
        } else if ("BJRCB".equals(bankCode)) {
            bankName = "北京农商银行";
        } else if ("BOCOM".equals(bankCode)) {
            bankName = "交通银行";
        } else if ("CMBC".equals(bankCode)) {
            bankName = "中国民生银行";
        } else if ("CZB".equals(bankCode)) {
            bankName = "浙商银行";
        } else if ("GDB".equals(bankCode)) {
            bankName = "广发银行";
        } else if ("HKBEA".equals(bankCode)) {
            bankName = "东亚银行";
        } else if ("HXB".equals(bankCode)) {
            bankName = "华夏银行";
        } else if ("HZCB".equals(bankCode)) {
            bankName = "杭州银行";
        } else if ("NJCB".equals(bankCode)) {
            bankName = "南京银行";
        } else if ("SDB".equals(bankCode)) {
            bankName = "深发银行";
        } else if ("SPDB".equals(bankCode)) {
            bankName = "浦发银行";
        } else if ("SRCB".equals(bankCode)) {
            bankName = "上海农村商业银行";
        }
        return bankName;
    }

    /**
     * 拼接拍见投或者投保贷的页面链接
     *
     * @param url          页面地址
     * @param investor_no  投资人ID
     * @param ACCESS_TOKEN 登录token
     */
    public static String getPJTUrl(String url, int investor_no, String ACCESS_TOKEN) {
        // Values are appended as they are, e.g. getPJTUrl("p", 12, "abc") gives
        // "p?token=abc&investorId=12".
        return url + "?token=" + ACCESS_TOKEN + "&investorId=" + investor_no;
    }

    public static long getCancelMsgSettingTime(Context context) {
        return new SPUtils(context, "user").getLong("MSGSETTINGTIME");
    }

    public static void putCancelMsgSettingTime(Context context, long msgSettingTime) {
        new SPUtils(context, "user").put("MSGSETTINGTIME", msgSettingTime);
    }

    /**
     * Only 0 and 1 map to the two repayment labels; any other type returns an empty string.
     */
    public static String getRepaymentMethod(int type) {
        String ls = "";
        if (type == 0) {
            ls = "每月付息";
        } else if (type == 1) {
            ls = "到期本息";
        }
        return ls;
    }

    /**
     * Levels 1 to 3 map to low, medium and high risk; anything else, including 0, returns an empty
     * string.
     */
    public static String getRiskLevel(int riskLevel) {
        String ls = "";
        if (riskLevel == 1) {
            ls = "低风险";
        } else if (riskLevel == 2) {
            ls = "中风险";
        } else if (riskLevel == 3) {
            ls = "高风险";
        }
        return ls;
    }
}
