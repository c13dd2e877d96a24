/*
 * Shows recommended anchors in a tag cloud, starts a video call when a tag is tapped, and opens a
 * room-creation dialog. initData loads the list on lazy init and again on pull-to-refresh. Each
 * answer replaces both recommendAnchorBean and the cloud's adapter, so a tag's position indexes
 * straight into that list. A tap first asks the server through check whether the call may start,
 * and writes call details into ACache around the outgoing call. Hiding or showing the fragment
 * switches the cloud's auto-scroll mode.
 */
package com.solmezo.seexma.xiaoshipin.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.TagCloudViewAdapter;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.model.RecommendAnchorBean;
import com.solmezo.user.dao.UserInfoDao;
import com.netease.nim.avchatkit.net.NetHelper;
import com.netease.nim.avchatkit.ui.CreatroomDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import me.yokeyword.fragmentation.ISupportFragment;

public class PlanetFragment extends MySupportFragment implements ISupportFragment {

    Unbinder unbinder;
    @BindView(R.id.tag_cloud)
    TagCloudView tagCloud;
    /**
     * Last parsed recommendation list. It stays null until the first successful load, so taps made
     * before then do nothing.
     */
    private RecommendAnchorBean recommendAnchorBean;
    private TagCloudViewAdapter tagCloudViewAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_creatroom)
    LinearLayout llCreatroom;
    /**
     * A new dialog is made on every click of ll_creatroom. showDialog and dissmissDialog do
     * nothing while this is null.
     */
    private CreatroomDialog creatroomDialog = null;
    
    public static PlanetFragment newInstance() {
        PlanetFragment planetFragment = new PlanetFragment();
        Bundle args = new Bundle();
        planetFragment.setArguments(args);
        return planetFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder is kept in unbinder so that onDestroy can release the view fields it sets
        // here.
        View view = inflater.inflate(R.layout.fragment_planet, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after bind, because it uses tagCloud and refreshLayout, which stay null until
        // then.
        initView();
        return view;
    }

    private void initView() {

        tagCloud.setOnTagClickListener(((parent, view, position) -> {
            // Skips the tap when no list has loaded yet, or when position lies past the list's
            // end, such as position 5 on a 5-item list.
            if(recommendAnchorBean!=null&&recommendAnchorBean.getList().size()>position){
                RecommendAnchorBean.ListBean  listBean=recommendAnchorBean.getList().get(position);
                // onError ignores a network error with no feedback, while onFail shows the
                // server's message.
                NetHelper.getInstance().check(1,listBean.getUserId(),new LkSSubscriber(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onSuccess(String result) {

                        // Only an isStartVideo value of 1 places the call. Any other value shows a
                        // fixed toast, and nothing is cached.
                        if(GsonUtils.getIntValue(result,"isStartVideo")==1){
                            // The callee id is stored as a string before the call is placed.
                            ACache.get(_mActivity).put("receiveUserId",listBean.getUserId()+"");
                            try {

                                // startUserId is the stored user's id. If the JSON
                                // cannot be built, extra_data keeps its old cached value and the
                                // call is still placed.
                                String extra_data = new JSONObject().put("receiveUserId", listBean.getUserId()).put("startUserId",UserInfoDao.getInstance().queryUserInfo().getUserId()).put("type","2").toString();
                                ACache.get(_mActivity).put("extra_data", extra_data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Placed after extra_data is written, so the cached payload is there
                            // by the time the call starts.
                            AVChatKit.outgoingCall(_mActivity,listBean.getAccId(),listBean.getNickName(),AVChatType.VIDEO.getValue(),0x01);
                            // The tapped entry and anchortype "2" are cached only after
                            // outgoingCall returns.
                            ACache.get(_mActivity).put("listbean",listBean);
                            ACache.get(_mActivity).put("anchortype","2");
                        }else{
                            ToastUtils.showShort(_mActivity,"金币不足，暂时无法发起视频聊天");
                        }

                    }

                    @Override
                    public void onFail(String errMsg) {
                        ToastUtils.showShort(_mActivity,errMsg);
                    }
                });
            }

        }));
        // Only pull-to-refresh is available; it reloads the whole recommendation list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The indicator closes as soon as the request starts. The cloud updates whenever
                // the answer arrives.
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * The first load happens here, after the view and its bindings exist, not in onCreateView.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }


    private void initData() {
        com.solmezo.seexma.xiaoshipin.net.NetHelper.getInstance().getRecommendAnchorRoom(new LkSSubscriber() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void onSuccess(String result) {
                // Error and failure answers are ignored, so the cloud keeps whatever list it
                // showed before.
                recommendAnchorBean = GsonUtils.getObject(result, RecommendAnchorBean.class);
                tagCloudViewAdapter = new TagCloudViewAdapter(recommendAnchorBean.getList());
                tagCloud.setAdapter(tagCloudViewAdapter);

            }

            @Override
            public void onFail(String errMsg) {

            }

        });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mode 0 is set while hidden and mode 2 when shown again.
        if (hidden) {
            tagCloud.setAutoScrollMode(0);
        } else {
            tagCloud.setAutoScrollMode(2);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, so late callbacks that touch tagCloud would
        // find no view.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_creatroom})
    public void onViewClicked(View view) {
        // Only ll_creatroom is routed here. Each click builds a fresh dialog and then shows it.
        switch (view.getId()) {
            case R.id.ll_creatroom:
                creatroomDialog = new CreatroomDialog(_mActivity);
                showDialog();
                break;
        }
    }

    public void showDialog() {
        // The isShowing check stops the same dialog from being shown twice.
        if (creatroomDialog != null && !creatroomDialog.isShowing()) {
            creatroomDialog.show();
        }
    }

    public void dissmissDialog() {
        // Dismisses only a dialog that exists and is on screen.
        if (creatroomDialog != null && creatroomDialog.isShowing()) {
            creatroomDialog.dismiss();
        }
    }
}
