/*
 * Runs on the executor to build and send a non-confirmable CoAP GET for device.info.get to port
 * 5683. The target is either the WLAN broadcast address or the given host. The request, and the id
 * that CoapClient returns, are stored on the manager so cancelRouterCheck can cancel them. Replies
 * go to a RouterInfoResponseHandler that holds this task.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.utils.WifiManagerUtil;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.tools.ALog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

class RouterInfoRequestTask implements Runnable {
    final RouterInfoManager manager;
    final boolean multicast;
    final String host;
    final ResultCallback callback;

    RouterInfoRequestTask(RouterInfoManager routerInfoManager, boolean flag, String host, ResultCallback resultCallback) {
        this.manager = routerInfoManager;
        multicast = flag;
        this.host = host;
        callback = resultCallback;
    }

    @Override
    public void run() {
        //设备信息查询
        CoapRequestPayload.Builder builder = (new CoapRequestPayload()).new Builder();
        // The body is version 1.0, empty params and the method name, sent as the payload's
        // toString.
        CoapRequestPayload requestPayload = builder.version("1.0").params(new HashMap()).method("device.info.get").build();

        manager.request = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
        String coapUri;
        if (multicast) {
            InetAddress address = WifiManagerUtil.getBroadcastAddress(WifiManagerUtil.getIpAddress(WifiManagerUtil.NetworkType.WLAN));
            manager.request.setDestination(address);
            manager.request.setMulticast(1);
            coapUri = address.getHostAddress() + ":" + "/sys/device/info/get";
        } else {
            try {
                // A host that does not resolve is only logged, and the remaining steps still run.
                manager.request.setDestination(InetAddress.getByName(host));
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            coapUri = host + ":" + "/sys/device/info/get";
        }
        manager.request.setDestinationPort(5683);
        manager.request.setURI(coapUri);
        ALog.d("AWSS-RouterUtils", "coapUri=" + coapUri);
        manager.request.setPayload(requestPayload.toString());
        // requestId is stored only after sendRequest returns, so a cancel that runs earlier finds
        // only the request object.
        manager.requestId = CoapClient.getInstance().sendRequest(manager.request, new RouterInfoResponseHandler(this));
    }
}
