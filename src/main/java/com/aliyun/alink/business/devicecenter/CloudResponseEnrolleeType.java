/*
 * Captures CloudResponse<CloudEnrolleeDeviceWrapper> as a fastjson type token, so parsing keeps
 * the type argument that erasure would drop; it also holds the callback that created it.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.channel.http.CloudResponse;
import com.aliyun.alink.business.devicecenter.discover.CloudEnrolleeDeviceWrapper;

class CloudResponseEnrolleeType extends TypeReference<CloudResponse<CloudEnrolleeDeviceWrapper>> {

    final CloudEnrolleeCallback callback;

    CloudResponseEnrolleeType(CloudEnrolleeCallback callback) {
        this.callback = callback;
    }
}
