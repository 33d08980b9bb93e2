/*
 * Receives the replies to the router event subscription that RouterApConfigStrategy sends, and
 * turns them into log lines and trace events. Each payload is first read as an event wrapper; if
 * that throws, it is read again as a plain string result. It neither changes the strategy's state
 * nor reports any provisioning result.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.business.devicecenter.config.model.RouterAwssEventWrapper;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.tools.ALog;

class RouterEventSubscribeHandler implements IAlcsCoAPReqHandler {
    final RouterApConfigStrategy strategy;

    RouterEventSubscribeHandler(RouterApConfigStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onReqComplete(AlcsCoAPContext context, int code, AlcsCoAPResponse response) {
        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent onReqComplete");
        CoapResponsePayload<String> responsePayload;
        if (null != response) {
            ALog.llog((byte) 1, "AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent onReqComplete data=" + response.getPayloadString());
            try {
                CoapResponsePayload<RouterAwssEventWrapper> coapResponsePayload = JSONObject.parseObject(
                        response.getPayloadString()
                        , new RouterEventPayloadType(this).getType()
                );
                // A payload that parses but has no data sends no trace and is not retried as a
                // string.
                if (coapResponsePayload != null && coapResponsePayload.data != null) {
                    ALog.d("AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent onReqComplete eventType=" + coapResponsePayload.data.eventType);
                    DcTraceHelper.sendTrace("ALP_routerSubscribeNotify",
                            new MapBuilder(2).put("eventType", coapResponsePayload.data.eventType).getMap());
                }

            } catch (Exception e) {
                // Any exception from the first block, whether from parsing or from the trace call,
                // leads to a second parse in which data is read as a String.
                ALog.w("AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent onReqComplete1 exception = " + e);
                try {
                    responsePayload = JSONObject.parseObject(
                            response.getPayloadString()
                            , new StringPayloadType(this).getType()
                    );
                    // A data value of "success" in any letter case is traced as code 0. Any other
                    // data, including null, is traced as code -1 with the data in msg, and a null
                    // payload sends nothing.
                    if (responsePayload != null && "success".equalsIgnoreCase(responsePayload.data)) {
                        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent onReqComplete subscribeResult=" + responsePayload.data);
                        DcTraceHelper.sendTrace("ALP_routerSubscribeResult",
                                new MapBuilder(2).put("code", "0").put("msg", "success").getMap());
                    } else if (responsePayload != null) {
                        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent onReqComplete subscribeResult=" + responsePayload.data);
                        DcTraceHelper.sendTrace("ALP_routerSubscribeResult",
                                new MapBuilder(2).put("code", "-1").put("msg", "fail subscribeMsg=" + responsePayload.data).getMap());
                    }
                } catch (Exception e1) {
                    // A second failure is only logged.
                    ALog.w("AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent onReqComplete2 exception = " + e1);
                }
            }
        }
    }
}
