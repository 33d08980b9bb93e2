/*
 * Each starter builds an Intent for the target class, optionally filled with extras from a flat
 * argument list by intent(). It then starts the screen, either normally or for a result. Starters
 * without "nofinish" in their name finish the caller right after startActivity.
 */
package com.seltavex.iot.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Starts screens. "nofinish" keeps the calling activity, the others finish it; "withbundle" takes
 * extras as key, value, key, value ...; "forresult" takes the request code last.
 */
public class IntentUtil {

    public static void start(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // finish comes after startActivity, so the caller closes only once the new screen has been
        // requested, and the back key will not return to it.
        activity.finish();
    }

    public static void startnofinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startnofinishgorresult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startwithbundle(Activity activity, Class<?> cls, Object... keyValues) {
        // Every argument here is part of a key/value pair, so the full length is passed as the
        // count.
        activity.startActivity(intent(activity, cls, keyValues, keyValues.length));
        activity.finish();
    }

    public static void startnofinishwithbundle(Activity activity, Class<?> cls, Object... keyValues) {
        activity.startActivity(intent(activity, cls, keyValues, keyValues.length));
    }

    public static void startnofinishwithbundleforresult(Activity activity, Class<?> cls, Object... keyValuesAndRequestCode) {
        // The request code must be the last argument and must be an Integer, or the cast throws
        // ClassCastException. For example, ("id", "7", 3) puts the extra id="7" and uses request
        // code 3.
        int last = keyValuesAndRequestCode.length - 1;
        activity.startActivityForResult(intent(activity, cls, keyValuesAndRequestCode, last),
                (Integer) keyValuesAndRequestCode[last]);
    }

    private static Intent intent(Activity activity, Class<?> cls, Object[] keyValues, int count) {
        Bundle bundle = new Bundle();
        // Pairs are read only while both key and value fit within count, so an odd count drops the
        // last key. With count 3, the pair at 0 is read, then i = 2 fails 3 < 3 and the loop
        // stops.
        for (int i = 0; i + 1 < count; i += 2) {
            // Keys must be Strings; a key of any other type throws ClassCastException.
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value != null) {
                bundle.putString(key, value.toString());
            }
        }
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        return intent;
    }
}
