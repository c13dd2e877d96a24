/*
 * Runs a UrlBean through its filters in the order they were added, then either reports a failure
 * to the bean's TransmitData or posts the bean on the default greenrobot EventBus.
 */
package com.dalreno.lkslib.lksBus;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 调用中央控制器的post方法
 */
public class LksBus {
    List<BusFilter> filters = new ArrayList<>();


    public LksBus addFilter(BusFilter filter){
        filters.add(filter);
        return this;
    }

    public void post(UrlBean urlBean){
        for(int i = 0; i < filters.size(); i ++){
           filters.get(i).verifyData(urlBean);
        }
        // With DefaultFilter added, an unregistered code such as "X" becomes CODE_ERR here and the
        // caller gets fail("请求码错误"); nothing is posted, and a bean without TransmitData gets no
        // callback at all.
        if(EventBusConstants.Code.CODE_ERR.equals(urlBean.getCode())){
            TransmitData transmitData = urlBean.getTransmitData();
            if(null != transmitData){
                Log.e("lks", "err_code");
                transmitData.fail("请求码错误");
            }
        }else if(EventBusConstants.Code.CODE_UNLOGIN.equals(urlBean.getCode())){
            TransmitData transmitData = urlBean.getTransmitData();
            if(null != transmitData){
                Log.e("lks", "err_code");
                transmitData.fail(EventBusConstants.Code.CODE_UNLOGIN);
            }
        }else{
            // A null code also lands here, since both constant comparisons return false.
            doPost(urlBean);
        }
    }

    private void doPost(UrlBean urlBean){
        EventBus.getDefault().post(urlBean);
    }
}
