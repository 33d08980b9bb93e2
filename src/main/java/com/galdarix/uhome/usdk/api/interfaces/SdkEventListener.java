/*
 * Declares one internal callback for each device, device-list, binding, session, business-message
 * and cloud-state event, plus one for the SDK closing. The methods carry a 2 suffix next to the
 * public listener names.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKCloudConnectionState;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal receiver of every SDK event that ListenerHub fans out.
 */
public interface SdkEventListener {
    void onDeviceAlarm2(uSDKDevice dev, List<uSDKDeviceAlarm> alarms);

    void onDeviceAttributeChange2(uSDKDevice dev, List<uSDKDeviceAttribute> attributes);

    void onDeviceOnlineStatusChange2(uSDKDevice dev, uSDKDeviceStatusConst status, int errorCode);

    void onSubDeviceListChange2(uSDKDevice dev, ArrayList<uSDKDevice> subdeviceList);

    void onDevicesAdd2(List<uSDKDevice> devices);

    void onDevicesRemove2(List<uSDKDevice> devices);

    /**
     * Takes a list of devices, whereas IuSDKDeviceListener.onDeviceBaseInfoChange takes one
     * device.
     */
    void onDeviceBaseInfoChange2(List<uSDKDevice> devices);

    /**
     * Gets a JSON string together with the device id, whereas
     * IuSDKDeviceManagerListener.onDeviceBind gets only the id.
     */
    void onDeviceBind2(String jsonString, String devId);

    void onDeviceUnBind2(String jsonString, String devId);

    void onSessionException2(String logoutType);

    void onBusinessMessage2(String message);

    void onCloudConnectionStateChange2(uSDKCloudConnectionState state);

    void onSdkClosed();
}
