/*
 * Process-wide registry of activities that can be closed together. Callers register each activity
 * with addZjeSceneActivity, and finishZjeSceneActivity later finishes them all in the order they
 * were added and empties the list. The single instance comes from getAppManager.
 */
package com.seltavex.iot.scene.tools;

import android.app.Activity;

import java.util.Stack;

public class ActivityManagerUtils {
    private static ActivityManagerUtils appManagerUtils;
    /**
     * Created on first add, so it is null until an activity is registered.
     */
    private Stack<Activity> activityZjeSceneActivity;

    /**
     * 添加Activity到堆栈
     */
    public void addZjeSceneActivity(Activity activity) {
        if (activityZjeSceneActivity == null)
            activityZjeSceneActivity = new Stack<>();
        activityZjeSceneActivity.add(activity);
    }

    /**
     * 结束堆栈中所有的Activity
     */
    public void finishZjeSceneActivity() {
        if (activityZjeSceneActivity != null) {
            if (activityZjeSceneActivity.size() > 0) {
                int size = activityZjeSceneActivity.size();
                for (int i = 0; i < size; i++) {
                    // Null entries are skipped, and activities already finishing are not finished
                    // twice.
                    if (null != activityZjeSceneActivity.get(i)) {
                        Activity activity = activityZjeSceneActivity.get(i);
                        if (!activity.isFinishing())
                            activity.finish();
                    }
                }
                // Cleared after the loop, so the next add starts a fresh group.
                activityZjeSceneActivity.clear();
            }
        }
    }

    /**
     * Private so instances come only from getAppManager.
     */
    private ActivityManagerUtils() {
    }

    public static ActivityManagerUtils getAppManager() {
        if (appManagerUtils == null) {
            // Checked again inside the lock so two threads racing past the first check still
            // create just one instance.
            synchronized (ActivityManagerUtils.class) {
                if (appManagerUtils == null)
                    appManagerUtils = new ActivityManagerUtils();
            }
        }
        return appManagerUtils;
    }
}
