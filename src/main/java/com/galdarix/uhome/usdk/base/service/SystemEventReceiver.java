/*
 * Tracks whether the screen is on by receiving system broadcasts, and passes each screen-on or
 * screen-off change to the observers held by SdkManager. One instance is created lazily through a
 * holder class. It keeps the last state in an AtomicBoolean, so isScreenOn and isScreenOff can be
 * read from any thread while onReceive writes it. Other actions are logged but change nothing.
 */
package com.galdarix.uhome.usdk.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.api.FlagListener;
import com.galdarix.uhome.usdk.base.api.SdkManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class SystemEventReceiver extends BroadcastReceiver {

    /**
     * Starts as true, so before any broadcast arrives the screen is taken to be on.
     */
    private AtomicBoolean screenOn = new AtomicBoolean(true);

    /**
     * 初始化SystemEventReceiver实例对象
     */
    private SystemEventReceiver() {

    }

    /**
     * 静态内部类实现单例
     */
    private static class SingletonHolder {
        /**
         * 单例SystemEventReceiver
         */
        private static SystemEventReceiver INSTANCE = new SystemEventReceiver();
    }

    /**
     * 获取单例。
     *
     * @return SystemEventReceiver单例
     */
    public static SystemEventReceiver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        uSDKLogger.d("SystemEventReceiver.onReceive " + action);

        for (FlagListener listener : SdkManager.getInstance().getObservers()) {
            if (listener == null) {
                continue;
            }

            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenOn.set(true);
                listener.onToggled(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn.set(false);
                listener.onToggled(false);
            }
        }
    }

    /**
     * 屏幕是否点亮。
     *
     * @return true: 屏幕点亮
     */
    public boolean isScreenOn() {
        return screenOn.get();
    }

    public boolean isScreenOff() {
        return !screenOn.get();
    }
}
