/*
 * Shows one tab's bill list with paging. newInstance stores the type and tab in the arguments,
 * onCreateView reads them back and wires up the list and the refresh control, and onLazyInitView
 * loads page 1. Every load goes through initData, which asks NetHelper.billList for a page and
 * then either replaces the adapter's data (page 1) or appends to it. The field page holds the last
 * page that loaded, so load-more asks for page + 1, and a failed request leaves page unchanged.
 */
package com.solmezo.seexma.xiaoshipin.billdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.BillDetailsAdapter;
import com.solmezo.seexma.xiaoshipin.bean.BillDetailsBean;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.MySupportFragment;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * One tab of the bill screen: the user's bills of that tab, 10 a page, pull to refresh, load more.
 */
public class BillDetailsListFragment extends MySupportFragment implements ISupportFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private BillDetailsAdapter billDetailsAdapter;
    private int type;
    private int tab;
    /**
     * The last page that loaded successfully; it starts at 1 and moves only in onSuccess.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Type and tab go into the arguments Bundle, which survives re-creation of the fragment, and
     * onCreateView reads them from there.
     */
    public static BillDetailsListFragment newInstance(int type, int tab) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("tab", tab);
        BillDetailsListFragment fragment = new BillDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billdetails, container, false);
        type = getArguments().getInt("type");
        tab = getArguments().getInt("tab");
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        billDetailsAdapter = new BillDetailsAdapter(_mActivity, new ArrayList<>(), type);
        recyclerView.setAdapter(billDetailsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one that loaded; for example, after pages 1 and
                // 2 have loaded, this requests page 3.
                initData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(1);
            }
        });
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Page 1 is requested here rather than in onCreateView, so the first request waits for the
        // fragment's lazy init.
        initData(1);
    }

    private void initData(int pageNum) {
        NetHelper.getInstance().billList(type, tab, pageNum, pageSize, new LkSSubscriber() {
            @Override
            public void onSuccess(String json) {
                BillDetailsBean bean = GsonUtils.getObject(json, BillDetailsBean.class);
                // Set only on success, so after a failed load-more the next attempt asks for the
                // same page again.
                page = pageNum;
                if (pageNum == 1) {
                    billDetailsAdapter.setNewData(bean.getList());
                } else {
                    // Appends to the adapter's own list in place and then redraws the whole list.
                    billDetailsAdapter.getData().addAll(bean.getList());
                    billDetailsAdapter.notifyDataSetChanged();
                }
                // A page shorter than pageSize counts as the last one: 7 rows with pageSize 10
                // turn load-more off, while 10 rows keep it on. A total that is an exact multiple
                // of 10 therefore costs one more request, which comes back short. A refresh runs
                // this check again.
                refreshLayout.setEnableLoadMore(bean.getList().size() >= pageSize);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // Both finish calls run whichever action started the load, so the spinner stops
                // either way, and the list and page stay as they were.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFail(String msg) {
                // Unlike onError, a fail message is shown to the user before the spinner stops.
                ToastUtils.showShort(_mActivity, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
