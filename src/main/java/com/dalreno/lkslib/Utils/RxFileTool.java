/*
 * Reads an image file twice through BitmapFactory: once for its size, then again scaled by a
 * power-of-two sample. The result is JPEG-compressed and Base64-encoded.
 */
package com.dalreno.lkslib.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * An image file as Base64 JPEG text, scaled down to at most about 1280 px.
 */
public class RxFileTool {
    public static String bitmapToString(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles until the longer side fits. For 4000x3000 the loop tries 4000, then 2000, then
        // 1000, so sample is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // An unreadable file leaves the size at -1, so sample stays 1. The full decode then
        // returns null, giving "".
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the text on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
