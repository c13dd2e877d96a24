/*
 * Shows a paged list of followed users in a RecyclerView with pull-to-refresh and load-more. The
 * refresh listener resets page to 1 and the load-more listener advances it. initData passes type,
 * page and pageSize to concernsList, then replaces or extends the adapter's data. Both failure
 * paths go through loadFailed, which shows a toast, steps back a failed load-more's page, and
 * closes the indicators. The first load comes from onLazyInitView.
 */
package com.solmezo.seexma.xiaoshipin.immsg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.FollowNewAdapter;
import com.solmezo.seexma.xiaoshipin.bean.FollowNewBean;
import com.solmezo.user.net.NetHelper;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.yokeyword.fragmentation.ISupportFragment;

public class FollowFragment extends MySupportFragment implements ISupportFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * page counts from 1. pageSize also decides whether more pages remain.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Null until the first successful answer, which creates it from that answer's list.
     */
    FollowNewAdapter followNewAdapter;
    FollowNewBean followNewBean;
    /**
     * Sent with every request and never changed in this class.
     */
    private int type=0;

    public static FollowFragment newInstance() {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. If the request fails, loadFailed lowers it again, so
                // the same page is asked for next time.
                page = page + 1;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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


    private void initData(boolean refreshorLoad) {
        NetHelper.getInstance().concernsList(type, page, pageSize, new LkSSubscriber() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A network error shows a fixed message string, while onFail shows the server's
                // own text.
                loadFailed(refreshorLoad, "网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String result) {
                followNewBean = GsonUtils.getObject(result, FollowNewBean.class);
                // The first answer only creates the adapter. It leaves load-more and the
                // indicators untouched.
                if (followNewAdapter == null) {
                    followNewAdapter = new FollowNewAdapter(_mActivity, followNewBean.getList());
                    recyclerView.setAdapter(followNewAdapter);
                } else {
                    // Load-more stays on only for a full page. For example, 10 items keep it on
                    // and 4 turn it off.
                    refreshLayout.setEnableLoadMore(followNewBean.getList().size() >= pageSize);
                    if (refreshorLoad) {
                        followNewAdapter.setNewData(followNewBean.getList());
                        refreshLayout.finishRefresh();
                    } else {
                        if (followNewBean.getList().size() != 0) {
                            // Appends into the adapter's own list, then redraws the whole set.
                            followNewAdapter.getData().addAll(followNewBean.getList());
                            followNewAdapter.notifyDataSetChanged();
                        }
                        // The load-more indicator closes even when the page came back empty.
                        refreshLayout.finishLoadMore();
                    }
                }


            }

            @Override
            public void onFail(String errMsg) {
                loadFailed(refreshorLoad, errMsg);
            }

        });
    }

    /**
     * A failed load finishes both indicators and steps a failed load-more's page back, so the next
     * try asks for the same page. The view may be gone (unbound) when the answer arrives.
     */
    private void loadFailed(boolean refreshorLoad, String why) {
        if (refreshLayout == null) return;
        if (!refreshorLoad) page -= 1;
        ToastUtil.toastShortMessage(why);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }



}
