/*
 * Connects RoomActivity's annotated fields to views in its layout and sends clicks on four views
 * to onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. The four clickable views are kept in fields so unbind
 * can detach their listeners. unbind then nulls every target field and may run only once per
 * binding.
 */
package com.netease.nim.avchatkit.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the flag for bindings that are already
   * cleared.
   */
  private RoomActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View titleBackView;

  private View imgMoreView;

  private View imgAdduserView;

  private View imgRoomaddView;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    // The decor view is the window's root, so the content view must be set before binding;
    // RoomActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView checks the view's class, so a layout with a different widget at this id fails here
    // rather than at first use.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views land in the same onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in this
    // class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomid = Utils.findRequiredViewAsType(source, R.id.tv_roomnumber, "field 'tvRoomid'", TextView.class);
    target.tvRoombrief = Utils.findRequiredViewAsType(source, R.id.tv_roombrief, "field 'tvRoombrief'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_adduser, "field 'imgAdduser' and method 'onViewClicked'");
    target.imgAdduser = Utils.castView(view, R.id.img_adduser, "field 'imgAdduser'", RoundedImageView.class);
    imgAdduserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_roomadd, "field 'imgRoomadd' and method 'onViewClicked'");
    target.imgRoomadd = Utils.castView(view, R.id.img_roomadd, "field 'imgRoomadd'", ImageView.class);
    imgRoomaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees the null and throws.
    this.target = null;

    target.titleBack = null;
    target.titleTv = null;
    target.llBg = null;
    target.imgMore = null;
    target.tvRoomid = null;
    target.tvRoombrief = null;
    target.imgHead = null;
    target.imgAdduser = null;
    target.titleLabel = null;
    target.imgRoomadd = null;

    // Removing the listeners lets the views drop the anonymous listener objects, and with them the
    // reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgAdduserView.setOnClickListener(null);
    imgAdduserView = null;
    imgRoomaddView.setOnClickListener(null);
    imgRoomaddView = null;
  }
}
