/*
 * Sets up the app process at startup and keeps the global hooks for chat, calls and routing. A
 * static block fixes the default refresh header and footer, and onCreate sets up networking,
 * storage and modules on the main thread, with slower library setup on a background thread. NIM
 * messaging starts in every process, but the UI kit, message renderers and notification observer
 * start only in the main process. Login is not done at startup: an EventBus UrlBean with the
 * inituser code reaches onMainEvent, which calls inituser. A successful login then sets up
 * AVChatKit.
 */
package com.solmezo.seex;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.solmezo.seex.seesion.MsgViewHolderAVChat;
import com.solmezo.seex.seesion.MsgViewHolderTip;
import com.solmezo.user.activity.ActSplash;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.dalreno.lkslib.Utils.SPUtils;
import com.dalreno.lkslib.dbmanager.DBClassInit;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.lksBus.EventHelper;
import com.dalreno.lkslib.lksBus.LKsUrlInit;
import com.dalreno.lkslib.lksBus.UrlBean;
import com.dalreno.lkslib.module.AppModuleInit;
import com.dalreno.lkslib.module.ModuleInit;
import com.dalreno.lkslib.net.RetrofitClient;
import com.dalreno.lkslib.router.Router;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.ActivityMgr;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.richtext.RichText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.smtt.sdk.QbSdk;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplication extends MultiDexApplication {
    private SPUtils spUtils;
    /**
     * Assigned in onCreate just after RetrofitClient starts, so it is null for anything that runs
     * earlier, including the static block and attachBaseContext.
     */
    public static Application application;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                MaterialHeader materialHeader = new MaterialHeader(context);
                // The colour is read through the context given for each layout, not through the
                // application.
                materialHeader.setColorSchemeColors(context.getResources().getColor(R.color.colors_F10808));
                return materialHeader;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                BallPulseFooter footer = new BallPulseFooter(context);
                footer.setNormalColor(context.getResources().getColor(R.color.colors_F10808));
                footer.setSpinnerStyle(SpinnerStyle.FixedBehind);
                return footer;
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitClient.getInstance(this);
        application = this;
        // Registering here lets onMainEvent receive UrlBean posts for the whole life of the
        // process; EventBus rejects a register call on a class with no @Subscribe method.
        EventBus.getDefault().register(this);
        SVGAParser.Companion.shareParser().init(this);
        // None of this work is awaited, so the rest of onCreate and the first activity may run
        // before Router, the database, the RichText cache or X5 are ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Router.init(MyApplication.this);
                LKsUrlInit.init(MyApplication.this);
                DBClassInit.init(MyApplication.this);//初始化DB
                RichText.initCacheDir(MyApplication.this);//初始化图片缓存目录
                // Both X5 callbacks only log, so a failed X5 core load is visible only in logcat.
                QbSdk.initX5Environment(MyApplication.this, new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                        Log.e("X5", "onCoreInitFinished: >>>>>>>>>" );
                    }

                    @Override
                    public void onViewInitFinished(boolean b) {
                        Log.e("X5", "onViewInitFinished:>>>> "+b );
                    }
                });
                ZXingLibrary.initDisplayOpinion(MyApplication.this);
            }
        }).start();
        AppModuleInit.init(this);
        ModuleInit.onCreate(this);//各个module_app 的初始化

        disableAPIDialog();
        // Both timeouts are 10000 ms, which is 10 s, and apply to every request made through
        // OkHttpUtils.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(client);

        // This must come before options() at NIMClient.init, because getAppCacheDir falls back to
        // SeekCache.getContext() when no external cache directory is available.
        SeekCache.setContext(this);
        UserInfoDao.getInstance().queryUserInfo();

        // Runs in every process; loginInfo() supplies no credentials, so the SDK starts logged out
        // until inituser is called.
        NIMClient.init(application, loginInfo(), options());
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            NimUIKit.init(this, buildUIKitOptions());
            // Call-record messages, which carry an AVChatAttachment, are drawn by
            // MsgViewHolderAVChat in place of the kit's default item.
            NimUIKit.registerMsgItemViewHolder(
                    AVChatAttachment.class,
                    MsgViewHolderAVChat.class
            );
            NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
            NimUIKit.setRecentCustomization(getRecentCustomization());
            // Only the contents "like" and "comment" are forwarded, as BaseEventBus "IMlike" and
            // "IMcomment"; other contents are dropped. The true argument registers the observer,
            // not unregisters it.
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new Observer<CustomNotification>() {
                @Override
                public void onEvent(CustomNotification customNotification) {
                    if (customNotification.getContent().equals("like")) {
                        EventBus.getDefault().post(new BaseEventBus("IMlike"));
                    } else if (customNotification.getContent().equals("comment")) {
                        EventBus.getDefault().post(new BaseEventBus("IMcomment"));
                    }
                }
            }, true);
        }
        // The empty handler swallows every exception that Fragmentation reports, and debug is off.
        Fragmentation.builder()
                // 显示悬浮球 ; 其他Mode:SHAKE: 摇一摇唤出   NONE：隐藏
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                    }
                })
                .install();
    }


    /**
     * Login is asynchronous, and only success stores the account in SeekCache and starts
     * AVChatKit, so calls are not possible until login succeeds. Failure codes and exceptions are
     * only logged.
     */
    public void inituser(final String account, String token) {
        // 登录
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.d("SEEX", param.getAccount());
                        SeekCache.setAccount(account);
                        initAVChatKit();
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d("", code + "");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.d("", String.valueOf(exception.getMessage()));
                    }
                };

        NIMClient.getService(AuthService.class).login(info).setCallback(callback);

    }

    /**
     * The logout override does nothing, and ActivityMgr must be set up before AVChatKit.init. Each
     * successful login runs this again.
     */
    public void initAVChatKit() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {

            }
        };
        avChatOptions.entranceActivity = ActSplash.class;
        avChatOptions.notificationIconRes = R.mipmap.applogo;
        ActivityMgr.INST.init(this);
        AVChatKit.init(avChatOptions);

        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
    }

    /**
     * Built lazily once by getRecentCustomization and then shared by every caller.
     */
    private static RecentCustomization recentCustomization;

    /**
     * Only avchat messages get a custom digest. For a missed video call from another account, the
     * result is "[未接" plus "视频电话]". For a successful 65 s audio call, it is "[音频电话]: " plus
     * TimeUtil.secToTime(65). A missed call placed by the current user, or any other state, gives
     * only the bare video or audio label.
     */
    private static RecentCustomization getRecentCustomization() {
        if (recentCustomization == null) {
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(RecentContact recent) {
                    switch (recent.getMsgType()) {
                        case avchat:
                            AVChatAttachment attachment = (AVChatAttachment) recent.getAttachment();
                            // The sender check means that a missed call this user placed is not
                            // shown as unanswered.
                            if (attachment.getState() == AVChatRecordState.Missed
                                    && !recent.getFromAccount().equals(NimUIKit.getAccount())) {
                                StringBuilder messageBuilder = new StringBuilder("[未接");
                                if (attachment.getType() == AVChatType.VIDEO) {
                                    messageBuilder.append("视频电话]");
                                } else {
                                    messageBuilder.append("音频电话]");
                                }
                                return messageBuilder.toString();
                            } else if (attachment.getState() ==  AVChatRecordState.Success) {
                                StringBuilder messageBuilder = new StringBuilder();
                                if (attachment.getType() == AVChatType.VIDEO) {
                                    messageBuilder.append("[视频电话]: ");
                                } else {
                                    messageBuilder.append("[音频电话]: ");
                                }
                                messageBuilder.append(TimeUtil.secToTime(attachment.getDuration()));
                                return messageBuilder.toString();
                            } else {
                                if (attachment.getType() == AVChatType.VIDEO) {
                                    return "[视频电话]";
                                } else {
                                    return "[音频电话]";
                                }
                            }
                        default:
                            // Text, image and all other message types keep the kit's default
                            // digest.
                            return super.getDefaultDigest(recent);
                    }
                }
            };
        }
        return recentCustomization;
    }

    private LoginInfo loginInfo() {
        return null;
    }

    /**
     * The kit's cache goes under NimSDKOptionConfig's root plus "/app", apart from the SDK's own
     * "/nim" folder set in options().
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();

        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";

        return options;
    }

    /**
     * Hands status-bar notifications to the SDK: tapping one opens ActSplash, with the app logo as
     * the small icon.
     */
    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = ActSplash.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.applogo;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = getAppCacheDir(this) + "/nim";
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionTypeEnum) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String sessionId) {
                return null;
            }
        };

        return options;
    }

    /**
     * Prefers the canonical path of the app's external cache directory. If that directory is null,
     * or getCanonicalPath throws IOException, the result is the external storage root plus "/"
     * plus the package name. For example, with no external cache available, the result is
     * <external root>/<package>.
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        String cacheRootDir = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP对象资源指定类型而定
            cacheRootDir = context.getExternalCacheDir() != null ?
                    context.getExternalCacheDir().getCanonicalPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(cacheRootDir)) {
            storageRootPath = cacheRootDir;
        } else {
            // SD卡应用公共存储区(APP卸载后，该目录不会被清除)
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + SeekCache.getContext().getPackageName();
        }

        return storageRootPath;
    }


    /**
     * Uses reflection to get the current ActivityThread and set its mHiddenApiWarningShown flag to
     * true, so the platform treats its hidden-API warning dialog as already shown. Any reflection
     * failure, such as a missing field, is printed and ignored.
     */
    private void disableAPIDialog() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load during startup.
        MultiDex.install(base);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(UrlBean urlBean) {
        try {
            EventHelper.handlerEvent(urlBean);
            if (urlBean.getCode().equals("lks://app/inituser")) {
                User user = (User) urlBean.getData();
                inituser(user.getAccId(), user.getYunXinToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts milliseconds to whole seconds through a string. For example, 1234567 becomes "1234"
     * and then 1234. Results above Integer.MAX_VALUE make Integer.valueOf throw
     * NumberFormatException.
     */
    private int getSecondTimestampTwo(long time) {
        String timestamp = String.valueOf(time / 1000);
        return Integer.valueOf(timestamp);
    }
}
