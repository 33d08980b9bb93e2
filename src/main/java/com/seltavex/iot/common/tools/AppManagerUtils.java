package com.seltavex.iot.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open activities (BaseActivity adds and removes itself) so that they can be closed by
 * class or all at once.
 */
public class AppManagerUtils {
    /**
     * Static, so every instance shares the same stack.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManagerUtils instance;

    public static AppManagerUtils getAppManager() {
        if (instance == null) {
            synchronized (AppManagerUtils.class) {
                if (instance == null) {
                    instance = new AppManagerUtils();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because the loop removes from the stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // The stack is copied and cleared first, so it is already empty before any activity
        // finishes and removes itself.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * The versionName of the app, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
