/*
 * Value object holding the IP strings found for one host plus a ttl, which HttpDnsManager
 * multiplies by 1000 to get the cache timeout; toString labels it LocalIpInfo.
 */
package com.galdarix.library.okhttp.dns;

import java.util.List;

public class DnsIpInfo {
    List<String> ipList;
    int ttl;

    public List<String> getIpList() {
        return ipList;
    }

    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "LocalIpInfo{" +
                "ipList=" + ipList +
                ", ttl=" + ttl +
                '}';
    }
}
