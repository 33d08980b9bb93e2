package com.galdarix.uhome.control.base.service;

import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

/**
 * An interface used for device operation.
 */
public interface DeviceOperationApi {

    /**
     * Sends a device command; the result is passed to the callback.
     */
    void sendDeviceCommand(String reqId, String msgId, int cmd, String value, int operator, int timeout,
                           ErrorOnlyCallback operatorResult);

    /**
     * Sends a request about device and module attributes; the result is passed to the callback.
     */
    void sendAttrRequest(String deviceId, String traceId, int fromAppId,
                         String serviceType, int serviceId, DeviceProtocol requestType,
                         boolean checkNotify, TraceNode traceNode, BindInfoCallback attrResult);
}
