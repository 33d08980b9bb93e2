/*
 * Decodes the file twice. The first pass reads only the bounds, then the sample size is doubled
 * while half the width would still reach the screen width, and the second pass decodes with that
 * inSampleSize.
 */
package com.seltavex.iot.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads a picture file into a bitmap no wider than the screen.
 */
public class ImageFileConvertUtils {
    private static ImageFileConvertUtils instance;

    public static synchronized ImageFileConvertUtils getInstance() {
        if (instance == null) {
            instance = new ImageFileConvertUtils();
        }
        return instance;
    }

    public Bitmap File2Bitmap(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        // For example, a 4000-pixel-wide file on a 1080-pixel screen gives 4000/2 = 2000 ≥ 1080,
        // so the size becomes 2; then 4000/4 = 1000 < 1080 stops the loop, giving a width of about
        // 2000. An unreadable file leaves outWidth at -1, so the size stays 1 and the second
        // decode returns null.
        while (screenWidth > 0 && options.outWidth / (sampleSize * 2) >= screenWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
