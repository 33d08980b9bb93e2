package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.usdk.api.uSDKDevice;

import java.util.ArrayList;

/**
 * Policy that decides which channels (local, cloud, BLE, noumenon) of a device are connected and
 * which one controls it.
 */
public interface DeviceSelector {

    /**
     * The channels of the device that should be connected, given its current main channel.
     */
    ArrayList<ControlDevice> selectDevicesToConnect(uSDKDevice device, ArrayList<ControlDevice> controlDeviceList,
                                                    ControlDevice mainDevice);

    /**
     * The channels ordered best first; the first one controls the device.
     */
    ArrayList<ControlDevice> sortByPriority(uSDKDevice device, ArrayList<ControlDevice> controlDevices);

    /**
     * Turns keeping the local channel always connected on or off.
     */
    void setEnabled(boolean enable);
}
