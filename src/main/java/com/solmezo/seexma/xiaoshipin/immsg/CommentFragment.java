/*
 * Shows a paged list of comment messages in a RecyclerView with pull-to-refresh and load-more. The
 * fields page and pageSize are shared by three callers. The refresh listener resets page to 1, the
 * load-more listener advances it, and initData requests that page and then replaces or extends the
 * adapter's data. loadFailed steps page back after a failed load-more. The first load comes from
 * onLazyInitView.
 */
package com.solmezo.seexma.xiaoshipin.immsg;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.CommentAdapter;
import com.solmezo.seexma.xiaoshipin.bean.CommentBean;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import me.yokeyword.fragmentation.ISupportFragment;

public class CommentFragment extends MySupportFragment implements ISupportFragment {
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
     * Null until the first successful answer, which builds it directly instead of going through
     * the refresh or append branch.
     */
    private CommentAdapter commentAdapter;
    private CommentBean commentBean;

    public static CommentFragment newInstance() {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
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
                // Raised before the request so that initData asks for the next page. If it fails,
                // loadFailed lowers it again: 2 becomes 3, then back to 2.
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


    /**
     * refreshorLoad true replaces the list, and false appends the new page to it.
     */
    private void initData(boolean refreshorLoad) {
        NetHelper.getInstance().videoListMessage(page, pageSize, new LkSSubscriber() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                Log.d("", responeThrowable.message);
                loadFailed(refreshorLoad);
            }

            @Override
            public void onSuccess(String result) {
                commentBean = GsonUtils.getObject(result, CommentBean.class);
                // The first answer only creates the adapter. It does not change load-more or close
                // any indicator.
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(_mActivity, commentBean.getList());
                    recyclerView.setAdapter(commentAdapter);
                } else {
                    // Load-more stays on only when a full page came back. For example, 10 items
                    // keep it on, while 7 turn it off, since a short page means the end.
                    refreshLayout.setEnableLoadMore(commentBean.getList().size() >= pageSize);
                    if (refreshorLoad) {
                        commentAdapter.setNewData(commentBean.getList());
                        refreshLayout.finishRefresh();
                    } else {
                        if (commentBean.getList().size() != 0) {
                            // New items go into the adapter's own list, and then the whole set is
                            // redrawn.
                            commentAdapter.getData().addAll(commentBean.getList());
                            commentAdapter.notifyDataSetChanged();
                        }
                        // The load-more indicator closes even when the page came back empty.
                        refreshLayout.finishLoadMore();
                    }
                }


            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
                loadFailed(refreshorLoad);
            }

        });
    }

    /**
     * A failed load finishes both indicators and steps a failed load-more's page back, so the next
     * try asks for the same page. The view may be gone (unbound) when the answer arrives.
     */
    private void loadFailed(boolean refreshorLoad) {
        if (refreshLayout == null) return;
        if (!refreshorLoad) page -= 1;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


}
