// Stand-in for the cloud IoT platform SDK's persistent connection states, which can't be had;
// written from the callers in this project (gateway channel, log upload).
package com.aliyun.alink.linksdk.channel.core.persistent;

public enum PersistentConnectState {
    CONNECTING, CONNECTED, CONNECTFAIL, DISCONNECTED
}
