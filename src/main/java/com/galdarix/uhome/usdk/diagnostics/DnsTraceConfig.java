/*
 * Singleton that, when enabled, resolves every host name listed in the hostname string-array
 * resource. It hands the resulting name-to-address map to TraceManager as a DNS node. enabled
 * starts true and is held in an AtomicBoolean, so a setEnabled call on one thread is seen by
 * reportDns on another.
 */
package com.galdarix.uhome.usdk.diagnostics;

import android.content.Context;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.trace.report.TraceManager;
import com.galdarix.uhome.usdk.api.R;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DnsTraceConfig {

    private AtomicBoolean enabled = new AtomicBoolean(true);

    private DnsTraceConfig() {
    }

    public static DnsTraceConfig getInstance() {
        return InstanceHolder.instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public void reportDns() {
        uSDKLogger.d("DNSTrace enable = %s", enabled);
        //上报DNS解析结果
        if (enabled.get()) {
            uSDKLogger.d("parseDNS-->");
            Context context = ContextProvider.getInstance().getContext();
            String[] hostName = context.getResources().getStringArray(R.array.hostname);
            HashMap<String, String> hostList = new HashMap<>();
            // Runs on the caller's thread with one lookup per name. A name listed twice keeps only
            // its last result in the map.
            for (String str : hostName) {
                String host = NetworkUtil.resolveHostIp(str);
                hostList.put(str, host);
            }
            TraceManager.getInstance().addDnsNode(hostList);
        }
    }

    private static class InstanceHolder {

        private static DnsTraceConfig instance = new DnsTraceConfig();
    }
}
