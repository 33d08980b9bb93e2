package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.utils.WifiManagerUtil;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;
import com.aliyun.alink.linksdk.tools.ALog;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's side of the local CoAP traffic with devices: requests it sends, and the requests
 * devices send to the phone on the paths it serves, which go to every handler added here.
 */
public class CoapClient {
    private static final String TAG = "AWSS-CoapClient";

    /**
     * Where devices are asked for their info when discovering; the Wi-Fi network's broadcast
     * address unless this system property names another.
     */
    public static final String DISCOVERY_HOST_PROPERTY = "awss.discovery.host";

    /**
     * Path on which devices online on the network announce themselves.
     */
    static final String DEVICE_NOTIFY_PATH = "/sys/device/info/notify";

    /**
     * Copy-on-write, so handlers can be added or removed while dispatch iterates on a pool thread.
     */
    private final List<IAlcsCoAPResHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * Maps each served path to its name. A path is registered with AlcsCoAP only the first time it
     * is put.
     */
    private final Map<String, String> servedPaths = new ConcurrentHashMap<>();
    /**
     * Keyed by payload + "@" + uri. A second send with the same key replaces the kept id, so only
     * the latest can be cancelled through unsubscribe.
     */
    private final Map<String, Long> subscriptions = new ConcurrentHashMap<>();

    private final IAlcsCoAPResHandler dispatcher = new IAlcsCoAPResHandler() {
        @Override
        public void onRecRequest(AlcsCoAPContext context, AlcsCoAPRequest request) {
            // handlers run on the pool, so a slow one does not hold up the socket
            ScheduledExecutors.execute(new DispatchRunnable(new DispatchTask(request)));
        }
    };

    static class InstanceHolder {
        private static final CoapClient INSTANCE = new CoapClient();
    }

    public static CoapClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CoapClient() {
        // The notify path is served from the start, so announcements reach whatever handlers are
        // added later.
        subscribe("deviceInfo", DEVICE_NOTIFY_PATH);
    }

    /**
     * Serves the path: requests devices send to it go to the handlers.
     */
    public void subscribe(String name, String path) {
        // A later subscribe to the same path only renames it; the resource is not registered
        // twice.
        if (servedPaths.put(path, name) == null) {
            AlcsCoAP.getInstance().registerResource(path, dispatcher);
        }
    }

    public void addHandler(IAlcsCoAPResHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IAlcsCoAPResHandler handler) {
        handlers.remove(handler);
    }

    public void registerRequestHandler(IAlcsCoAPResHandler handler) {
        addHandler(handler);
    }

    public void unregisterRequestHandler(IAlcsCoAPResHandler handler) {
        removeHandler(handler);
    }

    void dispatch(AlcsCoAPRequest request) {
        // Every handler gets the same context, built from the request's source. A null source
        // gives a null host.
        AlcsCoAPContext context = new AlcsCoAPContext(request.getSource() == null ? null : request.getSource().getHostAddress(),
                request.getSourcePort());
        for (IAlcsCoAPResHandler handler : handlers) {
            // An exception in one handler is logged and the remaining handlers still run.
            try {
                handler.onRecRequest(context, request);
            } catch (Exception e) {
                ALog.w(TAG, "dispatch handler=" + handler + " e=" + e);
            }
        }
    }

    /**
     * Sends the request; replies go to the handler until the request is cancelled.
     *
     * @return the id for cancelRequest, -1 when nothing was sent
     */
    public long sendRequest(AlcsCoAPRequest request, IAlcsCoAPReqHandler handler) {
        return AlcsCoAP.getInstance().sendRequest(request, handler);
    }

    /**
     * Sends payload as a confirmable GET to uri ("host:port/path"); kept as a subscription
     * until unsubscribe is called with the same payload and uri.
     */
    public long sendRequest(String payload, String uri, IAlcsCoAPReqHandler handler) {
        AlcsCoAPRequest request = AlcsCoAPRequest.newGet();
        request.setURI(uri);
        request.setPayload(payload);
        long id = sendRequest(request, handler);
        // -1 means nothing was sent, so nothing is kept to cancel.
        if (id != -1) {
            subscriptions.put(payload + "@" + uri, id);
        }
        return id;
    }

    public void unsubscribe(String payload, String uri) {
        Long id = subscriptions.remove(payload + "@" + uri);
        if (id != null) {
            cancelRequest(id);
        }
    }

    public void cancelSubscription(String payload, String uri) {
        unsubscribe(payload, uri);
    }

    public void cancelRequest(long id) {
        AlcsCoAP.getInstance().cancelRequest(id);
    }

    /**
     * Answers a request a device sent with {"id":..,"code":200}.
     */
    void sendResponse(AlcsCoAPRequest request, String id) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("id", id);
        payload.put("code", 200);
        // Answered with CONTENT (2.05).
        AlcsCoAP.getInstance().sendResponse(request, AlcsCoAPConstant.ResponseCode.CONTENT,
                com.alibaba.fastjson.JSON.toJSONString(payload));
    }

    /**
     * Asks every device on the network for its info; the replies go to the chain.
     */
    void handle(CoapDiscoveryChain chain) {
        // The property takes precedence over the Wi-Fi broadcast address, for example to query one
        // device by its own address.
        String host = System.getProperty(DISCOVERY_HOST_PROPERTY);
        if (host == null) {
            InetAddress broadcast = WifiManagerUtil.getBroadcastAddress(WifiManagerUtil.getIpAddress(WifiManagerUtil.NetworkType.WLAN));
            host = broadcast == null ? null : broadcast.getHostAddress();
        }
        if (host == null) {
            ALog.w(TAG, "discovery skipped, no Wi-Fi network.");
            return;
        }
        CoapRequestPayload payload = new CoapRequestPayload().new Builder()
                .version("1.0")
                .params(new HashMap<String, String>())
                .method("device.info.get")
                .build();
        // Non-confirmable and multicast: many devices may answer one request, and the request is
        // not retransmitted.
        AlcsCoAPRequest request = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
        request.setMulticast(1);
        // 5683 is the default CoAP port.
        request.setURI(host + ":5683/sys/device/info/get");
        request.setPayload(payload.toString());
        // The previous round's query is cancelled first, so only the latest queryId stays live.
        chain.cancelQuery();
        chain.queryId = sendRequest(request, new LocalDeviceFoundListener(chain));
    }
}
