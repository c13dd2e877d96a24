/*
 * Short-lived screen that opens the system content picker for videos as soon as it is created,
 * hands the chosen video's Uri to the publisher and then closes.
 */
package com.solmezo.seexma.xiaoshipin.videochoose;

import android.content.Intent;
import android.os.Bundle;

import com.solmezo.seexma.xiaoshipin.videopublish.TCVideoPublisherActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * "从相册中选择" of the feed's publish sheet: the system picker chooses a video, whose Uri goes on to
 * TCVideoPublisherActivity as the Intent data.
 */
public class TCVideoPickerActivity extends RxAppCompatActivity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start: after recreation the earlier picker request is still pending
        // and its result still arrives here, so asking again would open a second picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            TCVideoPublisherActivity.start(this, data.getData());
        }
        // Also finishes on cancel or an empty result, so this screen never stays open.
        finish();
    }
}
