package com.galdarix.uhome.usdk.base.util;

import android.content.Context;

import java.io.File;

public class ProfileDirUtil {

    private static final String PROFILE_DIR = "profile";

    /**
     * The directory that keeps the device profiles, made when missing.
     */
    public static File getProfileDir(Context context) {
        // This sits under getFilesDir(), so the profiles are private to the app and are removed
        // with its data.
        File dir = new File(context.getFilesDir(), PROFILE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
