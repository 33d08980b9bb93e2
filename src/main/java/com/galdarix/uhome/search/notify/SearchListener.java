/*
 * Receives the three kinds of search dispatch: smart-config events, device updates and device
 * state changes.
 */
package com.galdarix.uhome.search.notify;

import com.galdarix.uhome.usdk.base.api.DeviceInfo;

public interface SearchListener {
    void onEvent(String module, int seed, String uplusId);

    void onDevice(String module, DeviceInfo deviceInfo);

    void onDeviceState(String module, String devId, int state);
}
