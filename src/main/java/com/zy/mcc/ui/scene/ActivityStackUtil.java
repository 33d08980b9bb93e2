package com.zy.mcc.ui.scene;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stacks of the scene screens, apart from the app-wide stack: the chooser screens of one pick
 * (type, device, state, time) join the first stack and close together once the pick is posted; the
 * add-scene screen joins the second (the "1" methods) and closes once the scene is saved.
 */
public class ActivityStackUtil {
    private static ActivityStackUtil instance;
    private final Stack<Activity> activityStack = new Stack<>();
    private final Stack<Activity> activityStack1 = new Stack<>();

    private ActivityStackUtil() {
    }

    /**
     * The instance is created on first use. Both stacks live as long as the process.
     */
    public static ActivityStackUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityStackUtil.class) {
                if (instance == null)
                    instance = new ActivityStackUtil();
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

    public void finishAllActivity() {
        finishAll(activityStack);
    }

    public void addActivity1(Activity activity) {
        activityStack1.add(activity);
    }

    public void removeActivity1(Activity activity) {
        activityStack1.remove(activity);
    }

    public void finishAllActivity1() {
        finishAll(activityStack1);
    }

    private void finishAll(Stack<Activity> stack) {
        // The loop runs over a copy, since a closing screen may call removeActivity and change the
        // stack during the loop.
        for (Activity activity : new ArrayList<>(stack)) {
            // Screens that are already finishing are skipped, so finish is called once per screen.
            if (!activity.isFinishing())
                activity.finish();
        }
        // The stack is cleared afterwards, so screens whose own removal has not run yet are not
        // left listed.
        stack.clear();
    }
}
