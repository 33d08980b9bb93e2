/*
 * Registers this module's message formats with ProtocolProcessor in one static call. The first
 * group maps a protocol name string from ProtocolConst to the class for that message: three device
 * notifies and nine responses. The second group pairs each request class with the response class
 * that answers it. The two groups share the same nine response classes, so each name and its
 * matching request pair must be kept in step when a message is added.
 */
package com.galdarix.uhome.control.base.json;

import com.galdarix.uhome.control.base.json.notify.DeviceAlarmNotify;
import com.galdarix.uhome.control.base.json.notify.DeviceAttrNotify;
import com.galdarix.uhome.control.base.json.notify.DeviceStateNotify;
import com.galdarix.uhome.control.base.json.req.CloudBindDeviceReq;
import com.galdarix.uhome.control.base.json.req.DeviceAttrReadReq;
import com.galdarix.uhome.control.base.json.req.DeviceAttrWriteReq;
import com.galdarix.uhome.control.base.json.req.DeviceBindInfoReq;
import com.galdarix.uhome.control.base.json.req.DeviceOperReq;
import com.galdarix.uhome.control.base.json.req.DeviceSetGatewayReq;
import com.galdarix.uhome.control.base.json.req.GetCloudCacheAlarmReq;
import com.galdarix.uhome.control.base.json.req.GetCloudCachePropertyReq;
import com.galdarix.uhome.control.base.json.req.NetworkQualityReq;
import com.galdarix.uhome.control.base.json.resp.CloudBindDeviceResp;
import com.galdarix.uhome.control.base.json.resp.DeviceAttrReadResp;
import com.galdarix.uhome.control.base.json.resp.DeviceAttrWriteResp;
import com.galdarix.uhome.control.base.json.resp.DeviceBindInfoResp;
import com.galdarix.uhome.control.base.json.resp.DeviceOperResp;
import com.galdarix.uhome.control.base.json.resp.DeviceSetGatewayResp;
import com.galdarix.uhome.control.base.json.resp.GetCloudCacheAlarmResp;
import com.galdarix.uhome.control.base.json.resp.GetCloudCachePropertyResp;
import com.galdarix.uhome.control.base.json.resp.NetworkQualityResp;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

public class ControlBaseProtocol {

    /**
     * Every mapping this module's messages need is made here and nowhere else in this class, so a
     * new notify or response type has to be added here as well as in ProtocolConst.
     */
    public static void register() {
        // 注册消息协议
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_ALARM, DeviceAlarmNotify.class);
        // Notify classes are only mapped by name and have no request pair, because they arrive
        // without a request.
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_ATTR, DeviceAttrNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_STATE, DeviceStateNotify.class);
        // Each response name maps to one class, and the same class is reused below as the expected
        // answer for its request.
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_OPER, DeviceOperResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_ATTR_READ, DeviceAttrReadResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_ATTR_WRITE, DeviceAttrWriteResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_SET_GATEWAY, DeviceSetGatewayResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_BIND_INFO, DeviceBindInfoResp.class);
        // The network-quality and the two cloud-cache responses follow the same pattern as the
        // device operations above.
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_GET_NETWORK_QUALITY, NetworkQualityResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_GET_CACHE_PROPERTY, GetCloudCachePropertyResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_DEVICE_GET_CACHE_ALARM, GetCloudCacheAlarmResp.class);
        // The cloud bind response is the only cloud_ prefixed name registered here.
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_CLOUD_BIND_DEVICE, CloudBindDeviceResp.class);

        // 注册请求-应答协议对
        ProtocolProcessor.registerProtocolChecker(DeviceOperReq.class, DeviceOperResp.class);
        // The pairs below cover all nine response classes registered above, one request class
        // each.
        ProtocolProcessor.registerProtocolChecker(DeviceAttrReadReq.class, DeviceAttrReadResp.class);
        ProtocolProcessor.registerProtocolChecker(DeviceAttrWriteReq.class, DeviceAttrWriteResp.class);
        ProtocolProcessor.registerProtocolChecker(DeviceSetGatewayReq.class, DeviceSetGatewayResp.class);
        ProtocolProcessor.registerProtocolChecker(DeviceBindInfoReq.class, DeviceBindInfoResp.class);
        ProtocolProcessor.registerProtocolChecker(NetworkQualityReq.class, NetworkQualityResp.class);
        // Order between pairs does not matter here; each pair is registered independently of the
        // others.
        ProtocolProcessor.registerProtocolChecker(GetCloudCacheAlarmReq.class, GetCloudCacheAlarmResp.class);
        ProtocolProcessor.registerProtocolChecker(GetCloudCachePropertyReq.class, GetCloudCachePropertyResp.class);
        // The cloud bind pair closes the list; a request class without a pair here has no expected
        // response registered.
        ProtocolProcessor.registerProtocolChecker(CloudBindDeviceReq.class, CloudBindDeviceResp.class);
    }
}
