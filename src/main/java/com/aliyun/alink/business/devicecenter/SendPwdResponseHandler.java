/*
 * Handles the device's CoAP reply to the password or switch request. When the payload parses into
 * CoapResponsePayload<String> with code "200", it removes queued message 6, posts state 5 with
 * "Success", and calls strategy.onPwdSent with the application context. Empty payloads, other
 * codes and parse exceptions are only logged or ignored, so no state message is posted and any
 * queued message 6 stays in place.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.tools.ALog;

class SendPwdResponseHandler implements IAlcsCoAPReqHandler {
    final PhoneApConfigStrategy strategy;

    SendPwdResponseHandler(PhoneApConfigStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onReqComplete(AlcsCoAPContext objects, int i, AlcsCoAPResponse response) {
        ALog.llog((byte) 1, "AWSS-AlinkPhoneApConfigStrat", "onComplete contextId=" + objects +
                ",response=" + response);
        if (response != null) {
            try {
                if (!TextUtils.isEmpty(response.getPayloadString())) {
                    CoapResponsePayload<String> coapResponse = JSONObject.parseObject(response.getPayloadString(),
                            (new SendPwdTypeReference(this)).getType());
                    // The code is compared as the string "200"; any other value is ignored without
                    // a log entry.
                    if (coapResponse != null && "200".equals(coapResponse.code)) {
                        // Each use of eventHandler is null-checked, yet onPwdSent below still runs
                        // when the handler is null.
                        if (this.strategy.eventHandler != null) {
                            this.strategy.eventHandler.removeMessages(6);
                        }

                        if (this.strategy.eventHandler != null) {
                            this.strategy.eventHandler.sendStateMessage(5, "Success");
                        }

                        // This runs after the success state is posted, so listeners see state 5
                        // before the strategy's post-send step.
                        this.strategy.onPwdSent(AppContextHolder.getInstance().getAppContext());
                    }
                } else {
                    ALog.w("AWSS-AlinkPhoneApConfigStrat", "sendPwd payLoadEmpty, ignore.");
                }
            } catch (Exception e) {
                ALog.w("AWSS-AlinkPhoneApConfigStrat", "sendPwd parsePayloadException= " + e);
            }

        }
    }
}
