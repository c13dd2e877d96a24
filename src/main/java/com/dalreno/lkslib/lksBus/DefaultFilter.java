/*
 * Rejects any UrlBean whose code matches no LksEventModel in EventHelper.lksServletList by
 * overwriting its code with CODE_ERR, which makes LksBus report a failure instead of posting the
 * bean.
 */
package com.dalreno.lkslib.lksBus;

import android.util.Log;

public class DefaultFilter implements BusFilter {
    @Override
    public UrlBean verifyData(UrlBean urlBean) {
        Log.e("lksPost", "发送请求：  " + urlBean.getCode());
        // A list that was never set up counts as no match, so every code is rejected.
        if (null != EventHelper.lksServletList) {
            boolean match = false;
            for(LksEventModel model: EventHelper.lksServletList){
                if(model.getCode().equals(urlBean.getCode())){
                    match = true;
                    break;
                }
            }
            if(!match){
                // 如果code不匹配, 则编码为错误
                urlBean.setCode(EventBusConstants.Code.CODE_ERR);
            }
            return urlBean;
        } else {
            urlBean.setCode(EventBusConstants.Code.CODE_ERR);
            return urlBean;
        }
    }
}
