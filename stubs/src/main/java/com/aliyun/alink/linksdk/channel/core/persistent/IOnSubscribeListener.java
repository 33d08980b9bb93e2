// Stand-in for the cloud IoT platform SDK's subscribe listener
// (com.aliyun.alink.linksdk.channel.core.persistent.IOnSubscribeListener), which can't be had;
// written from its callers in this project.
package com.aliyun.alink.linksdk.channel.core.persistent;

import com.aliyun.alink.linksdk.channel.core.base.AError;

public interface IOnSubscribeListener {
    void onSuccess(String topic);

    void onFailed(String topic, AError error);

    /**
     * True: the callbacks are delivered on the main thread.
     */
    boolean needUISafety();
}
