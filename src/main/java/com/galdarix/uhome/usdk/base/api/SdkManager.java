/*
 * Starts up and shuts down the SDK. init sets up logging and, when a context is available,
 * connects activity lifecycle, screen on/off and Bluetooth state events to their singleton
 * handlers; destroy disconnects the same handlers. Device id and token reads are forwarded to
 * ConnectionInfo, and a synchronized list of FlagListener observers is kept. destroy should only
 * follow an init that had a context, because unregistering a receiver that was never registered
 * throws.
 */
package com.galdarix.uhome.usdk.base.api;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.util.BluetoothStateReceiver;
import com.galdarix.uhome.usdk.base.service.ActivityLifecycleHandler;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.service.LogManager;
import com.galdarix.uhome.usdk.base.service.SystemEventReceiver;

import java.util.ArrayList;

public class SdkManager {
    /**
     * Guarded by this object's lock through the synchronized methods below.
     */
    private ArrayList<FlagListener> observers;

    public static SdkManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static SdkManager instance = new SdkManager();
    }

    private SdkManager() {
        observers = new ArrayList<>();
    }

    public void init(int logLevel) {
        uSDKLogger.d("sdk init log library start!");
        LogManager.getInstance().init(logLevel);
        uSDKLogger.d("sdk init log library end!");

        // The provided context is cast to Application, so it must be the application context; any
        // other Context fails with ClassCastException.
        Context context = ContextProvider.getInstance().getContext();
        if (context != null) {
            // 注册context监听
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(ActivityLifecycleHandler.getInstance());

            // 注册屏幕亮灭监听器
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(SystemEventReceiver.getInstance(), screenFilter);

            IntentFilter bluetoothFilter = new IntentFilter();
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(BluetoothStateReceiver.getInstance(), bluetoothFilter);
        }
    }

    public void destroy() {
        Context context = ContextProvider.getInstance().getContext();
        if (context != null) {
            Application application = (Application) context;
            application.unregisterActivityLifecycleCallbacks(ActivityLifecycleHandler.getInstance());
            context.unregisterReceiver(SystemEventReceiver.getInstance());
            context.unregisterReceiver(BluetoothStateReceiver.getInstance());
        }
    }

    public String getDeviceId() {
        return ConnectionInfo.getInstance().getDeviceId();
    }

    public String getToken() {
        return ConnectionInfo.getInstance().getToken();
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate over it while other threads add
     * or remove observers.
     */
    public synchronized ArrayList<FlagListener> getObservers() {
        return new ArrayList<>(observers);
    }

    /**
     * Null is ignored. The same observer can be added twice, and each removeObserver call takes
     * out only its first occurrence.
     */
    public synchronized void addObserver(FlagListener observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(FlagListener observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }
}
