/*
 * Parses the device's CoAP reply to a Wi-Fi list request into
 * CoapResponsePayload<WiFiModelWrapper> and passes wifiList on to the listener. Once
 * strategy.wifiListFinished is true, replies are dropped before parsing, so late answers never
 * reach the listener. Null responses, a missing data or list field, and parse exceptions produce
 * no callback.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.hotspot.HotspotHelper;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.business.devicecenter.config.phoneap.WiFiModelWrapper;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.tools.ALog;

class WifiListResponseHandler implements IAlcsCoAPReqHandler {
    final HotspotHelper.IGetWiFiListListener listener;
    final PhoneApConfigStrategy strategy;

    WifiListResponseHandler(PhoneApConfigStrategy strategy, HotspotHelper.IGetWiFiListListener listener) {
        this.strategy = strategy;
        this.listener = listener;
    }

    @Override
    public void onReqComplete(AlcsCoAPContext objects, int i, AlcsCoAPResponse response) {
        ALog.llog((byte) 1, "AWSS-AlinkPhoneApConfigStrat", "getWifiList onReqComplete contextId=" + objects +
                ",response=" + response);
        if (response != null) {
            try {
                // The check runs before parsing, so replies that arrive after the list step has
                // ended cost no JSON work.
                if (this.strategy.wifiListFinished) {
                    ALog.w("AWSS-AlinkPhoneApConfigStrat", "getWiFiList Finished, return.");
                    return;
                }

                CoapResponsePayload<WiFiModelWrapper> payload =
                        JSONObject.parseObject(response.getPayloadString(),
                                (new WifiListTypeReference(this)).getType());
                if (payload != null && payload.data != null && payload.data.wifiList != null) {
                    this.listener.onResult(payload.data.wifiList);
                }
            } catch (Exception e) {
                ALog.w("AWSS-AlinkPhoneApConfigStrat", "getWiFiList onReqComplete exception." + e);
            }

        }
    }
}
