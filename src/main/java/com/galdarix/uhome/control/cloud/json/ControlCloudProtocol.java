/*
 * Registers the notification names from ProtocolConst with ProtocolProcessor, pairing each name
 * with the class that a JSON message of that name is parsed into. Per the comment on register, a
 * message is only parsed if its name was registered, so register has to run before such messages
 * arrive. The notify classes shown each return a new handler from getNotifyHandler, which takes
 * over once an object has been parsed.
 */
package com.galdarix.uhome.control.cloud.json;

import com.galdarix.uhome.control.cloud.json.notify.CloudBusinessNotify;
import com.galdarix.uhome.control.cloud.json.notify.CloudStateNotify;
import com.galdarix.uhome.control.cloud.json.notify.CloudTraceCbNotify;
import com.galdarix.uhome.control.cloud.json.notify.DeviceAddNotify;
import com.galdarix.uhome.control.cloud.json.notify.DeviceBindNotify;
import com.galdarix.uhome.control.cloud.json.notify.DeviceUnbindNotify;
import com.galdarix.uhome.control.cloud.json.notify.InvalidTokenNotify;
import com.galdarix.uhome.control.cloud.json.notify.ResourceConnectStateNotify;
import com.galdarix.uhome.control.cloud.json.notify.ResourceDataNotify;
import com.galdarix.uhome.control.cloud.json.notify.ResourceEventNotify;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

/**
 * 向json协议解析模块注册协议类
 */
public class ControlCloudProtocol {

    //只有注册了协议类，json串才能够被解析
    public static void register() {
        //notify
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_CLOUD_BUSINESS, CloudBusinessNotify.class);
        // Each call binds one name to one class; a name passed to the wrong class would give its
        // message the fields and handler of that class.
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_CLOUD_STATE, CloudStateNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_BIND, DeviceBindNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_UNBIND, DeviceUnbindNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_INVALID_TOKEN, InvalidTokenNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_ADD, DeviceAddNotify.class);
        // The trace callback name has no doc comment in ProtocolConst; here it maps to
        // CloudTraceCbNotify.
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_TRACE_CB, CloudTraceCbNotify.class);
        //P2P
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_RESOURCE_CONNECT_STATE, ResourceConnectStateNotify.class);
        // The next group are the p2p-marked names in ProtocolConst, bound to the resource notify
        // classes.
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_RESOURCE_DATA, ResourceDataNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_RESOURCE_EVENT, ResourceEventNotify.class);
    }
}
