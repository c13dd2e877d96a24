/*
 * Keeps a static, lazily created list of LksApplication classes and forwards the host
 * Application's lifecycle to them. onCreate and onTerminate each instantiate every registered
 * class by reflection, in registration order, and call the matching method. A class must be
 * registered before onCreate runs to take part.
 */
package com.dalreno.lkslib.module;

import android.app.Application;

import com.dalreno.lkslib.common.LksApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Module加载入口
 */

public class ModuleInit {
    /**
     * 以此加载所有ModuleApplication
     */
    static List<Class<? extends LksApplication>> lksApplications;

    /**
     * 新增一个ModuleApplication;  如果存在相同的类, 只会添加一次
     */
    public static void register(Class<? extends LksApplication> application){
        if(null == lksApplications){
            lksApplications = new ArrayList<>();
        }
        // Duplicates are detected by Class equality, so registering the same class twice keeps one
        // entry at its first position.
        if(!lksApplications.contains(application)){
            lksApplications.add(application);
        }
    }

    /**
     * 调用该静态方法加载所有Module(等同Application生命周期)
     */
    public static void onCreate(Application application){
        if(null != lksApplications && lksApplications.size() > 0){
            for(Class<? extends LksApplication> clazz: lksApplications){
                try {
                    // newInstance needs an accessible no-argument constructor; on
                    // InstantiationException or IllegalAccessException the stack trace is printed
                    // and the loop moves on to the next class.
                    LksApplication lksApplication = clazz.newInstance();
                    lksApplication.onCreate(application);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 销毁资源(等同Application生命周期)
     */
    public static void onTerminate(){
        if(null != lksApplications && lksApplications.size() > 0){
            for(Class<? extends LksApplication> clazz: lksApplications){
                try {
                    LksApplication lksApplication = clazz.newInstance();
                    lksApplication.onTerminate();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
