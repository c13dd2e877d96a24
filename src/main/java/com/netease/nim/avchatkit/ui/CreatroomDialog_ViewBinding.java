/*
 * Binds the views of a CreatroomDialog's layout into the dialog's fields and sends clicks on six
 * of them to the dialog's onViewClicked; unbind later undoes all of it. The constructor finds each
 * required view by id under a source view and casts it to the field's type. For each clickable
 * view it also keeps its own reference, so unbind can remove the listener after the dialog's
 * fields are cleared. The radio group and the four radio buttons are bound as fields only. unbind
 * may run once per binding, and a second call throws.
 */
package com.netease.nim.avchatkit.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;

public class CreatroomDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  private CreatroomDialog target;

  /**
   * Each *ClickView field holds the same view object given to the matching target field, so unbind
   * can still reach it after nulling the target's fields.
   */
  private View imgHeadClickView;

  private View etRoomnameClickView;

  private View etRoombriefClickView;

  private View etRoomlimitClickView;

  private View imgLimitClickView;

  private View btnRoomnextClickView;

  public CreatroomDialog_ViewBinding(CreatroomDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CreatroomDialog_ViewBinding(final CreatroomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // castView throws if the found view is not a RoundedImageView, so the layout and the field
    // type must agree.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    imgHeadClickView = view;
    // A DebouncingOnClickListener drops a click that comes before the previous one has been
    // re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, which must tell the views apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_roomname, "field 'etRoomname' and method 'onViewClicked'");
    target.etRoomname = Utils.castView(view, R.id.et_roomname, "field 'etRoomname'", EditText.class);
    etRoomnameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_roombrief, "field 'etRoombrief' and method 'onViewClicked'");
    target.etRoombrief = Utils.castView(view, R.id.et_roombrief, "field 'etRoombrief'", EditText.class);
    etRoombriefClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_roomlimit, "field 'etRoomlimit' and method 'onViewClicked'");
    target.etRoomlimit = Utils.castView(view, R.id.et_roomlimit, "field 'etRoomlimit'", EditText.class);
    etRoomlimitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_limit, "field 'imgLimit' and method 'onViewClicked'");
    target.imgLimit = Utils.castView(view, R.id.img_limit, "field 'imgLimit'", ImageView.class);
    imgLimitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_roomnext, "field 'btnRoomnext' and method 'onViewClicked'");
    target.btnRoomnext = Utils.castView(view, R.id.btn_roomnext, "field 'btnRoomnext'", Button.class);
    btnRoomnextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; these five views get no
    // listener, so no click view is stored for them.
    target.radLabel = Utils.findRequiredViewAsType(source, R.id.rad_label, "field 'radLabel'", RadioGroup.class);
    target.label0 = Utils.findRequiredViewAsType(source, R.id.label0, "field 'label0'", RadioButton.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", RadioButton.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", RadioButton.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CreatroomDialog target = this.target;
    // Guards against a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.imgHead = null;
    target.etRoomname = null;
    target.etRoombrief = null;
    target.etRoomlimit = null;
    target.imgLimit = null;
    target.btnRoomnext = null;
    target.radLabel = null;
    target.label0 = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;

    // Listeners are detached through the saved views, because the dialog's own fields were nulled
    // just above.
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    etRoomnameClickView.setOnClickListener(null);
    etRoomnameClickView = null;
    etRoombriefClickView.setOnClickListener(null);
    etRoombriefClickView = null;
    etRoomlimitClickView.setOnClickListener(null);
    etRoomlimitClickView = null;
    imgLimitClickView.setOnClickListener(null);
    imgLimitClickView = null;
    btnRoomnextClickView.setOnClickListener(null);
    btnRoomnextClickView = null;
  }
}
