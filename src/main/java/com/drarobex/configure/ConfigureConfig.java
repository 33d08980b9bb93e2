package com.drarobex.configure;

import android.app.Activity;

import com.seltavex.iot.common.tools.AppManagerUtils;

import java.util.Stack;

/**
 * Process-wide singleton holding two separate activity stacks: one for the device-configuration
 * flow and one for general use.
 */
public class ConfigureConfig {

    /**
     * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
     */
    public static final int DEVICE_CONFIG_TIMEOUT = 2 * 60 * 1000;
    private static ConfigureConfig configureManage;
    private Stack<Activity> activityStack;
    private Stack<Activity> activityConfigActivity;

    private ConfigureConfig() {

    }

    public static ConfigureConfig getInstance() {
        if (configureManage == null) {
            // Double-checked creation locks on AppManagerUtils.class rather than this class, so it
            // shares that lock with any other code synchronizing on it.
            synchronized (AppManagerUtils.class) {
                if (configureManage == null) {
                    configureManage = new ConfigureConfig();
                }
            }
        }
        return configureManage;
    }

    public void addActivity_Device_Config(Activity activity) {
        if (activityConfigActivity == null) {
            activityConfigActivity = new Stack<Activity>();
        }
        activityConfigActivity.add(activity);
    }

    public void finishAllActivity_Device_Config() {
        // Throws NullPointerException if no activity was ever registered, because the stack is
        // only created by addActivity_Device_Config.
        int size = activityConfigActivity.size();
        for (int i = 0; i < size; i++) {
            if (null != activityConfigActivity.get(i)) {
                Activity activity = activityConfigActivity.get(i);
                // Skips activities that are already finishing so finish is not requested twice;
                // entries are never removed from this stack.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // activityStack is created lazily in addActivity, so calling this first throws
            // NullPointerException.
            activityStack.remove(activity);
        }
    }
}
