// Stand-in for the cloud IoT platform SDK's channel send listener
// (com.aliyun.alink.linksdk.channel.core.base.IOnCallListener), which can't be had; written from
// its callers in this project.
package com.aliyun.alink.linksdk.channel.core.base;

public interface IOnCallListener {
    void onSuccess(ARequest request, AResponse response);

    void onFailed(ARequest request, AError error);

    /**
     * True: the callbacks are delivered on the main thread.
     */
    boolean needUISafety();
}
