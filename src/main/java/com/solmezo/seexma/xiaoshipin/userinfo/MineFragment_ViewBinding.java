/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each view by id and
 * casts it into the matching fragment field. For the clickable views it also keeps a private
 * reference and installs a debounced listener that forwards to the single onViewClicked(View).
 * unbind reverses all of this: it nulls the fragment's fields and removes the listeners, so the
 * views no longer point back at the fragment. The fragment's fields must therefore be reachable
 * from this class and of the types named here, and each binding can be undone only once.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MineFragment's fields and routes the nine clickable views to onViewClicked(View).
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here marks the binding as already undone.
   */
  private MineFragment target;
  /**
   * Every view that got a listener is kept in one of these fields, so unbind can remove the
   * listener after the fragment's own fields are nulled.
   */
  private View ivVideoView;
  private View ivAudioView;
  private View llIncomeView;
  private View llPrivacyView;
  private View llPolicyView;
  private View llLogoutView;
  private View llLayoutView;
  private View tvBillView;
  private View tvRechangerView;

  /**
   * A missing id or a view of the wrong type throws right here, with the quoted field name in the
   * message, so a layout change fails at binding rather than later inside the fragment.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the field, kept for unbind and
    // given its listener.
    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.llTemp = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
    // Lookup and cast are split for the clickable views so the untyped View can be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    // DebouncingOnClickListener ignores clicks on every debounced view until the current click has
    // been handled on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views go to this same handler, each passing itself as the argument.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one step and are not kept here.
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    // Here the income row is clickable while the tvIncome text inside it is only bound.
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onViewClicked'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_policy, "field 'llPolicy' and method 'onViewClicked'");
    target.llPolicy = Utils.castView(view, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
    llPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout, "field 'llLayout' and method 'onViewClicked'");
    target.llLayout = Utils.castView(view, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    llLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechanger, "field 'tvRechanger' and method 'onViewClicked'");
    target.tvRechanger = Utils.castView(view, R.id.tv_rechanger, "field 'tvRechanger'", TextView.class);
    tvRechangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the refresh control and the gold text are bound last, but they are just as
    // required as the rest.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
  }

  /**
   * Must run at most once per binding, and only after the constructor has finished.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails here instead of nulling an already cleared binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding counts as undone even if a later step throws.
    this.target = null;

    // From here on the fragment's view fields are null until a new binding is made, so the
    // fragment must not touch them after unbind.
    target.ivPhoto = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.llTemp = null;
    target.ivVideo = null;
    target.llVideo = null;
    target.ivAudio = null;
    target.llAudio = null;
    target.tvIncome = null;
    target.llIncome = null;
    target.llPrivacy = null;
    target.llPolicy = null;
    target.llLogout = null;
    target.imgEdit = null;
    target.llLayout = null;
    target.tvBill = null;
    target.tvRechanger = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvGold = null;

    // Each listener is removed as well as its reference dropped, so a view that outlives the
    // binding can no longer call into the fragment.
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    llPolicyView.setOnClickListener(null);
    llPolicyView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llLayoutView.setOnClickListener(null);
    llLayoutView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvRechangerView.setOnClickListener(null);
    tvRechangerView = null;
  }
}
