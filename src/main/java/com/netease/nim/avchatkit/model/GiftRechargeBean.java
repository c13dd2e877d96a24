package com.netease.nim.avchatkit.model;

import com.solmezo.seexma.xiaoshipin.bean.RechargeBean;

/**
 * One goods entry of /goods/lists shown in the gift panel. It is the same goods entry the Mine tab
 * buys, so the "rechargeGold" event it rides on reaches MineFragment's purchase flow.
 */
public class GiftRechargeBean extends RechargeBean {
}
