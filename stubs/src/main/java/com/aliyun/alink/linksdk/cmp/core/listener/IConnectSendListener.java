// Stand-in for the cloud IoT platform SDK's send listener
// (com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener), which can't be had; written
// from its callers in this project.
package com.aliyun.alink.linksdk.cmp.core.listener;

import com.aliyun.alink.linksdk.cmp.core.base.ARequest;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.tools.AError;

public interface IConnectSendListener {
    void onResponse(ARequest request, AResponse response);

    void onFailure(ARequest request, AError error);
}
