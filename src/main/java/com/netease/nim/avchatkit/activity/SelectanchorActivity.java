/*
 * Lists online anchors in pages of ten and lets the user pick one and start a video call. Pull to
 * refresh resets to page 1 and replaces the list, while load more advances the page and appends. A
 * selection arrives as an EventBus "anchor" event carrying a list item. The handler keeps at most
 * one item selected and writes the count into the right title text, which the click handler then
 * checks before it starts a call. Starting a call first asks check whether the call may start,
 * caches the call data in ACache, then calls AVChatKit.outgoingCall.
 */
package com.netease.nim.avchatkit.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmezo.user.dao.UserInfoDao;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.R2;
import com.netease.nim.avchatkit.model.AnchorBean;
import com.netease.nim.avchatkit.model.UserInfoBean;
import com.netease.nim.avchatkit.net.NetHelper;
import com.netease.nim.avchatkit.ui.AnchorAdapter;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectanchorActivity extends LksActivity {
    /**
     * The page number starts at 1 and is shared by refresh, load more and the error rollback.
     */
    int page = 1;
    /**
     * Also the threshold that decides whether load more stays enabled.
     */
    int pageSize = 10;

    @BindView(R2.id.selectreclerview)
    RecyclerView selectreclerview;
    @BindView(R2.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Created in initview before the first request, so initData's success callback takes the
     * branch that reuses it.
     */
    private AnchorAdapter anchorAdapter = null;
    private AnchorBean anchorBean = new AnchorBean();
    /**
     * The item from the last "anchor" event; it stays null until such an event arrives.
     */
    private AnchorBean.ListBean listbean = null;
    @BindView(R2.id.title_back)
    RelativeLayout titleBack;
    @BindView(R2.id.title_right_tv)
    TextView titleRightTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectanchor);
        // Registration here is matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ButterKnife.bind(this);

        UserInfoBean userinfoBean = (UserInfoBean) ACache.get(this).getAsObject("userInfoBean");

        initview();
        initData();
    }

    private void initview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        selectreclerview.setLayoutManager(linearLayoutManager);
        anchorAdapter = new AnchorAdapter(this, anchorBean.getList());
        selectreclerview.setAdapter(anchorAdapter);
        refreshlayout = findViewById(R.id.refreshlayout);
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the success callback take the branch that replaces the list.
            page = 1;
            initData();

            refreshLayout.finishRefresh();
        });
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request is sent; onError and onFail step it back.
            page++;
            initData();

            refreshLayout.finishLoadMore();
        });
    }

    private void initData() {
        NetHelper.getInstance().recommendAnchorsImOnline(page, pageSize, new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                anchorBean = GsonUtils.getObject(result, AnchorBean.class);
                if (anchorAdapter == null) {
                    anchorAdapter = new AnchorAdapter(SelectanchorActivity.this, anchorBean.getList());
                    selectreclerview.setAdapter(anchorAdapter);
                } else {
                    // With pageSize 10, a page of 10 items keeps load more enabled, while a page
                    // of 7 disables it.
                    refreshlayout.setEnableLoadMore(anchorBean.getList().size() >= pageSize);
                    if (page == 1) {
                        // On page 1 the data is replaced and the title returns to its plain text,
                        // which drops any selection count.
                        anchorAdapter.setNewData(anchorBean.getList());
                        refreshlayout.finishRefresh();
                        titleRightTv.setText("完成");
                    } else {
                        // An empty page appends nothing, but the load-more state is still
                        // finished.
                        if (anchorBean.getList().size() != 0) {
                            anchorAdapter.getData().addAll(anchorBean.getList());
                            anchorAdapter.notifyDataSetChanged();
                        }
                        refreshlayout.finishLoadMore();
                    }
                }

            }

            // A failed load-more steps the page back, so the next try asks for the same page.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                Log.d("", responeThrowable.message);
                if (page > 1) page--;
            }

            @Override
            public void onFail(String errMsg) {
                if (page > 1) page--;
                ToastUtils.showShort(SelectanchorActivity.this, errMsg);
            }
        });
    }

    @Override
    public void onNoDoubleClick(View v) {

    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    @Override
    protected void refresh() {

    }

    @Subscribe
    public void onEventMainThread(BaseEventBus event) {
        // Other message values are ignored; getMsg must not return null here.
        if (event.getMsg().equals("anchor")) {
            listbean = (AnchorBean.ListBean) event.getObject();
            // only one anchor may stay selected
            for (AnchorBean.ListBean bean : anchorAdapter.getData()) {
                if (listbean.getUserId() != bean.getUserId()) {
                    bean.setSelect(false);
                }
            }
            // findpostion returns 0 when no row has this user id, so the event's item then
            // replaces the first row.
            int postion = findpostion(listbean);
            anchorAdapter.getData().set(postion, listbean);
            anchorAdapter.notifyDataSetChanged();
            // The count form appears only when the incoming item is selected; an item that arrives
            // deselected restores the plain text.
            if (listbean.isSelect()) {
                titleRightTv.setText("完成(1)");
            } else {
                titleRightTv.setText("完成");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R2.id.title_back, R2.id.title_right_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.title_right_tv && titleRightTv.getText().equals("完成(1)")) {
            // Compares the stored user id of the signed-in user with the chosen anchor's id, so no
            // request is sent for a call to oneself.
            if (UserInfoDao.getInstance().queryUserInfo().getUserId() == listbean.getUserId()) {
                ToastUtils.showShort(this, "不能自已和自已通话");
                return;
            }
            NetHelper.getInstance().check(1, listbean.getUserId(), new LkSSubscriber() {
                @Override
                public void onSuccess(String result) {
                    // An isStartVideo value of 1 lets the call start; any other value shows the
                    // toast in the else branch.
                    int isStartVideo = GsonUtils.getIntValue(result, "isStartVideo");
                    if (isStartVideo == 1) {

                        // Stored as text by appending "" to the numeric id.
                        ACache.get(SelectanchorActivity.this).put("receiveUserId", listbean.getUserId() + "");
                        try {
                            // For example, receiver 42 and caller 7 give
                            // {"receiveUserId":42,"startUserId":7,"type":1}.
                            JSONObject extend = new JSONObject().put("receiveUserId", listbean.getUserId()).put("startUserId", UserInfoDao.getInstance().queryUserInfo().getUserId()).put("type", 1);
                            String data = extend.toString();

                            ACache.get(SelectanchorActivity.this).put("extra_data", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Starts a video-type call to the anchor's account id, showing the
                        // anchor's nickname.
                        AVChatKit.outgoingCall(SelectanchorActivity.this, listbean.getAccId(), listbean.getNickname(), AVChatType.VIDEO.getValue(), 1);
                        // The chosen item and anchortype "1" are cached after outgoingCall
                        // returns.
                        ACache.get(SelectanchorActivity.this).put("listbean", listbean);
                        ACache.get(SelectanchorActivity.this).put("anchortype", "1");
                    } else {
                        ToastUtils.showShort(SelectanchorActivity.this, "金币不足，暂时无法发起视频聊天");
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort(SelectanchorActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.showShort(SelectanchorActivity.this, errMsg);
                }
            });
        }
    }

    /**
     * A linear search by user id; it returns 0 when nothing matches, so callers cannot tell a miss
     * apart from the first row.
     */
    private int findpostion(AnchorBean.ListBean listBean) {
        for (int i = 0; i < anchorAdapter.getData().size(); i++) {
            if (listBean.getUserId() == anchorAdapter.getData().get(i).getUserId()) {
                return i;
            }
        }
        return 0;
    }
}
