/*
 * Registers this module's JSON protocol mapping with the shared ProtocolProcessor: four response
 * type names bound to their response classes, then four request classes paired with the response
 * class expected for them. NoumenonControlService calls registerProtocols from its constructor, so
 * the mapping is in place before that service builds any request.
 */
package com.galdarix.uhome.control.noumenon.protocol;

import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceAttrReadReq;
import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceAttrWriteReq;
import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceConnReq;
import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceOperReq;
import com.galdarix.uhome.control.noumenon.protocol.resp.NoumenonDeviceAttrReadResp;
import com.galdarix.uhome.control.noumenon.protocol.resp.NoumenonDeviceAttrWriteResp;
import com.galdarix.uhome.control.noumenon.protocol.resp.NoumenonDeviceOperResp;
import com.galdarix.uhome.control.noumenon.protocol.resp.NoumenonDeviceResp;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

public class ProtocolRegistrar {

    public static void registerProtocols() {
        // Each string key is tied to exactly one response class, so renaming a key changes which
        // name ProtocolProcessor associates with that class.
        ProtocolProcessor.registerProtocol("noumenon_device_resp", NoumenonDeviceResp.class);
        ProtocolProcessor.registerProtocol("noumenon_device_attr_read_resp", NoumenonDeviceAttrReadResp.class);
        ProtocolProcessor.registerProtocol("noumenon_device_attr_write_resp", NoumenonDeviceAttrWriteResp.class);
        ProtocolProcessor.registerProtocol("noumenon_device_oper_resp", NoumenonDeviceOperResp.class);

        // each request type is checked against its matching response type
        ProtocolProcessor.registerProtocolChecker(NoumenonDeviceConnReq.class, NoumenonDeviceResp.class);
        // Connection requests cover both connect and disconnect and pair with the generic
        // NoumenonDeviceResp, while reads, writes and operations each pair with their own response
        // class.
        ProtocolProcessor.registerProtocolChecker(NoumenonDeviceAttrReadReq.class, NoumenonDeviceAttrReadResp.class);
        ProtocolProcessor.registerProtocolChecker(NoumenonDeviceAttrWriteReq.class, NoumenonDeviceAttrWriteResp.class);
        ProtocolProcessor.registerProtocolChecker(NoumenonDeviceOperReq.class, NoumenonDeviceOperResp.class);
    }
}
