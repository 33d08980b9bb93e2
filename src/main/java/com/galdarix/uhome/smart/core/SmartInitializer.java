/*
 * Ties each smart message name to the class it is parsed into by handing thirteen name and class
 * pairs to ProtocolProcessor. init is static and does all of its work in one pass. It keeps no
 * state of its own, so the registrations live wherever ProtocolProcessor stores them.
 */
package com.galdarix.uhome.smart.core;

import com.galdarix.uhome.smart.protocol.message.AuthTokenMessage;
import com.galdarix.uhome.smart.protocol.message.BindResultMessage;
import com.galdarix.uhome.smart.protocol.message.BindWindMessage;
import com.galdarix.uhome.smart.protocol.message.BusinessMessage;
import com.galdarix.uhome.smart.protocol.message.CloudMessage;
import com.galdarix.uhome.smart.protocol.message.CloudStateMessage;
import com.galdarix.uhome.smart.protocol.message.LocalKeyMessage;
import com.galdarix.uhome.smart.protocol.message.OperationMessage;
import com.galdarix.uhome.smart.protocol.message.ReadMessage;
import com.galdarix.uhome.smart.protocol.message.ServerConnectedMessage;
import com.galdarix.uhome.smart.protocol.message.ServerFailedMessage;
import com.galdarix.uhome.smart.protocol.message.UsdkRequestMessage;
import com.galdarix.uhome.smart.protocol.message.WriteMessage;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

/**
 * Registers the messages the core sends to the smart device service, so they can be parsed.
 */
public class SmartInitializer {

    /**
     * Must run before messages with these names are handled, since this is where their classes are
     * registered.
     */
    public static void init() {
        // The string is the message key and the class is the type it becomes. For example,
        // smart_auth_token_notify maps to AuthTokenMessage, whose getNotifyHandler returns an
        // AuthTokenNotify.
        ProtocolProcessor.registerProtocol("smart_auth_token_notify", AuthTokenMessage.class);
        ProtocolProcessor.registerProtocol("smart_bind_result_notify", BindResultMessage.class);
        ProtocolProcessor.registerProtocol("smart_bind_window_notify", BindWindMessage.class);
        ProtocolProcessor.registerProtocol("smart_business_notify", BusinessMessage.class);
        ProtocolProcessor.registerProtocol("smart_cloud_notify", CloudMessage.class);
        ProtocolProcessor.registerProtocol("smart_cloud_state_notify", CloudStateMessage.class);
        ProtocolProcessor.registerProtocol("smart_local_key_notify", LocalKeyMessage.class);
        ProtocolProcessor.registerProtocol("smart_oper_notify", OperationMessage.class);
        ProtocolProcessor.registerProtocol("smart_read_notify", ReadMessage.class);
        ProtocolProcessor.registerProtocol("smart_server_connected_notify", ServerConnectedMessage.class);
        ProtocolProcessor.registerProtocol("smart_server_failed_notify", ServerFailedMessage.class);
        ProtocolProcessor.registerProtocol("smart_usdk_request_notify", UsdkRequestMessage.class);
        // A new message type needs its own line here with a name of its own.
        ProtocolProcessor.registerProtocol("smart_write_notify", WriteMessage.class);
    }
}
