/*
 * Shows short videos fetched through NetHelper.getUserVideos for one uid in a three-column grid
 * with pull-to-refresh and load-more paging, and asks NetHelper to delete a video when a
 * deleteVideo event arrives. onCreate reads uid and from, and initView builds the empty view and
 * the refresh listeners. Every load goes through initData, with failures passed to loadFailed.
 * Event delivery is tied to the view's lifetime, from onCreateView to onDestroyView.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.ShortVideoAdapter;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.user.utils.GridSpacingItemDecoration;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoDynamicFragment extends MySupportFragment implements ISupportFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    /**
     * page is the next page to request, shared by the listeners, initData, loadFailed and the
     * delete handler; pagesize 10 also sets when load-more is turned off.
     */
    int page = 1, pagesize = 10;

    private int uid;
    private int from;
    private ShortVideoAdapter shortVideoAdapter;
    private ShortVideoBean shortVideoBean;
    private View emptyView;
    private TextView empty_tv;

    /**
     * 初始化网络请求参数
     */
    public static VideoDynamicFragment newInstance(int uid, int from) {
        VideoDynamicFragment videoDynamicFragment = new VideoDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("from", from);
        videoDynamicFragment.setArguments(bundle);
        return videoDynamicFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave uid and from at 0, so the request uses uid 0 and the
        // first-person empty text is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            from = bundle.getInt("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videodynamic, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered when the view is created and unregistered when it is destroyed, so delete
        // events reach the fragment between those two points.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {

        // Inflated with no parent and attached to the adapter on the first successful load.
        emptyView = LayoutInflater.from(_mActivity).inflate(R.layout.empty_base, null);
        ((LinearLayout) emptyView.findViewById(R.id.empty_ll)).setBackground(getResources().getDrawable(R.color.color_0F0F0F));
        empty_tv = emptyView.findViewById(R.id.empty_tv);

        // from 0 picks the first-person message; any other value picks the one about another user.
        if (from == 0) {
            empty_tv.setText("你还没有发布动态哦～");
        } else {
            empty_tv.setText("TA还没有发布动态哦～");
        }

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(_mActivity, 3, 5, false));
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, so initData asks for the next page; e.g. 1 becomes
                // 2.
                page += 1;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and replaces the list instead of appending.
                page = 1;
                initData(true);
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        initData(true);
    }

    private void initData(boolean isRefresh) {
        // isRefresh is captured by the callbacks, so each response is handled in the mode its
        // request was sent with.
        NetHelper.getInstance().getUserVideos(uid, page, pagesize, new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                shortVideoBean = GsonUtils.getObject(result, ShortVideoBean.class);
                // The first success only creates the adapter; the load-more flag and the
                // indicators are left untouched on this path.
                if (shortVideoAdapter == null) {
                    shortVideoAdapter = new ShortVideoAdapter(_mActivity, shortVideoBean.getList(), 0, from);
                    shortVideoAdapter.setEmptyView(emptyView);
                    recyclerView.setAdapter(shortVideoAdapter);
                } else {
                    // With pagesize 10, a page of 10 items keeps load-more on and a page of 7
                    // turns it off.
                    refreshLayout.setEnableLoadMore(shortVideoBean.getList().size() >= pagesize ? true : false);
                    if (isRefresh) {
                        shortVideoAdapter.setNewData(shortVideoBean.getList());
                        refreshLayout.finishRefresh();
                    } else {
                        if (shortVideoBean.getList().size() != 0) {
                            // Appends into the adapter's own list, then redraws every item; an
                            // empty page adds nothing but still finishes the indicator.
                            shortVideoAdapter.getData().addAll(shortVideoBean.getList());
                            shortVideoAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                loadFailed(isRefresh, "网络异常，请稍后重试");
            }

            @Override
            public void onFail(String errMsg) {
                loadFailed(isRefresh, errMsg);
            }
        });
    }

    /**
     * A failed load finishes both indicators and steps a failed load-more's page back, so the next
     * try asks for the same page. The view may be gone (unbound) when the answer arrives.
     */
    private void loadFailed(boolean isRefresh, String why) {
        if (refreshLayout == null) return;
        // E.g. a failed load-more for page 3 drops page to 2, so the next load-more asks for 3
        // again.
        if (!isRefresh) page -= 1;
        ToastUtils.showShort(_mActivity, why);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Subscribe
    public void onEventMainThread(BaseEventBus msg) {
        // Only the deleteVideo message is handled; any other message falls through the switch and
        // is ignored.
        switch (msg.getMsg()) {
            case "deleteVideo":
                // The event's object must be an Integer; the cast unboxes it to the id sent to
                // deleteVideo.
                int videoId = (int) msg.getObject();
                NetHelper.getInstance().deleteVideo(videoId, new LkSSubscriber() {
                    @Override
                    public void onSuccess(String result) {
                        // After the delete succeeds, the list reloads from page 1 so the removed
                        // video drops out.
                        page = 1;
                        initData(true);
                    }

                    // A failed delete leaves the list unchanged and shows no message.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onCreateView. Unregistering before unbinding stops delete events from
        // reaching the fragment once its views are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
