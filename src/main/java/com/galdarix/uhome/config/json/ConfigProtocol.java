/*
 * Registers config-mode message types with ProtocolProcessor, with one static method per mode:
 * smartlink, softAP and no-password. Each method maps response message names from ProtocolConst to
 * the response classes they are parsed into. It then pairs each request class with the response
 * class expected for it. The methods share no state, and each touches only its own names and
 * classes.
 */
package com.galdarix.uhome.config.json;

import com.galdarix.uhome.config.json.req.ConfigGetSmartlinkErrNoReq;
import com.galdarix.uhome.config.json.req.NoPasswordRxAckReq;
import com.galdarix.uhome.config.json.req.SmartLinkConfigReq;
import com.galdarix.uhome.config.json.req.SmartLinkConfigStopReq;
import com.galdarix.uhome.config.json.req.SoftapConfigReq;
import com.galdarix.uhome.config.json.req.SoftapGetConfigInfoReq;
import com.galdarix.uhome.config.json.resp.ConfigGetSmartlinkErrNoResp;
import com.galdarix.uhome.config.json.resp.NoPasswordRxAckResp;
import com.galdarix.uhome.config.json.resp.SmartLinkConfigResp;
import com.galdarix.uhome.config.json.resp.SmartLinkConfigStopResp;
import com.galdarix.uhome.config.json.resp.SoftapConfigResp;
import com.galdarix.uhome.config.json.resp.SoftapGetConfigInfoResp;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

public class ConfigProtocol {

    public static void registerSmartlink(){
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_SMARTLINK_CONFIG, SmartLinkConfigResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_SMARTLINK_CONFIG_STOP, SmartLinkConfigStopResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_SMARTLINK_ERRINFO_GET, ConfigGetSmartlinkErrNoResp.class);
        // Checker pairs link a request class to its response class; the three names above and
        // these three pairs cover start, stop and error-number queries.
        ProtocolProcessor.registerProtocolChecker(SmartLinkConfigReq.class, SmartLinkConfigResp.class);
        ProtocolProcessor.registerProtocolChecker(SmartLinkConfigStopReq.class, SmartLinkConfigStopResp.class);
        ProtocolProcessor.registerProtocolChecker(ConfigGetSmartlinkErrNoReq.class, ConfigGetSmartlinkErrNoResp.class);
    }

    public static void registerSoftAP(){
        // The get-config-info response is registered under RESP_SOFTAP_APLIST_GET, whose string is
        // softap_get_config_info_resp.
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_SOFTAP_APLIST_GET, SoftapGetConfigInfoResp.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_SOFTAP_CONFIG, SoftapConfigResp.class);
        ProtocolProcessor.registerProtocolChecker(SoftapGetConfigInfoReq.class, SoftapGetConfigInfoResp.class);
        ProtocolProcessor.registerProtocolChecker(SoftapConfigReq.class, SoftapConfigResp.class);

    }

    public static void registerNoPassword(){
        // A single name and a single pair cover the no-password receive acknowledgement.
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_NOPASSWORD_RX_ACK, NoPasswordRxAckResp.class);
        ProtocolProcessor.registerProtocolChecker(NoPasswordRxAckReq.class, NoPasswordRxAckResp.class);
    }
}
