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
        this.strategy.cancelTimer(this.strategy.coapRequest, this.strategy.requestHandle);
        this.strategy.coapRequest = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
        this.strategy.coapRequest.setPayload(coapRequestPayload.toString());
        this.strategy.coapRequest.setMulticast(1);
        this.strategy.coapRequest.setDestinationPort(5683);

        try {
            this.strategy.coapRequest.setDestination(InetAddress.getByName("192.168.43.255"));
        } catch (UnknownHostException e) {
            // ignored
        }

        this.strategy.coapRequest.setURI("192.168.43.255:5683/sys/awss/device/info/get");
        ALog.d("AWSS-AlinkPhoneApConfigStrat", "coap uri=" +
                "192.168.43.255:5683/sys/awss/device/info/get");
        DcTraceHelper.sendTrace("ALP_phoneApDiscoveryStart", (Map) null);
        this.strategy.requestHandle = CoapClient.getInstance().send(this.strategy.coapRequest,
                new DeviceInfoResponseHandler(this));
    }
}
