/*
 * Keeps one lazily built wrapper around a private preference file opened with the application
 * context from CommonSdk, and offers typed string and boolean reads and writes. Writes use apply,
 * so memory updates at once and the disk is written in the background.
 */
package com.seltavex.iot.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltavex.iot.common.CommonSdk;

/**
 * The app's one preference file; an absent string reads as "" and an absent flag as false unless a
 * default is given.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "zje_iot";
    private static SharedPreferencesUtils instance;
    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance;
     * CommonSdk.getApplication must already return a context by then.
     */
    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils(CommonSdk.getApplication());
        }
        return instance;
    }

    public void putStringParam(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getStringParam(String key) {
        return sp.getString(key, "");
    }

    public String getStringParam(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBooleanParam(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanParam(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBooleanParam(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Removes every key in the file, not only the keys written through these methods.
     */
    public void clearAll() {
        sp.edit().clear().apply();
    }
}
