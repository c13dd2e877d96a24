/*
 * Shows another user's profile page. The user id arrives through newInstance's arguments and
 * onCreate reads it back into uid. onCreateView binds the views and builds the two-tab pager, and
 * the profile request waits for onLazyInitView. Its success handler fills the header and keeps the
 * result in userInfoBean. Clicks read that state: the follow icon's tag decides between concerns
 * and cancelConcerns, and the video-call and private-message buttons do nothing until userInfoBean
 * is set. onDestroyView unbinds the views, so the asynchronous success handler checks ivPhoto for
 * null before touching them.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.seexma.xiaoshipin.userinfo.fragmentadapter.MyhomeCenterAdapter;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.solmezo.user.utils.BigDecimalUtils;
import com.google.android.material.tabs.TabLayout;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.MetricUtil;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.model.UserInfoBean;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import de.hdodenhof.circleimageview.CircleImageView;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonHomeCenterFragment extends MySupportFragment implements ISupportFragment {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_leftbtn)
    ImageView titleLeftbtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_rbtn2)
    ImageView titleRbtn2;
    @BindView(R.id.title_rbtn1)
    ImageView titleRbtn1;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_xinzuo)
    TextView tvXinzuo;
    @BindView(R.id.img_guanzhu)
    ImageView imgGuanzhu;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_privateLetter)
    LinearLayout llPrivateLetter;
    @BindView(R.id.ll_videotalk)
    LinearLayout llVideotalk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * nulls every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tvIdiograph)
    TextView tvIdiograph;
    /**
     * Tab titles. getTabView reads them by tab position, so the tab count must not exceed this
     * array's length.
     */
    private String[] titleList = {"动态", "点赞"};
    private MyhomeCenterAdapter myhomeCenterAdapter;
    /**
     * Null until the first successful profile response; the video-talk and private-letter clicks
     * use it as their guard.
     */
    private UserInfoBean userInfoBean;
    /**
     * Stays 0 when the fragment was created without arguments, because onCreate only reads it from
     * a non-null bundle.
     */
    private int uid;


    /**
     * Stores userId under the "uid" key, the same key onCreate reads. Arguments survive the system
     * recreating the fragment, which plain constructor fields would not.
     */
    public static PersonHomeCenterFragment newInstance(int userId) {
        PersonHomeCenterFragment fragment = new PersonHomeCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getInt("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personhome, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        llBg.setBackground(getResources().getDrawable(R.color.color_121212));
        titleRbtn1.setVisibility(View.VISIBLE);
        titleRbtn1.setImageResource(R.mipmap.more);
        myhomeCenterAdapter = new MyhomeCenterAdapter(getChildFragmentManager(), uid, 1, titleList);
        viewPager.setAdapter(myhomeCenterAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call or they would be discarded.
        mTabLayout.setupWithViewPager(viewPager);

        // Each tab gets the inflated tablayout_item view. changeTabTextView later looks up its
        // text and indicator inside that custom view, so a tab without one would fail there.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeTabTextView(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeTabTextView(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was attached after the tabs were created, so it never saw the first tab's
        // initial selection; this call paints tab 0 as selected by hand.
        changeTabTextView(mTabLayout.getTabAt(0), true);
    }

    /**
     * The profile request starts from this lazy-init callback rather than from onCreateView.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        initData();
    }

    /**
     * Fetches the profile for uid. On success it stores the parsed bean and fills the header;
     * onError shows a fixed toast and onFail shows the server's message.
     */
    private void initData() {
        NetHelper.getInstance().getUserInfoByid(uid, new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                userInfoBean = GsonUtils.getObject(result, UserInfoBean.class);
                // The view may be gone (unbound) when the answer arrives.
                if (ivPhoto == null) return;
                // A sex value of 1 picks the nan placeholder for the photo and, further down, the
                // male icon; any other value falls to nv and female.
                GlideLoadUtils.getInstance().glideLoadCircle(_mActivity, userInfoBean.getUUser().getPhoto(), ivPhoto, userInfoBean.getUUser().getSex() == 1d ? R.mipmap.nan : R.mipmap.nv);
                tvXinzuo.setText(userInfoBean.getUUser().getConstellation());
                // The tag mirrors the follow state, and onViewClicked reads it to choose between
                // concerns and cancelConcerns.
                imgGuanzhu.setTag(userInfoBean.isConcerns() ? "已关注" : "关注");
                imgGuanzhu.setImageDrawable(userInfoBean.isConcerns() ? getResources().getDrawable(R.mipmap.yiguanzhu) : getResources().getDrawable(R.mipmap.guanzhu));
                tvName.setText(userInfoBean.getUUser().getNickname());
                ivAuth.setVisibility(userInfoBean.getUUser().getIsAnchor() == 1 ? View.VISIBLE : View.GONE);
                imgSex.setImageDrawable(userInfoBean.getUUser().getSex() == 1d ? getResources().getDrawable(R.mipmap.male) : getResources().getDrawable(R.mipmap.female));
                tvAge.setText(userInfoBean.getUUser().getAge() + "");
                // Rounds the price to zero decimal places, so only a whole number precedes the
                // unit text.
                tvPrice.setText(BigDecimalUtils.round(userInfoBean.getUUser().getVideoPrice(), 0) + "看点/分钟");
                tvIdiograph.setText(userInfoBean.getUUser().getAutograph());
                // The cast requires view_status to have a GradientDrawable background, or it
                // throws ClassCastException. The stroke is 0.75 dp converted to pixels for the
                // screen density.
                GradientDrawable myGrad = (GradientDrawable) viewStatus.getBackground();
                myGrad.setStroke(MetricUtil.dip2px(_mActivity, 0.75f), getResources().getColor(R.color.color_000000));
                // Statuses 0 and 1 each get their own fill colour and 2 and 3 share one; any other
                // value leaves the fill as it was.
                switch (userInfoBean.getUUser().getImStatus()) {
                    case 0:
                        myGrad.setColor(getResources().getColor(R.color.color_90FF16));
                        break;
                    case 1:
                        myGrad.setColor(getResources().getColor(R.color.color_F15858));
                        break;
                    case 2:
                    case 3:
                        myGrad.setColor(getResources().getColor(R.color.color_BDBDBD));
                        break;
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.showShort(_mActivity, "网络异常，请稍后重试");
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShort(_mActivity, message);
            }
        });
    }

    /**
     * Single entry point for the five bound clicks, dispatched by view id. title_rbtn1 is made
     * visible in initView but has no action here.
     */
    @OnClick({R.id.title_back, R.id.title_rbtn1, R.id.img_guanzhu, R.id.ll_videotalk, R.id.ll_privateLetter})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.title_rbtn1:
                break;
            case R.id.img_guanzhu:
                ImageView ivtag = ((ImageView) v);
                // The tag decides the request: one string calls concerns and the other calls
                // cancelConcerns. A tag equal to neither string makes the click do nothing.
                if ("关注".equals(ivtag.getTag())) {
                    NetHelper.getInstance().concerns(uid, new LkSSubscriber() {
                        @Override
                        public void onSuccess(String result) {
                            // Tag and icon change only after the server accepts, so a failed
                            // request leaves the previous state shown. Network errors are dropped
                            // silently here.
                            v.setTag("已关注");
                            imgGuanzhu.setImageDrawable(getResources().getDrawable(R.mipmap.yiguanzhu));
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtils.showShort(_mActivity, message);
                        }
                    });
                } else if ("已关注".equals(ivtag.getTag())) {
                    NetHelper.getInstance().cancelConcerns(uid, new LkSSubscriber() {
                        @Override
                        public void onSuccess(String result) {
                            v.setTag("关注");
                            imgGuanzhu.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu));
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtils.showShort(_mActivity, message);
                        }
                    });
                }
                break;
            case R.id.ll_videotalk:
                // The call needs the profile, so nothing starts before it has loaded.
                if (userInfoBean == null) {
                    break;
                }
                // check(1, uid) asks the server whether the call may start. Only isStartVideo
                // equal to 1 proceeds; any other value shows a toast instead.
                NetHelper.getInstance().check(1, uid, new LkSSubscriber() {
                    @Override
                    public void onSuccess(String result) {
                        if (GsonUtils.getIntValue(result, "isStartVideo") == 1) {  //0不足，1充足
                            // Both cache entries are written before outgoingCall: receiveUserId,
                            // and extra_data as JSON holding the two user ids and type 1. If
                            // building the JSON throws, extra_data is not updated but the call
                            // still starts.
                            ACache.get(_mActivity).put("receiveUserId", "" + userInfoBean.getUUser().getUserId());
                            try {
                                User user = UserInfoDao.getInstance().queryUserInfo();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("receiveUserId", userInfoBean.getUUser().getUserId());
                                jsonObject.put("startUserId", user.getUserId());
                                jsonObject.put("type", 1);
                                String myJsonData = jsonObject.toString();
                                ACache.get(_mActivity).put("extra_data", myJsonData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AVChatKit.outgoingCall(_mActivity, userInfoBean.getUUser().getAccId(), userInfoBean.getUUser().getNickname(), AVChatType.VIDEO.getValue(), 1);
                        } else {
                            ToastUtils.showShort(_mActivity, "金币不足，暂时无法发起视频聊天");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showShort(_mActivity, message);
                    }
                });


                break;
            case R.id.ll_privateLetter:
                if (userInfoBean == null) {
                    break;
                }
                // Reads the signed-in user from the local DAO and passes its accId to loginSuccess
                // before opening the session with the profile's accId.
                User user = UserInfoDao.getInstance().queryUserInfo();
                NimUIKit.loginSuccess(user.getAccId());
                NimUIKit.startP2PSession(_mActivity, userInfoBean.getUUser().getAccId());
                break;
        }
    }

    /**
     * Looks up both views inside the tab's custom view, so getTabView must have been applied to
     * the tab first. An unselected indicator takes color_121212, the same colour initView gives
     * llBg, so it blends into the background.
     */
    private void changeTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView textView = tab.getCustomView().findViewById(R.id.tablayout_item_txt);
        TextView indView = tab.getCustomView().findViewById(R.id.tablayout_item_ind);
        if (isSelect) {
            indView.setBackgroundColor(getResources().getColor(R.color.color_4A90E2));
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            indView.setBackgroundColor(getResources().getColor(R.color.color_121212));
            textView.setTextColor(getResources().getColor(R.color.color_969696));
        }
    }

    public View getTabView(int position) {
        // Inflates with no parent, so the root element's layout_ attributes are not applied.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.tablayout_item, null);
        TextView textView = view.findViewById(R.id.tablayout_item_txt);
        textView.setText(titleList[position]);
        return view;

    }

    /**
     * After unbind every bound view field is null, which the ivPhoto check in initData's success
     * handler relies on. Calling unbind a second time throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
