/*
 * Connects PersonHomeCenterFragment's view fields and click handling to an inflated layout, and
 * takes them apart again. The constructor looks up each field's view in source by id and casts it
 * to the field's type. For the five clickable views it also installs a debouncing listener that
 * forwards to target.onViewClicked, and keeps those views in fields. unbind clears the target
 * reference, nulls every view field on the fragment and removes the five listeners, so it can run
 * only once per binding.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonHomeCenterFragment_ViewBinding implements Unbinder {
  private PersonHomeCenterFragment target;

  /**
   * The five view fields keep the clickable views only so that unbind can detach their listeners.
   */
  private View view2131231509;

  private View view2131231513;

  private View view2131231236;

  private View view2131231256;

  private View view2131231257;

  /**
   * source must be the fragment's inflated root. The required lookups fail with the given
   * description if an id is absent or the view has the wrong type, so the layout and the fields
   * must stay in step.
   */
  public PersonHomeCenterFragment_ViewBinding(final PersonHomeCenterFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    view2131231509 = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind removes
    // it. Each click passes the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLeftbtn = Utils.findRequiredViewAsType(source, R.id.title_leftbtn, "field 'titleLeftbtn'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRbtn2 = Utils.findRequiredViewAsType(source, R.id.title_rbtn2, "field 'titleRbtn2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_rbtn1, "field 'titleRbtn1' and method 'onViewClicked'");
    target.titleRbtn1 = Utils.castView(view, R.id.title_rbtn1, "field 'titleRbtn1'", ImageView.class);
    view2131231513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", CircleImageView.class);
    // Looked up without a cast because the field is a plain View.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvXinzuo = Utils.findRequiredViewAsType(source, R.id.tv_xinzuo, "field 'tvXinzuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_guanzhu, "field 'imgGuanzhu' and method 'onViewClicked'");
    target.imgGuanzhu = Utils.castView(view, R.id.img_guanzhu, "field 'imgGuanzhu'", ImageView.class);
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_privateLetter, "field 'llPrivateLetter' and method 'onViewClicked'");
    target.llPrivateLetter = Utils.castView(view, R.id.ll_privateLetter, "field 'llPrivateLetter'", LinearLayout.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_videotalk, "field 'llVideotalk' and method 'onViewClicked'");
    target.llVideotalk = Utils.castView(view, R.id.ll_videotalk, "field 'llVideotalk'", LinearLayout.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned to the fragment; this binding keeps no
    // reference of its own to them.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIdiograph = Utils.findRequiredViewAsType(source, R.id.tvIdiograph, "field 'tvIdiograph'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonHomeCenterFragment target = this.target;
    // A second call finds target null and throws, because the first call clears it before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding it, and makes later
    // asynchronous callbacks in the fragment see null views.
    target.titleBack = null;
    target.titleLeftbtn = null;
    target.titleTv = null;
    target.titleRbtn2 = null;
    target.titleRbtn1 = null;
    target.llBg = null;
    target.ivPhoto = null;
    target.viewStatus = null;
    target.tvName = null;
    target.imgSex = null;
    target.tvAge = null;
    target.tvXinzuo = null;
    target.imgGuanzhu = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.llPrivateLetter = null;
    target.llVideotalk = null;
    target.llBottom = null;
    target.ivAuth = null;
    target.tvPrice = null;
    target.tvIdiograph = null;

    // Removing the listeners drops each view's reference to its listener object, which captures
    // the fragment.
    view2131231509.setOnClickListener(null);
    view2131231509 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}
