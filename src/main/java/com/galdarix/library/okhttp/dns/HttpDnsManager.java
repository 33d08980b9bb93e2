/*
 * Resolves host names to IP strings over an HTTP endpoint and keeps the results in a timeout
 * cache, shared through one lazily created instance. fetchIps asks the NetworkManager client,
 * parses the JSON reply and passes any IPs to cacheIps. cacheAddresses stores system DNS results
 * in the same form with a fixed ttl of 300. Callers read the enabled flag to choose a path, and
 * switching it empties the cache. The cache callbacks only log expired entries.
 */
package com.galdarix.library.okhttp.dns;

import com.galdarix.library.common.logger.uSDKLogger;
import okhttp3.Response;
import com.galdarix.library.okhttp.api.NetworkManager;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过HttpDns获取域名对应的ip并缓存
 */

public class HttpDnsManager {

    /**
     * Read once at class load from system properties, with built-in defaults when a property is
     * unset.
     */
    public static String primaryHost = System.getProperty("galdarix.httpdns.primary", "httpdns.wangsucloud.com");//主备解析
    public static String backupHost = System.getProperty("galdarix.httpdns.backup", "edge.wshttpdns.com");
    private NetworkManager client;
    private AtomicBoolean enabled;
    private com.galdarix.library.common.util.TimeoutCache<String, DnsIpInfo> cache;

    public static HttpDnsManager getInstance() {
        return HttpDnsManager.InstanceHolder.instance;
    }

    /**
     * Does nothing when the value is unchanged; otherwise the cache is cleared before the flag
     * flips, so entries gathered under the old setting are dropped.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled.get() == enabled) return;
        cache.clear();
        this.enabled.set(enabled);
    }

    private HttpDnsManager() {
        client = NetworkManager.getNewClient(5, TimeUnit.SECONDS, false);
        enabled = new AtomicBoolean(true);
        cache = new com.galdarix.library.common.util.TimeoutCache<String, DnsIpInfo>() {
            @Override
            public void onTimeout(String s, DnsIpInfo localIpInfo) {
                uSDKLogger.d("HttpDns onTimeout <%s>", s);
            }

            @Override
            public void onWarnTimeout(String s, DnsIpInfo localIpInfo) {
                uSDKLogger.d("HttpDns warnTimeout <%s>", s);
            }
        };
    }

    /**
     * Returns true only when at least one IP was parsed, and in that case they are already cached.
     * A null response, a non-success status, an IOException or malformed JSON leaves the list
     * empty and gives false, because the return inside finally decides the result from the
     * collected list.
     */
    public boolean fetchIps(String host) {
        List<String> ipList = new ArrayList<>();
        int ttl = 0;
        try {
            Response response = client.getIpByHost(host);
            if (response != null) {
                if (response.isSuccessful()) {
                    uSDKLogger.d("HttpDns response <%s>", response.toString());
                    String bodyStr = response.body().string();
                    uSDKLogger.d("HttpDns response body <%s>", bodyStr);
                    JSONObject responseObject = new JSONObject(bodyStr);
                    // Expects a body shaped like {"data":{"<host>":{"ips":[...],"ttl":n}}}, keyed
                    // by the exact host string that was queried.
                    JSONArray ipArray = responseObject.getJSONObject("data").getJSONObject(host).optJSONArray("ips");
                    ttl = responseObject.getJSONObject("data").getJSONObject(host).optInt("ttl");
                    // A missing or non-positive ttl falls back to 300, so a reply with "ttl":0
                    // reaches cacheIps as 300 and becomes a timeout of 300000.
                    ttl = ttl > 0 ? ttl : 300;
                    for (int i = 0; i < ipArray.length(); i++) {
                        ipList.add(ipArray.optString(i));
                    }
                }
            }
        } catch (IOException ioException) {
            uSDKLogger.e("HttpDns exception<%s>", ioException.toString());
            ioException.printStackTrace();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } finally {
            if (ipList.size() > 0) {
                cacheIps(host, ipList, ttl);
                return true;
            } else {
                return false;
            }
        }
    }

    public DnsIpInfo cacheIps(String host, List<String> ips, int ttl) {
        DnsIpInfo ipInfo = new DnsIpInfo();
        ipInfo.setIpList(ips);
        ipInfo.setTtl(ttl);
        cache.put(host, ipInfo, ipInfo.ttl * 1000);
        return ipInfo;
    }

    /**
     * Converts system DNS results to their text form so they share the cache format of HTTP
     * results, always with ttl 300.
     */
    public void cacheAddresses(String host, List<InetAddress> addresses) {
        DnsIpInfo ipInfo = new DnsIpInfo();
        List<String> ipList = new ArrayList<>();
        for (InetAddress address : addresses) {
            ipList.add(address.getHostAddress());
        }
        ipInfo.setIpList(ipList);
        ipInfo.setTtl(300);
        cache.put(host, ipInfo, ipInfo.ttl * 1000);
    }

    /**
     * False for a null info, a null list or an empty list, so callers can test a cache lookup
     * result directly.
     */
    public boolean hasIps(DnsIpInfo ipInfo) {
        if (ipInfo != null) {
            List<String> ipList = ipInfo.getIpList();
            return ipList != null && ipList.size() > 0;
        }
        return false;
    }

    public com.galdarix.library.common.util.TimeoutCache<String, DnsIpInfo> getCache() {
        return cache;
    }

    public AtomicBoolean getEnabled() {
        return enabled;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization ensures that happens once.
     */
    private static class InstanceHolder {

        private static HttpDnsManager instance = new HttpDnsManager();
    }
}
