/*
 * Lets the user edit their profile. onCreate loads the stored User from UserInfoDao, and initData
 * fills the avatar, sex, nickname, signature and birthday views from it. A new avatar comes back
 * from the gallery picker or the camera through onActivityResult, which shows it circle-cropped
 * and stores it as a base64 data string; an empty base64 means the avatar is unchanged. The
 * birthday comes from a date picker that slides up from the bottom and is rebuilt on every tap.
 * updatePersonalInfo sends the changed values through NetHelper, stores the returned User and
 * closes the screen.
 */
package com.solmezo.user.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solmezo.user.R;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.solmezo.user.net.NetHelper;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.RxFileTool;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.GlideApp;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.dalreno.lkslib.views.BottomAnimDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ActEditData extends LksActivity {
    /**
     * Starts the screen with no extras; every value it shows comes from the local user store.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActEditData.class);
        context.startActivity(intent);
    }


    /**
     * Request code for the gallery picker. The camera uses the literal 1, and onActivityResult
     * branches on these two values.
     */
    static final int REQUEST_CODE_CHOOSE = 100;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_leftbtn)
    ImageView titleLeftbtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_rbtn2)
    ImageView titleRbtn2;
    @BindView(R.id.title_rbtn1)
    ImageView titleRbtn1;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.civ_headpic)
    CircleImageView civHeadpic;
    @BindView(R.id.met_nickname)
    MaterialEditText metNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.et_idiograph)
    EditText etIdiograph;
    @BindView(R.id.tv_idiographLimit)
    TextView tvIdiographLimit;
    /**
     * Rebuilt by initTimePicker on each birthday tap, so the wheel always starts from the current
     * tvBirth text.
     */
    private TimePickerView pvTime;
    /**
     * Profile snapshot taken in onCreate; updatePersonalInfo compares the edited fields against it
     * to detect that nothing changed.
     */
    User user;

    @Override
    protected void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_editdata);
        ButterKnife.bind(this);
        // Must run before initView, because initData reads user's fields; the store must hold a
        // user whose sex is not null.
        user = UserInfoDao.getInstance().queryUserInfo();
        initView();
        // A camera shot may come back to a new instance: its file path is kept in the saved state.
        if (savedInstanceState != null) {
            captureManager = new ImageCaptureManager(this);
            captureManager.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }


    @Override
    protected boolean needShowNetErr() {
        return false;
    }


    private void initView() {

        titleRbtn1.setImageResource(R.mipmap.complete);
        titleRbtn1.setVisibility(View.VISIBLE);
        titleTv.setText("编辑资料");
        // The counter shows the field's full length after each change; for example, 12 characters
        // show "12/140".
        etIdiograph.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIdiographLimit.setText(etIdiograph.getText().length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs after the watcher is attached, so setting the signature text in initData also
        // updates the counter.
        initData();
    }

    private void initData() {
        // Sex "1" picks the R.mipmap.nan placeholder and "男"; any other value picks nv and "女".
        GlideLoadUtils.getInstance().glideLoadCircle(this, user.getPhoto(), civHeadpic, user.getSex().equals("1") ? R.mipmap.nan : R.mipmap.nv);
        tvSex.setText(user.getSex().equals("1") ? "男" : "女");
        metNickname.setText(user.getNickname());
        etIdiograph.setText(user.getAutograph());
        tvBirth.setText(user.getBirthday());
    }

    @Override
    public void onNoDoubleClick(View v) {

    }

    /**
     * Dispatches by view id: back closes the screen, the top-right complete button saves, the
     * header row starts the avatar flow through the permission check, and the birthday text opens
     * a freshly built picker anchored to it.
     */
    @OnClick({R.id.title_back, R.id.title_rbtn1, R.id.rl_head, R.id.tv_birth})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            onBackPressed();
        } else if (view.getId() == R.id.title_rbtn1) {
            updatePersonalInfo();
        } else if (view.getId() == R.id.rl_head) {
            requestPermissions();
        } else if (view.getId() == R.id.tv_birth) {
            initTimePicker(tvBirth);
            pvTime.show(tvBirth);
        }
    }

    private void updatePersonalInfo() {
        // The trimmed values serve both the checks below and the request.
        String nickname = metNickname.getText().toString().trim();
        String autograph = etIdiograph.getText().toString().trim();

        // A nickname that is empty after trimming blocks saving.
        if (nickname.length() == 0) {
            ToastUtils.showShort(this, "请输入昵称");
            return;
        }
        // Skips the request when no new avatar was chosen and the nickname, signature and birthday
        // all equal the stored values. For example, adding only trailing spaces to the nickname
        // counts as no change because of the trim.
        if (base64.length() == 0 && nickname.equals(user.getNickname()) && autograph.equals(user.getAutograph()) && tvBirth.getText().toString().trim().equals(user.getBirthday())) {
            ToastUtils.showShort(this, "个人资料无变化");
            return;
        }
        // On success, other screens are told through the "updatePersonalInfo" event before this
        // one closes. Error and fail leave the screen open with a message.
        NetHelper.getInstance().updateUserInfo(etIdiograph.getText().toString().trim(), tvBirth.getText().toString().trim(), metNickname.getText().toString().trim(), base64, new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The server reply is parsed as a User and written to the local store, so later
                // reads of UserInfoDao return the new values.
                UserInfoDao.getInstance().Update(GsonUtils.getObject(result, User.class));
                ToastUtils.showShort(ActEditData.this, "修改资料成功");
                EventBus.getDefault().post(new BaseEventBus("updatePersonalInfo"));
                onBackPressed();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showShort(ActEditData.this, "网络异常，请稍后重试");
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(ActEditData.this, msg);
            }
        });
    }

    /**
     * Requests camera and both storage permissions together. RxPermissions emits one Boolean that
     * is true only when all three are granted, and only then does the source dialog appear. Any
     * exception thrown while setting up the request is swallowed.
     */
    private void requestPermissions() {
        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                showBottomDialog();
                            } else {
                                // 未获取权限
                                showTipView("未授权权限，修改头像功能不能使用");
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Builds a year/month/day picker limited to 1 Jan 1950 through now.
     */
    private void initTimePicker(TextView textView) {//Dialog 模式下，在底部弹出
        //时间选择器
        //控制时间范围
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months count from 0, so 0 here is January.
        startDate.set(1950, 0, 1);//开始时间

        // If the field holds text, it is parsed as yyyy-MM-dd; for example, "2000-05-17" starts
        // the wheels on that day. Unparseable text leaves selectedDate at the current time, and an
        // empty field also starts at today through endDate.
        if (textView.getText().toString().length() != 0) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                selectedDate.setTime(simpleDateFormat.parse(textView.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The callback always writes to tvBirth, in the same yyyy-MM-dd form through getTime.
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvBirth.setText(getTime(date));
        }).setTimeSelectChangeListener(date -> {

        }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate, endDate)
                .setDate(textView.getText().toString().length() != 0 ? selectedDate : endDate)
                .isDialog(true)
                .build();
        // In dialog mode the container is stretched to full width and pinned to the bottom, and
        // the window gets the library's slide animation.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Formats, for example, 17 May 2000 as "2000-05-17", the same pattern that initTimePicker
     * parses back.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Offers three choices. The first is a single-image gallery picker with a camera entry,
     * answered under REQUEST_CODE_CHOOSE. The second is a direct camera shot through
     * captureManager, answered under code 1. The third only closes the dialog.
     */
    private void showBottomDialog() {
        BottomAnimDialog dialog = new BottomAnimDialog(this, "相册选择", "拍照", "取消");
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            @Override
            public void onItem1Listener() {
                PhotoPickerIntent intent = new PhotoPickerIntent(ActEditData.this);
                intent.setSelectModel(SelectModel.SINGLE);
                intent.setShowCarema(true); // 是否显示拍照
                startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                dialog.dismiss();
            }

            @Override
            public void onItem2Listener() {
                try {
                    // Created once and then kept, so the photo path it holds is still there in
                    // onActivityResult and can go into saved state.
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(ActEditData.this);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                } catch (IOException e) {
                    // If creating the photo file throws, the error is printed, no camera opens and
                    // the dialog stays open.
                    e.printStackTrace();
                }

            }

            @Override
            public void onItem3Listener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private ImageCaptureManager captureManager;

    /**
     * Prefix that turns the encoded image into a data URI before it is sent.
     */
    String titBase64 = "data:image/jpg;base64,";
    /**
     * Stays empty until an image result arrives; updatePersonalInfo reads empty as "avatar
     * unchanged".
     */
    String base64 = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, leaves both the avatar view and
        // base64 untouched.
        if (resultCode == RESULT_OK) {
            /** 拍照 */
            if (requestCode == 1) {
                // captureManager here was set either by the camera choice or by the restore in
                // onCreate.
                String photoPath = captureManager.getCurrentPhotoPath();
                if (photoPath != null) {
                    captureManager.galleryAddPic();
                    RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                    GlideApp.with(this)
                            .load(new File(photoPath))
                            .apply(options)
                            .into(civHeadpic);
                    // Replaces any earlier pick, so only the latest image is sent.
                    base64 = titBase64 + RxFileTool.bitmapToString(photoPath);
                }
                /** 相册 */
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                // Reads the "select_result" list; in single-select mode its first entry is the
                // chosen file.
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("select_result");
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                GlideApp.with(this).load(new File(selectedPhotos.get(0))).apply(options).into(civHeadpic);
                base64 = titBase64 + RxFileTool.bitmapToString(selectedPhotos.get(0));
            }
        }
    }

}
