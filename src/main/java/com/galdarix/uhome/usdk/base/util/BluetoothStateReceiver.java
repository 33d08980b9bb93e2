/*
 * Listens for Bluetooth adapter state broadcasts, keeps an on/off flag and tells each observer
 * registered with SdkManager when the adapter reaches ON or OFF. The single instance seeds the
 * flag from BluetoothHelper.isBluetoothEnabled when first used, so the flag holds a value before
 * any broadcast arrives. After that, only broadcasts change it. Repeated broadcasts of the same
 * state are dropped.
 */
package com.galdarix.uhome.usdk.base.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.api.FlagListener;
import com.galdarix.uhome.usdk.base.api.SdkManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 蓝牙状态监听
 */
public class BluetoothStateReceiver extends BroadcastReceiver {

    private AtomicBoolean btAdapterOn;
    /**
     * Last state seen from a broadcast; starts at 0, which is also the fallback when the intent
     * carries no EXTRA_STATE.
     */
    private AtomicInteger lastState;

    public static BluetoothStateReceiver getInstance() {
        return BluetoothStateReceiver.SingletonHolder.instance;
    }

    private BluetoothStateReceiver() {
        btAdapterOn = new AtomicBoolean(BluetoothHelper.isBluetoothEnabled());
        lastState = new AtomicInteger(0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            uSDKLogger.d("state change to %d", state);

            // getAndSet records the new state and returns the previous one in one step, so a
            // second identical broadcast, e.g. ON after ON, stops here without notifying anyone.
            if (state == lastState.getAndSet(state)) {
                return;
            }

            // TURNING_ON and TURNING_OFF leave the flag unchanged; they are logged and pass
            // through the loop below without calling any listener.
            if (state == BluetoothAdapter.STATE_ON) {
                btAdapterOn.set(true);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                btAdapterOn.set(false);
            }

            uSDKLogger.d("notify to listener, new state = %s", getStateName(state));
            // Null entries are skipped; ON calls onActive(true) and OFF calls onActive(false).
            for (FlagListener listener : SdkManager.getInstance().getObservers()) {
                if (listener == null) {
                    continue;
                }
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.onActive(true);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    btAdapterOn.set(false);
                    listener.onActive(false);
                }
            }
        }
    }

    public boolean isBtAdapterOn() {
        uSDKLogger.d("isBtAdapterOn = " + btAdapterOn.get());
        return btAdapterOn.get();
    }

    /**
     * Turns a state into a readable label for the log; an unknown value such as 99 gives "?!?!?
     * (99)".
     */
    public String getStateName(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF: {
                return "OFF";
            }
            case BluetoothAdapter.STATE_ON: {
                return "ON";
            }
            case BluetoothAdapter.STATE_TURNING_OFF: {
                return "TURNING_OFF";
            }
            case BluetoothAdapter.STATE_TURNING_ON: {
                return "TURNING_ON";
            }
            default: {
                return "?!?!? (" + state + ")";
            }
        }
    }

    private static class SingletonHolder {
        private static BluetoothStateReceiver instance = new BluetoothStateReceiver();
    }
}
