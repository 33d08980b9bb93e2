/*
 * Turns one DITraceNode into the flat string map that TraceImpl.addDITraceNode passes to
 * TraceManager.addDINode. The constructor fixes the trace id, the node, the system read from the
 * node's "sys" extend entry, and the creation time. App id, token and ntype are filled lazily from
 * ContextProvider and NetworkUtil the first time toMap reads them. toMap chooses its extra keys by
 * system: APP and USDK get time, app id, version and token, while MODULE gets span.
 */
package com.galdarix.uhome.trace.report;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.trace.api.DITraceNode;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.HashMap;

public class DITraceRecord {

    private String traceId;

    private String appId;
    private String token;
    private TraceSystem sys;
    private long timestamp;
    private long span;

    private DITraceNode node;
    private String ntype;

    private static final String DI_STEP = "DI";

    DITraceRecord(final String traceId, final DITraceNode node) {
        setTraceId(traceId);
        setNode(node);
        // TraceSystem.parse never returns null: a missing "sys" entry makes valueOf(null) throw,
        // and that case, like an unknown name, falls back to APP.
        setSys(TraceSystem.parse(node.getExtendInfo().get("sys")));
        setTimestamp(System.currentTimeMillis());
    }

    public String getTraceId() {
        return this.traceId;
    }

    public void setTraceId(final String traceId) {
        this.traceId = traceId;
    }

    /**
     * Caches the first non-empty app id; while ContextProvider gives null or empty, every call
     * asks it again.
     */
    public String getAppId() {
        if(TextUtils.isEmpty(this.appId)) {
            setAppId(ContextProvider.getInstance().getAppId());
        }
        return this.appId;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public String getToken() {
        if(TextUtils.isEmpty(this.token)) {
            setToken(ContextProvider.getInstance().getToken());
        }
        return this.token;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public TraceSystem getSys() {
        return this.sys;
    }

    public void setSys(final TraceSystem sys) {
        this.sys = sys;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSpan() {
        return this.span;
    }

    public void setSpan(final long span) {
        this.span = span;
    }

    public DITraceNode getNode() {
        return this.node;
    }

    public void setNode(final DITraceNode node) {
        this.node = node;
    }

    /**
     * Computed only once per record, because every branch below stores a non-empty value. Network
     * types 0 and 4 give "2", 1 and 9 give "1", 7 gives "3", and any other value gives "0".
     */
    private String getNtype() {
        if(TextUtils.isEmpty(this.ntype)) {
            int networkType = NetworkUtil.getActiveNetworkType(ContextProvider.getInstance().getContext());
            // 将网络类型映射为上报的 ntype 值
            switch (networkType) {
                case 0:
                    setNtype("2");
                    break;
                case 1:
                    setNtype("1");
                    break;
                case 4:
                    setNtype("2");
                    break;
                case 7:
                    setNtype("3");
                    break;
                case 9:
                    setNtype("1");
                    break;
                default:
                    setNtype("0");
                    break;
            }
        }
        return this.ntype;
    }

    public void setNtype(String ntype) {
        this.ntype = ntype;
    }

    public HashMap<String, String> toMap() {
        final HashMap<String, String> traceMap = new HashMap<String, String>();

        putItem(traceMap, this.getTraceId(), "uTraceId");
        // DI records always send the span id as an empty string.
        putItem(traceMap, "", "uSpanId");
        putItem(traceMap, this.getNtype(), "ntype");

        putItem(traceMap, DI_STEP, "step");
        putItem(traceMap, node.getBusinessId(), "bId");

        // Falls back to APP only if setSys(null) was called, since the constructor always stores a
        // parsed value.
        TraceSystem system = this.getSys();
        if(null == system) {
            system = TraceSystem.APP;
        }
        putItem(traceMap, system.name(), "sys");

        switch (system) {
            case APP:
            case USDK:{
                putItem(traceMap, String.valueOf(this.getTimestamp()), "ts");
                putItem(traceMap, this.getAppId(), "aId");
                putItem(traceMap, node.getVersion(), "ver");
                putItem(traceMap, this.getToken(), "tk");
                break;
            }
            // span stays 0 unless setSpan was called, so MODULE records normally report "0".
            case MODULE:{
                putItem(traceMap, String.valueOf(this.getSpan()), "span");
                break;
            }
            default:
                break;
        }

        putItem(traceMap, node.getCode(), "code");
        putItem(traceMap, node.getDeviceId(), "dId");
        putItem(traceMap, node.getBusinessName(), "bName");
        // Added last, so extend entries replace any same-named key set above; an extend "sys" of
        // "xyz" is reported as "xyz" even though the record parsed it as APP.
        traceMap.putAll(node.getExtendInfo());
        return traceMap;
    }

    /**
     * Keeps every key present: a null value is logged and stored as "".
     */
    private void putItem(HashMap<String, String> map, String item, String key) {
        if (item == null) {
            uSDKLogger.e("putItem2map Error, %s is null", key);
            map.put(key, "");
        } else {
            map.put(key, item);
        }
    }
}
