/*
 * Short-lived screen that first asks for the camera permission, then opens the system
 * video-capture screen and hands the recorded video's Uri to the publisher, finishing itself in
 * every case.
 */
package com.solmezo.seexma.xiaoshipin.videorecord;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.solmezo.seexma.xiaoshipin.videopublish.TCVideoPublisherActivity;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * "拍摄" of the feed's publish sheet: the system camera records a video, whose Uri goes on to
 * TCVideoPublisherActivity as the Intent data. The app declares CAMERA, so it must be granted first.
 */
public class TCVideoRecordActivity extends RxAppCompatActivity {
    private static final int REQUEST_RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, so recreation neither asks again nor opens a second camera
        // while the first result is pending.
        if (savedInstanceState == null) {
            // The answer arrives asynchronously, and the capture screen opens only after the user
            // grants it.
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
                } else {
                    ToastUtils.showShort(this, "未授权权限，拍摄功能不能使用");
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            TCVideoPublisherActivity.start(this, data.getData());
        }
        // Also finishes on cancel or when the camera returns no Uri.
        finish();
    }
}
