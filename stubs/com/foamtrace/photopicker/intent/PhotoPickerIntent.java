// Stand-in for foamtrace PhotoPicker (com.foamtrace.photopicker.intent.PhotoPickerIntent): starts
// PhotoPickerActivity, whose result holds the picked file paths under PhotoPickerActivity.EXTRA_RESULT.
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model == SelectModel.MULTI);
    }

    /** Also offers the camera next to the gallery. */
    public void setShowCarema(boolean showCarema) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCarema);
    }
}
