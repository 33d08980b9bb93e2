// Stand-in for the cloud IoT platform SDK's description of the persistent connection
// (com.aliyun.alink.linksdk.cmp.connect.channel.PersistentConnectInfo), which can't be had;
// written from its callers in this project: the device the connection signed in as.
package com.aliyun.alink.linksdk.cmp.connect.channel;

import com.aliyun.alink.linksdk.cmp.core.base.AConnectInfo;

public class PersistentConnectInfo extends AConnectInfo {
    public String productKey;
    public String deviceName;

    @Override
    public String toString() {
        return "PersistentConnectInfo{productKey=" + productKey + ", deviceName=" + deviceName + "}";
    }
}
