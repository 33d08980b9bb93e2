/*
 * Outcome of a sub-device action: success, or failure with an AError.
 */
package com.aliyun.alink.linksdk.channel.gateway.api.subdevice;

import com.aliyun.alink.linksdk.channel.core.base.AError;

public interface ISubDeviceActionListener {
    void onSuccess();

    void onFailed(AError error);
}
