/*
 * Handles incoming CoAP requests in which a device announces its own info during phone-AP
 * discovery. For the device info notify method it parses the JSON payload into a LocalDevice and
 * posts a UI-thread task that reports new devices to the discovery listener. It then answers the
 * request.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.hotspot.HotspotHelper;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.alink.linksdk.tools.ThreadTools;

public class PhoneApAhaNotifyHandler extends DeviceCenterTask<HotspotHelper.IPAPDiscoveryListener, LocalDevice> {

    public PhoneApAhaNotifyHandler(HotspotHelper.IPAPDiscoveryListener discoveryListener) {
        super(discoveryListener);
    }

    @Override
    protected void parseRequestPayload(AlcsCoAPRequest request) {
        super.parseRequestPayload(request);
        // Replaces the payload with one typed as CoapRequestPayload<LocalDevice>, so that params
        // is a LocalDevice rather than a generic JSON value.
        payload = JSONObject.parseObject(request.getPayloadString(), new PhoneApNotifyPayloadType(this).getType());
    }

    @Override
    public void onRecRequest(AlcsCoAPContext context, AlcsCoAPRequest request) {
        ALog.d("AWSS-PhoneApAhaNotifyHandler", "onRecRequest");
        super.onRecRequest(context, request);
        // payload is read right after the superclass call, so it must already be parsed by then.
        // Requests with any other method get no response from this override.
        if ("awss.device.info.notify".equals(payload.method)) {
            ALog.d("AWSS-PhoneApAhaNotifyHandler", "onRecRequest COAP_METHOD_AWSS_DEVICE_INFO_NOTIFY");
            if (payload.params == null) {
                ALog.d("AWSS-PhoneApAhaNotifyHandler", "onRecRequest COAP_METHOD_AWSS_DEVICE_INFO_NOTIFY payload.params=null.");
            } else {
                // The listener is called on the UI thread with the device the task took from this
                // payload when it was queued.
                ThreadTools.runOnUiThread(new PhoneApDeviceNotifyTask(this));
            }
            // sendResponse runs whether or not params was present in the notify.
            sendResponse(request);
        }
    }
}
