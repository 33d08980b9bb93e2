/*
 * Finds the app's data directory from the context's ApplicationInfo without creating anything.
 */
package com.galdarix.uhome.usdk.base.util;

import android.content.Context;

import java.io.File;

public class PathUtils {

    /**
     * The app's private data directory.
     */
    public static File getDataDir(Context context) {
        return new File(context.getApplicationInfo().dataDir);
    }
}
