package com.aliyun.alink.business.devicecenter;

class IpUtils {
    /**
     * DhcpInfo keeps addresses in network byte order, lowest octet first.
     */
    static String longToIp(long ip) {
        // Example: 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
