package com.zy.mcc.receiver;

import android.content.Context;

import com.zy.mcc.App;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's push service over JPush: the home screen gives it the user's communities (one name
 * each), which become the device's JPush tags, and log-out stops push until the next user's
 * communities are set.
 */
public class JPushManager {
    /**
     * Lazy singleton; the constructor initializes JPush once per process with the application
     * context.
     */
    private static JPushManager instance;
    private int sequence;

    private JPushManager() {
        JPushInterface.init(App.getApp());
    }

    public static synchronized JPushManager getInstance() {
        if (instance == null) {
            instance = new JPushManager();
        }
        return instance;
    }

    /**
     * Replaces the device's tags with the given set, or clears them when the set is empty; push is
     * resumed first, so this works after stopJpush.
     */
    public void setAlias(Set<String> alias) {
        Context context = App.getApp();
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        if (alias.isEmpty()) {
            // Each tag request gets a fresh sequence number.
            JPushInterface.cleanTags(context, ++sequence);
        } else {
            JPushInterface.setTags(context, ++sequence, alias);
        }
    }

    public void stopJpush() {
        JPushInterface.stopPush(App.getApp());
    }
}
