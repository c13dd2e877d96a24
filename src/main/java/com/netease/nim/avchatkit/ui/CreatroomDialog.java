/*
 * Shows a bottom-anchored form for creating an anchor room, with a title, a description, a label
 * from a radio group and a room-size field. The constructor builds the window and binds views in
 * initView, then tracks the checked label as its child index in lable and restyles the buttons.
 * The next button requires a non-empty title and passes title, description and lable to
 * NetHelper.createAnchorRoom. On success it opens route av_RoomActivity and dismisses itself; on
 * failure it shows a toast. The size field only opens a chooser whose choices change nothing.
 */
package com.netease.nim.avchatkit.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.router.RouteHelper;
import com.dalreno.lkslib.views.BottomAnimDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.R2;
import com.netease.nim.avchatkit.model.UserInfoBean;
import com.netease.nim.avchatkit.net.NetHelper;

public class CreatroomDialog extends Dialog {
    @BindView(R2.id.img_head)
    RoundedImageView imgHead;
    @BindView(R2.id.et_roomname)
    EditText etRoomname;
    @BindView(R2.id.et_roombrief)
    EditText etRoombrief;
    @BindView(R2.id.et_roomlimit)
    EditText etRoomlimit;
    @BindView(R2.id.img_limit)
    ImageView imgLimit;
    @BindView(R2.id.label0)
    RadioButton label0;
    @BindView(R2.id.label1)
    RadioButton label1;
    @BindView(R2.id.label2)
    RadioButton label2;
    @BindView(R2.id.label3)
    RadioButton label3;
    @BindView(R2.id.rad_label)
    RadioGroup radLabel;
    @BindView(R2.id.btn_roomnext)
    Button btnRoomnext;
    private final Context mContext;

    /**
     * Constructor.
     *
     * @param context context
     */
    public CreatroomDialog(Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        mContext = context;
        initView();
        radLabel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // lable becomes the child's position, not its view id: checking the third button
                // sets lable to 2, which createAnchorRoom sends as label. Every child is cast to
                // RadioButton, so the group must hold only RadioButtons.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        lable = i;
                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                        rb.setBackground(mContext.getResources().getDrawable(R.drawable.shape_label_select));
                        rb.setTextColor(mContext.getResources().getColor(R.color.roomlableselect));

                    } else {
                        // Every unchecked child is reset to the gray outline and normal text
                        // color, so only one button looks selected.
                        group.getChildAt(i).setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroken_gray_creatroom));
                        ((RadioButton) group.getChildAt(i)).setTextColor(mContext.getResources().getColor(R.color.small_news_title));
                    }
                }
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; setContentView below attaches it after ButterKnife has bound
        // the fields to it.
        View view = inflater.inflate(R.layout.creatroom_layout, null);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
            // Zero decor padding plus MATCH_PARENT width lets the form span the full screen width
            // at the bottom edge.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setLayout(lp.MATCH_PARENT, lp.WRAP_CONTENT);
            window.setAttributes(lp);
        }
        ButterKnife.bind(this, view);
        // The cached bean may be absent; then null is passed as the image address instead of
        // throwing.
        UserInfoBean userInfo = (UserInfoBean) ACache.get(mContext).getAsObject("userInfoBean");
        GlideLoadUtils.getInstance().glideLoad(mContext, userInfo == null ? null : userInfo.getUUser().getPhoto(), imgHead, R.mipmap.electric);
        this.setContentView(view);

    }

    /**
     * Set only by the radio group listener, so submitting before any label is checked sends label
     * 0.
     */
    int lable = 0;

    @OnClick({R2.id.img_head, R2.id.et_roomname, R2.id.et_roombrief, R2.id.et_roomlimit, R2.id.img_limit, R2.id.btn_roomnext})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Library module ids are not constants, so no switch here
        if (id == R.id.img_head || id == R.id.et_roomname || id == R.id.et_roombrief) {
            return;
        }
        if (id == R.id.et_roomlimit || id == R.id.img_limit) {
            showBottomDialog();
        } else if (id == R.id.btn_roomnext) {
            // Only the title is required; an empty description is sent as an empty string.
            if (TextUtils.isEmpty(etRoomname.getText().toString())) {
                ToastUtils.showShort(mContext, "标题不能为空");
                return;
            }
            NetHelper.getInstance().createAnchorRoom(etRoomname.getText().toString(), etRoombrief.getText().toString(), lable, new LkSSubscriber() {
                @Override
                public void onSuccess(String result) {
                    Intent i = new Intent();
                    i.putExtra("ROUTE_KEY", "av_RoomActivity");
                    RouteHelper.openActivity(i, mContext, 0);
                    // The dialog closes only on success; after onError or onFail it stays open
                    // with the entered text, so the user can retry.
                    CreatroomDialog.this.dismiss();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort(mContext, "网络异常，请稍后重试");
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showShort(mContext, message);
                }
            });
        }
    }

    /**
     * None of the three choices writes to etRoomlimit or any field: the first and third only close
     * the chooser, and the second also shows a toast that 8-person rooms are not open.
     */
    private void showBottomDialog() {
        final BottomAnimDialog dialog = new BottomAnimDialog(
                getContext(), "2个人", "8个人", "取消");
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            @Override
            public void onItem1Listener() {
                dialog.dismiss();
            }

            @Override
            public void onItem2Listener() {
                ToastUtils.showShort(mContext, "8人房暂不开放哦～");
                dialog.dismiss();
            }

            @Override
            public void onItem3Listener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
