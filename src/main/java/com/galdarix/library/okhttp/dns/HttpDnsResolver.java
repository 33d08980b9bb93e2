/*
 * OkHttp Dns implementation that turns a host into addresses, preferring cached or HTTP-fetched
 * IPs from HttpDnsManager and falling back to the system resolver. IPv4 literals skip every
 * lookup. When the manager is disabled, only the cache and the system resolver are tried. When it
 * is enabled, a cache miss triggers fetchIps before the system fallback. Non-empty system results
 * are written back to the cache with ttl 300, so later calls in either mode can reuse them.
 */
package com.galdarix.library.okhttp.dns;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通过Httpdns解析域名，失败时使用系统DNS
 */
public class HttpDnsResolver implements Dns {

    private static final Dns systemDns = Dns.SYSTEM;

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        uSDKLogger.d("https dns lookup url:" + host);
        List<InetAddress> addressList = new ArrayList<>();
        // An empty or null host returns null instead of throwing.
        if(TextUtils.isEmpty(host)) return null;
        // Only dotted IPv4 literals are caught here, and getAllByName parses them without a DNS
        // query.
        if(isIpAddress(host)){//如果为ip直接返回
            addressList.addAll(Arrays.asList(InetAddress.getAllByName(host)));
            return addressList;
        }
        // With the switch off, the cache can still hold earlier system results put there by
        // cacheAddresses.
        if (!HttpDnsManager.getInstance().getEnabled().get()) {//dns解析开关未打开的情况
            DnsIpInfo ipInfo = getCachedInfo(host);
            if (HttpDnsManager.getInstance().hasIps(ipInfo)) {
                List<InetAddress> address = lookupAll(ipInfo.getIpList());
                uSDKLogger.d("https dns from cache return:" + address);
                return address;
            } else {
                List<InetAddress> addresses = systemDns.lookup(host);
                uSDKLogger.d("https dns disable url:" + host + " so with system lookup result:" + addresses);
                if (addresses != null && addresses.size() > 0) {
                    HttpDnsManager.getInstance().cacheAddresses(host, addresses);
                    return addresses;
                } else {
                    return null;
                }
            }
        }

        DnsIpInfo ipInfo = getCachedInfo(host);
        if (HttpDnsManager.getInstance().hasIps(ipInfo)) {
            List<InetAddress> address = lookupAll(ipInfo.getIpList());
            uSDKLogger.d("https dns from cache return:" + address);
            return address;
        }
        // fetchIps caches on success and returns only a flag, so the entry is read back from the
        // cache.
        if (HttpDnsManager.getInstance().fetchIps(host)) {
            ipInfo = getCachedInfo(host);
            if (HttpDnsManager.getInstance().hasIps(ipInfo)) {
                List<InetAddress> address = lookupAll(ipInfo.getIpList());
                uSDKLogger.d("https dns direct return:" + address);
                return address;
            }
        }
        uSDKLogger.d("https dns fail! so with system dns lookup");
        List<InetAddress> addresses = systemDns.lookup(host);
        uSDKLogger.d("https dns enable url:" + host + " so with system lookup result:" + addresses);
        if (addresses != null && addresses.size() > 0) {
            HttpDnsManager.getInstance().cacheAddresses(host, addresses);
            return addresses;
        } else {
            return null;
        }
    }

    /**
     * Each entry is an IP literal, so getAllByName only parses it; one unparsable string throws
     * UnknownHostException out of lookup. An empty list yields null.
     */
    private List<InetAddress> lookupAll(List<String> ips) throws UnknownHostException {
        List<InetAddress> addresses = new ArrayList<>();
        for (String ip : ips) {
            addresses.addAll(Arrays.asList(InetAddress.getAllByName(ip)));
        }
        if (addresses.size() > 0) {
            return addresses;
        }

        return null;
    }

    private DnsIpInfo getCachedInfo(String host) {
        return HttpDnsManager.getInstance().getCache().get(host);
    }

    private boolean isIpAddress(String value) {
        // 如果不是ip，按域名处理
        String regValue = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        boolean isIpAddress = false;
        if (value.length() >= 7 && value.length() <= 15) {
            isIpAddress = value.matches(regValue);
        }
        return isIpAddress;
    }
}
