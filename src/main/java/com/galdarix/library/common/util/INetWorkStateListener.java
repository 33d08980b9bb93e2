/*
 * Callbacks for network state changes, one per connection kind or event.
 */
package com.galdarix.library.common.util;

public interface INetWorkStateListener {
    void onConnectToWifi();

    void onSwitchWifi();

    void onConnectToETHERNET();

    void onNetWorkDisConnect();

    void onNetWorkApEnable();
}
