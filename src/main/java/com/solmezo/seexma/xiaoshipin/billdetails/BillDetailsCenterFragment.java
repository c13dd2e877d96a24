/*
 * Hosts a two-tab pager of bill records, with the page title and tab labels chosen by the type
 * argument: 0 shows one pair of labels and any other value shows the other. The view and title are
 * set up in onCreateView, while the pager, its adapter and the tabs are built later in
 * onLazyInitView. Each tab gets a custom view, and changeTabTextView recolors its text and
 * indicator as the selection changes.
 */
package com.solmezo.seexma.xiaoshipin.billdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.billdetails.fragmentadapter.BillDetailsFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.dalreno.lkslib.base.MySupportFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class BillDetailsCenterFragment extends MySupportFragment implements ISupportFragment {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    Unbinder unbinder;
    /**
     * Filled in onLazyInitView before the pager adapter and the tab views read it.
     */
    private String[] titleList = new String[2];
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private BillDetailsFragmentAdapter billDetailsFragmentAdapter;

    private int type = 0;

    /**
     * The type travels in the arguments bundle, so it survives the fragment being recreated.
     */
    public static BillDetailsCenterFragment newInstance(int type){
        Bundle args = new Bundle();
        args.putInt("type", type);
        BillDetailsCenterFragment fragment = new BillDetailsCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0.
        if (getArguments() != null){
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billdetailscenter, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        rlBg.setBackgroundColor(_mActivity.getResources().getColor(R.color.color_121212));
        titleTv.setText(type == 0 ? "账单" : "明细");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Type 0 gives the first pair of labels, and every other type gives the second.
        if (type == 0){
            titleList[0] = "看点";
            titleList[1] = "充值";
        }
        else {
            titleList[0] = "看贝";
            titleList[1] = "提现";
        }
        //创建适配器
        billDetailsFragmentAdapter = new BillDetailsFragmentAdapter(getChildFragmentManager(), type, titleList);
        viewPager.setAdapter(billDetailsFragmentAdapter);
        mTabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, and this loop gives each of them
        // the layout inflated by getTabView.
        for(int i=0;i<mTabLayout.getTabCount();i++){
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                //设置自定义的view
                tab.setCustomView(getTabView(i));
            }
        }
        // The listener is attached after the tabs already exist, so it does not see the initial
        // selection. The explicit call after it highlights the first tab.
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
        changeTabTextView(mTabLayout.getTabAt(0), true);
    }

    /**
     * Requires the custom view set in onLazyInitView. A selected tab gets a color_F5A623 indicator
     * and white text. An unselected one gets an indicator in the same color_121212 used for the
     * page background in initView, plus color_969696 text.
     */
    private void changeTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tablayout_item_txt);
        TextView tv_ind = tab.getCustomView().findViewById(R.id.tablayout_item_ind);
        if (isSelect) {
            tv_ind.setBackgroundColor(_mActivity.getResources().getColor(R.color.color_F5A623));
            textView.setTextColor(_mActivity.getResources().getColor(R.color.white));
        }
        else {
            tv_ind.setBackgroundColor(_mActivity.getResources().getColor(R.color.color_121212));
            textView.setTextColor(_mActivity.getResources().getColor(R.color.color_969696));
        }
    }

    public View getTabView(int position) {
        // Inflated without a parent, and the tab lays it out once the view is set on it.
        View mView = LayoutInflater.from(_mActivity).inflate(R.layout.tablayout_item, null);
        TextView textView = (TextView) mView.findViewById(R.id.tablayout_item_txt);
        textView.setText(titleList[position]);
        return mView;
    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }
}
