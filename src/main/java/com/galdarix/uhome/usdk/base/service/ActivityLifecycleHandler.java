/*
 * Tracks foreground state by counting activities that have started and not yet stopped. Only
 * onActivityStarted and onActivityStopped change the count; the other callbacks are empty bodies
 * the interface requires.
 */
package com.galdarix.uhome.usdk.base.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the app's started activities: the app is in the foreground while at least one is started.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private final AtomicInteger startedCount = new AtomicInteger(0);

    /**
     * The holder class builds the single instance on the first getInstance call, and JVM class
     * initialization keeps that from racing.
     */
    private static class InstanceHolder {
        private static final ActivityLifecycleHandler INSTANCE = new ActivityLifecycleHandler();
    }

    public static ActivityLifecycleHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ActivityLifecycleHandler() {
    }

    public boolean isForeground() {
        return startedCount.get() > 0;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount.incrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with no matching start, such as one for an activity started before this handler
        // was registered, would take the count to -1, so it is reset to 0.
        if (startedCount.decrementAndGet() < 0) {
            startedCount.set(0);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
