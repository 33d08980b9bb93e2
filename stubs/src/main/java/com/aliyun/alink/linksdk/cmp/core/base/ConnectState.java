// Stand-in for the cloud IoT platform SDK's connection states
// (com.aliyun.alink.linksdk.cmp.core.base.ConnectState), which can't be had; written from its
// callers in this project.
package com.aliyun.alink.linksdk.cmp.core.base;

public enum ConnectState {
    CONNECTING, CONNECTED, CONNECTFAIL, DISCONNECTED
}
