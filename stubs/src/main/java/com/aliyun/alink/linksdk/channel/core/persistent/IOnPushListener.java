// Stand-in for the cloud IoT platform SDK's downstream message listener of the persistent
// connection, which can't be had; written for the gateway channel of this project, whose
// sub-devices subscribe to topics through PersistentNet.
package com.aliyun.alink.linksdk.channel.core.persistent;

public interface IOnPushListener {
    void onCommand(String topic, String data);

    boolean shouldHandle(String topic);
}
