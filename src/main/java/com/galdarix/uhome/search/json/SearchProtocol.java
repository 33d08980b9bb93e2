/*
 * Binds each of the three search notify names in ProtocolConst to its notify class through
 * ProtocolProcessor.registerProtocol, so device update, device delete and smartlink ack messages
 * are each associated with their own BasicNotify subclass.
 */
package com.galdarix.uhome.search.json;

import com.galdarix.uhome.search.json.notify.DeviceDeleteNotify;
import com.galdarix.uhome.search.json.notify.DeviceUpdateNotify;
import com.galdarix.uhome.search.json.notify.SmartConfigAckNotify;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

public class SearchProtocol
{
    /**
     * 注册查找相关协议的处理类
     */
    public static void register()
    {
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_UPDATE, DeviceUpdateNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_DEVICE_DELETE, DeviceDeleteNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_SMART_ACK, SmartConfigAckNotify.class);
    }
}
