/*
 * Multicasts a CoAP GET with method awss.device.info.get to find devices on the phone's hotspot
 * subnet. Any earlier discovery request is cancelled first. The new request and its message id are
 * stored on the strategy as splitRequest and splitMessageId, so the next run can cancel them.
 * Replies go to DeviceInfoResponseHandler.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.tools.ALog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

class DeviceInfoGetTask implements Runnable {
    final PhoneApConfigStrategy strategy;

    DeviceInfoGetTask(PhoneApConfigStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        CoapRequestPayload coapRequestPayload = (new CoapRequestPayload()).new Builder()
                .setVersion("1.0").setParams(new HashMap()).setMethod("awss.device.info.get")
                .build();
        // Cancelling before the replacement keeps a single discovery request outstanding at a
        // time.
        this.strategy.cancelRequest(this.strategy.splitRequest, this.strategy.splitMessageId);
        this.strategy.splitRequest = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
        this.strategy.splitRequest.setPayload(coapRequestPayload.toString());
        this.strategy.splitRequest.setMulticast(1);
        this.strategy.splitRequest.setDestinationPort(5683);

        String host = System.getProperty("awss.phoneap.host", "192.168.43.255");
        try {
            this.strategy.splitRequest.setDestination(InetAddress.getByName(host));
        } catch (UnknownHostException e) {
            // ignored
        }

        // The URI is built from the same host string and port 5683 that were used for the
        // destination.
        this.strategy.splitRequest.setURI(host + ":5683/sys/awss/device/info/get");
        ALog.d("AWSS-AlinkPhoneApConfigStrat", "coap uri=" +
                host + ":5683/sys/awss/device/info/get");
        DcTraceHelper.sendTrace("ALP_phoneApDiscoveryStart", (Map) null);
        // The returned id is kept so that a later run, or the strategy, can cancel this request.
        this.strategy.splitMessageId = CoapClient.getInstance().sendRequest(this.strategy.splitRequest,
                new DeviceInfoResponseHandler(this));
    }
}
