/*
 * Collects a display name and an avatar for a user profile, then passes both to the sex-selection
 * screen. The avatar comes from a single-pick photo picker or from a camera shot, once camera and
 * storage permissions are granted. The chosen file is shown cropped to a circle and turned into a
 * string that starts with a data-URI prefix. The next button is enabled only while both the name
 * and that string are non-empty; this is rechecked on every text change and after each image
 * result. The camera capture manager keeps the shot's file path across a recreated activity
 * through the saved instance state.
 */
package com.solmezo.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solmezo.user.R;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.dalreno.lkslib.Utils.RxFileTool;
import com.dalreno.lkslib.base.GlideApp;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.views.BottomAnimDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 用户信息设置页
 */


public class ActUserSetting extends LksActivity {

	/**
	 * Request code for the photo picker; the camera result uses request code 1.
	 */
	static final int REQUEST_CODE_CHOOSE = 100;
	@BindView(R.id.btn_next)
	Button btnNext;
	@BindView(R.id.etName)
	EditText etName;
	@BindView(R.id.tvNote1)
	TextView tvNote1;
	@BindView(R.id.ivHeader)
	ImageView ivHeader;
	@BindView(R.id.rl_header)
	RelativeLayout rlHeader;

	private ImageCaptureManager captureManager;
	User user;
	/**
	 * Null until an image is chosen, which keeps the next button disabled.
	 */
	String base64;
	/**
	 * Prepended to the encoded image so the value sent on is a data-URI string.
	 */
	String titBase64="data:image/jpg;base64,";
	public static void start(Context context) {
		Intent intent = new Intent(context, ActUserSetting.class);
		context.startActivity(intent);
	}


	@Override
	protected boolean needShowNetErr() {
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_setting);
		ButterKnife.bind(this);
		initView();
		user = UserInfoDao.getInstance().queryUserInfo();
		// A camera shot may come back to a new instance: its file path is kept in the saved state.
		if (savedInstanceState != null) {
			captureManager = new ImageCaptureManager(this);
			captureManager.onRestoreInstanceState(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// State is saved only when a capture manager exists, which is once the camera option has
		// been used or restored.
		if (captureManager != null) {
			captureManager.onSaveInstanceState(outState);
		}
	}

	private void initView() {
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkParameter();
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	/**
	 * Example: a name of "Ann" with no picture leaves base64 empty, so the button stays disabled
	 * and grey; after a photo is picked, the same name enables it.
	 */
	private void checkParameter() {
		if(TextUtils.isEmpty(etName.getText().toString())||TextUtils.isEmpty(base64)){
			btnNext.setEnabled(false);
			btnNext.setTextColor(getResources().getColor(R.color.color_414142));
		}else{
			btnNext.setEnabled(true);
			btnNext.setTextColor(getResources().getColor(R.color.color_000000));
		}
	}

	@OnClick({R.id.ivHeader, R.id.btn_next})
	public void onViewClicked(View view) {
		// Tapping the avatar checks permissions first; the source dialog appears only after they
		// are granted.
		if(view.getId()==R.id.ivHeader){
			requestPermissions();
		}else if(view.getId()==R.id.btn_next){
			ActSelectSex.start(this,etName.getText().toString(),base64);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onNoDoubleClick(View v) {

	}

	private void requestPermissions(){
		try{
			RxPermissions rxPermissions = new RxPermissions(this);
			rxPermissions
					.request(
							Manifest.permission.CAMERA,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE
					)
					.subscribe(new Consumer<Boolean>() {
						@Override
						public void accept(Boolean granted) throws Exception {
							// RxPermissions emits true only when all three permissions are
							// granted, so a single refusal shows the tip instead.
							if(granted){
								showBottomDialog();
							}else{
								showTipView("未授权权限，修改头像功能不能使用");
							}
						}
					});
		}catch (Exception e){
		}
	}

	/**
	 * Offers three options: the gallery picker (which also shows a camera tile), the camera
	 * through a capture manager that is created once and then reused, and cancel.
	 */
	private void showBottomDialog() {
		final BottomAnimDialog dialog = new BottomAnimDialog(this, "相册选择", "拍照", "取消");
		dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
			@Override
			public void onItem1Listener() {
				PhotoPickerIntent intent = new PhotoPickerIntent(ActUserSetting.this);
				intent.setSelectModel(SelectModel.SINGLE);
				intent.setShowCarema(true); // 是否显示拍照
				startActivityForResult(intent, REQUEST_CODE_CHOOSE);

				dialog.dismiss();
			}

			@Override
			public void onItem2Listener() {
				try {
					if (captureManager == null) {
						captureManager = new ImageCaptureManager(ActUserSetting.this);
					}
					// If the photo file cannot be created, the IOException is printed and the
					// dialog stays open with nothing started.
					Intent intent = captureManager.dispatchTakePictureIntent();
					startActivityForResult(intent, 1);
					dialog.dismiss();
				} catch (IOException e) {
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


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the image, base64 and button state stay as
		// they were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_CHOOSE://选择
					// The picker returns paths under "select_result"; single-select mode means
					// only the first entry is used.
					ArrayList<String> res = data.getStringArrayListExtra("select_result");
					RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
					GlideApp.with(ActUserSetting.this).load(new File(res.get(0))).apply(options).into(ivHeader);
					base64 = titBase64+RxFileTool.bitmapToString(res.get(0));
					checkParameter();
					break;
				case 1://拍照
					// A null path ends handling with no change to the image or the button.
					String picPath = captureManager.getCurrentPhotoPath();
					if(picPath==null){
						return;
					}
					// Adds the new shot to the device gallery before it is shown and encoded.
					captureManager.galleryAddPic();
					RequestOptions option = RequestOptions.bitmapTransform(new CircleCrop());
					GlideApp.with(ActUserSetting.this).load(new File(picPath)).apply(option).into(ivHeader);
					base64 = titBase64+RxFileTool.bitmapToString(picPath);
					checkParameter();
					break;
			}
		}
	}

	@Override
	protected void refresh() {

	}
}
