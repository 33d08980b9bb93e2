// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) request
// (com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest), which can't be had; written from its
// callers in this project. Sent by AlcsCoAP.sendRequest; received requests reach IAlcsCoAPResHandler.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPRequest extends AlcsCoAPMessage {
    private int multicast = 0;
    private volatile boolean cancelled = false;

    AlcsCoAPRequest() {
    }

    public AlcsCoAPRequest(AlcsCoAPConstant.Code code, AlcsCoAPConstant.Type type) {
        this.code = code.value;
        this.type = type.value;
    }

    /**
     * A confirmable GET.
     */
    public static AlcsCoAPRequest newGet() {
        return new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.CON);
    }

    /**
     * 1 marks a request sent to a broadcast or multicast address: it is sent with broadcast on.
     */
    public void setMulticast(int multicast) {
        this.multicast = multicast;
    }

    public int getMulticast() {
        return multicast;
    }

    /**
     * Takes "host:port/path" (an optional "coap://" in front; port may be empty): a host given here
     * replaces the destination, a port the destination port, and the rest is the Uri-Path.
     */
    public void setURI(String uri) {
        if (uri == null) {
            return;
        }
        String rest = uri.startsWith("coap://") ? uri.substring("coap://".length()) : uri;
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        setPath(slash < 0 ? "" : rest.substring(slash));
        int colon = hostPort.lastIndexOf(':');
        String host = colon < 0 ? hostPort : hostPort.substring(0, colon);
        String port = colon < 0 ? "" : hostPort.substring(colon + 1);
        if (!host.isEmpty()) {
            destination = null;
            destinationHost = host;
        }
        if (!port.isEmpty()) {
            destinationPort = Integer.parseInt(port);
        }
    }

    /**
     * Drops the request: replies that arrive afterwards are not handed on.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
