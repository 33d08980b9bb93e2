/*
 * Defines the callbacks that one device's listener gets for online status, attribute changes,
 * alarms, sub-device list changes and base info changes, each with the device it concerns.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener of one device, set with uSDKDevice.setDeviceListener; called on the main thread.
 */
public interface IuSDKDeviceListener {
    void onDeviceOnlineStatusChange(uSDKDevice device, uSDKDeviceStatusConst status, int errorCode);

    void onDeviceAttributeChange(uSDKDevice device, List<uSDKDeviceAttribute> attributes);

    void onDeviceAlarm(uSDKDevice device, List<uSDKDeviceAlarm> alarms);

    void onSubDeviceListChange(uSDKDevice device, ArrayList<uSDKDevice> subDevices);

    /**
     * Only the device is passed, so the listener has to read the changed base information from it.
     */
    void onDeviceBaseInfoChange(uSDKDevice device);
}
