// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) exchange context
// (com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext), which can't be had; written from its
// callers in this project: the peer a request or reply came from.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPContext {
    private final String address;
    private final int port;

    public AlcsCoAPContext(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return address + ":" + port;
    }
}
