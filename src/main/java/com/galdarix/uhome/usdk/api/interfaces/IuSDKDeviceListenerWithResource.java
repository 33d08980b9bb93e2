package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;

/**
 * Device listener that also receives the data of subscribed resources.
 */
public interface IuSDKDeviceListenerWithResource extends IuSDKDeviceListener {
    /**
     * data holds raw bytes for the subscribed resource that resource names.
     */
    void onReceive(uSDKDevice device, String resource, byte[] data);
}
