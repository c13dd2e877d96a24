/*
 * Binds the publish screen's views to the activity's fields and click handlers with Butter Knife,
 * and undoes this on unbind. The constructor finds each required view under the given root and
 * casts it into the matching activity field. It gives the back button, the right title button and
 * the cover image a debouncing click listener that forwards to onViewClicked. Those three views
 * are kept in fields so unbind can detach their listeners.
 */
package com.solmezo.seexma.xiaoshipin.videopublish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TCVideoPublisherActivity_ViewBinding implements Unbinder {
  private TCVideoPublisherActivity target;

  private View titleBackView;

  private View titleRbtn1View;

  private View imgMycoverView;

  public TCVideoPublisherActivity_ViewBinding(TCVideoPublisherActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TCVideoPublisherActivity_ViewBinding(final TCVideoPublisherActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception Butter Knife throws when the id is missing or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_rbtn1, "field 'titleRbtn1' and method 'onViewClicked'");
    target.titleRbtn1 = Utils.castView(view, R.id.title_rbtn1, "field 'titleRbtn1'", ImageView.class);
    titleRbtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'llPublish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_mycover, "field 'imgMycover' and method 'onViewClicked'");
    target.imgMycover = Utils.castView(view, R.id.img_mycover, "field 'imgMycover'", RoundedImageView.class);
    imgMycoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other two buttons, the cover image calls the no-argument onViewClicked, so no
        // clicked view is passed.
        target.onViewClicked();
      }
    });
    target.etVideotitle = Utils.findRequiredViewAsType(source, R.id.et_videotitle, "field 'etVideotitle'", EditText.class);
  }

  @Override
  public void unbind() {
    TCVideoPublisherActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTv = null;
    target.titleRbtn1 = null;
    target.llPublish = null;
    target.imgMycover = null;
    target.etVideotitle = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // keeping it reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRbtn1View.setOnClickListener(null);
    titleRbtn1View = null;
    imgMycoverView.setOnClickListener(null);
    imgMycoverView = null;
  }
}
