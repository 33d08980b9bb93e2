// Stand-in for the cloud IoT platform SDK's connection state listener
// (com.aliyun.alink.linksdk.channel.core.persistent.event.IConnectionStateListener), which can't
// be had; written from its callers in this project.
package com.aliyun.alink.linksdk.channel.core.persistent.event;

public interface IConnectionStateListener {
    void onConnectFail(String msg);

    void onConnected();

    void onDisconnect();
}
