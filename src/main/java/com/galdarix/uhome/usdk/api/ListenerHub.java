/*
 * Process-wide registry that fans each SDK event out to every registered SdkEventListener in
 * registration order. Every method synchronizes on the hub, so a notify loop never overlaps an add
 * or a destroy. Each callback runs while that lock is held. Device add and remove events are first
 * filtered to the device manager's interested types. Empty sub-device and base-info lists are
 * dropped. destroy tells each listener the SDK closed and then forgets them all.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.api.interfaces.SdkEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户注册的listener
 */
public class ListenerHub {
    /**
     * Guarded by the hub's monitor. There is no duplicate check, so a listener added twice
     * receives every event twice.
     */
    private ArrayList<SdkEventListener> listeners = new ArrayList<>();

    private ListenerHub() {
    }

    /**
     * The instance is created when this holder class is first initialised, which getInstance
     * triggers on its first call.
     */
    public static class InstanceHolder {
        public static ListenerHub instance = new ListenerHub();
    }

    protected synchronized void addListener(SdkEventListener listener) {
        // A null listener is silently ignored rather than stored.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static ListenerHub getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The hub lock is held across each callback; AsyncEventForwarder callbacks only enqueue work,
     * so with that listener the lock is released quickly.
     */
    public synchronized void notifyDeviceAlarm(uSDKDevice dev, List<uSDKDeviceAlarm> alarms) {
        for (SdkEventListener listener : listeners) {
            listener.onDeviceAlarm2(dev, alarms);
        }
    }

    public synchronized void notifyDeviceAttributeChange(uSDKDevice dev, List<uSDKDeviceAttribute> attributes) {
        for (SdkEventListener listener : listeners) {
            listener.onDeviceAttributeChange2(dev, attributes);
        }
    }

    public synchronized void notifyDeviceOnlineStatusChange(uSDKDevice dev, uSDKDeviceStatusConst status, int errorCode) {
        for (SdkEventListener listener : listeners) {
            listener.onDeviceOnlineStatusChange2(dev, status, errorCode);
        }
    }

    protected synchronized void notifySubDeviceListChange(uSDKDevice dev, ArrayList<uSDKDevice> subdeviceList) {

        // A null or empty list returns before the info log, so listeners never receive an empty
        // sub-device list.
        if (subdeviceList == null || subdeviceList.size() == 0) {
            return;
        }

        uSDKLogger.i("notifySubDevListChange---" + subdeviceList.size());

        for (SdkEventListener listener : listeners) {
            listener.onSubDeviceListChange2(dev, subdeviceList);
        }
    }

    public synchronized void notifyDevicesAdd(ArrayList<uSDKDevice> devices) {
        // Interested types are read from the device manager at call time, and devices are filtered
        // through CipherUtils.filterDevices. A null or empty result is logged as an error and no
        // listener is called.
        ArrayList<uSDKDeviceTypeConst> interestedTypes = uSDKDeviceManager.getSingleInstance().getInterestedDeviceTypes();
        ArrayList<uSDKDevice> filtered = CipherUtils.filterDevices(devices, interestedTypes);
        if (filtered == null || filtered.isEmpty()) {
            uSDKLogger.e("try to notify device add,but no suitable devices for %s", interestedTypes);
            return;
        }

        for (SdkEventListener listener : listeners) {
            listener.onDevicesAdd2(filtered);
        }
    }

    public synchronized void notifyDevicesRemove(ArrayList<uSDKDevice> devices, uSDKDeviceTypeConst... interestedTypes) {
        // Takes its filter from the device manager, the same source that notifyDevicesAdd uses.
        ArrayList<uSDKDeviceTypeConst> interestedType = uSDKDeviceManager.getSingleInstance().getInterestedDeviceTypes();
        ArrayList<uSDKDevice> filtered = CipherUtils.filterDevices(devices, interestedType);
        if (filtered != null && !filtered.isEmpty()) {
            for (SdkEventListener listener : listeners) {
                listener.onDevicesRemove2(filtered);
            }
            return;
        }

        uSDKLogger.e("try to notify device remove,but no suitable devices for %s", interestedType);
    }


    public synchronized void notifyDeviceBaseInfoChange(List<uSDKDevice> devices) {
        if (devices == null || devices.isEmpty()) {
            uSDKLogger.e("try to notify device base info change,but device list is:%s ", devices);
            return;
        }
        for (SdkEventListener listener : listeners) {
            listener.onDeviceBaseInfoChange2(devices);
        }
    }

    public synchronized void notifyDeviceBind(String jsonString, String devId) {
        for (SdkEventListener listener : listeners) {
            listener.onDeviceBind2(jsonString, devId);
        }
    }


    public synchronized void notifyDeviceUnBind(String jsonString, String devId) {
        for (SdkEventListener listener : listeners) {
            listener.onDeviceUnBind2(jsonString, devId);
        }
    }

    public synchronized void notifySessionException(String logoutType) {
        for (SdkEventListener listener : listeners) {
            listener.onSessionException2(logoutType);
        }
    }

    public synchronized void notifyBusinessMessage(String message) {
        for (SdkEventListener listener : listeners) {
            listener.onBusinessMessage2(message);
        }
    }

    public synchronized void notifyCloudConnectionStateChange(uSDKCloudConnectionState state) {
        for (SdkEventListener listener : listeners) {
            listener.onCloudConnectionStateChange2(state);
        }
    }

    /**
     * Listeners are told the SDK closed before the list is cleared. Afterwards, every notify call
     * reaches nobody until addListener runs again.
     */
    public synchronized void destroy() {
        for (SdkEventListener listener : listeners) {
            listener.onSdkClosed();
        }
        listeners.clear();
    }
}
