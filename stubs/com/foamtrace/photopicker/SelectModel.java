// Stand-in for foamtrace PhotoPicker (com.foamtrace.photopicker.SelectModel): pick one or several images.
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
