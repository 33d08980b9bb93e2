/*
 * Process-wide singleton, created on first getInstance through the holder class. It keeps the
 * tracing and DI switches (both start on), a map from business id to TraceImpl, and the span id
 * rules. Reports arrive from TraceImpl as finished maps (addTraceNode, addDINode) or from other
 * callers as raw maps that it completes (addDnsNode, addNetNode). All four end in sendEvent, which
 * hands the channel and map to TraceReporter and turns its boolean into RET_USDK_OK or
 * ERR_INTERNAL. Span ids are dotted numbers such as "0.1", "0.2" or "0.2.1", where a later sibling
 * increments the last part.
 */
package com.galdarix.uhome.trace.report;

import android.content.Context;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.trace.analytics.TraceReporter;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.trace.util.UuidGenerator;
import com.galdarix.uhome.usdk.base.api.ConnectionInfo;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Trace端到端跟踪统计接口类.
 */
public class TraceManager {

    /**
     * Filled by TraceImpl.createTrace and read by getTraceImpl; the latest trace for a business id
     * wins.
     */
    private HashMap<String, TraceImpl> traceImpls;

    private AtomicBoolean enabled;

    private AtomicBoolean diEnabled;

    private TraceManager() {
        this.traceImpls = new HashMap<String, TraceImpl>();
        this.enabled = new AtomicBoolean(true);
        this.diEnabled = new AtomicBoolean(true);
    }

    public static TraceManager getInstance() {
        return Holder.INSTANCE;
    }

    public void putTraceImpl(String businessId, final TraceImpl traceImpl) {
        this.traceImpls.put(businessId, traceImpl);
    }

    public boolean isEnabled() {
        return this.enabled.get();
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public boolean isDiEnabled() {
        return this.diEnabled.get();
    }

    public void setDiEnabled(boolean diEnabled) {
        this.diEnabled.set(diEnabled);
    }


    /**
     * Returns null, with an error log, when no trace was created for businessId.
     */
    public TraceImpl getTraceImpl(String businessId) {
        TraceImpl trace = this.traceImpls.get(businessId);
        if (trace == null) {
            uSDKLogger.e("no TraceImpl found in traceImplHashMap, App must call Trace.createTrace(businessId) first !!!");
        }
        return trace;
    }


    /**
     * 生成span.
     */
    void genSpanId(NodeTraceRecord nodeTrace, TraceSystem traceSystem, TraceNode appCsNode, TraceNode sdkCsNode, TraceNode sdkSrNode) {
        // Only APP and USDK get span ids; for MODULE the record's span id stays null and is
        // reported as "".
        switch (traceSystem) {
            case APP: {
                genAppSpanId(nodeTrace, appCsNode, sdkSrNode);
                break;
            }
            case USDK: {
                genSdkSpanId(nodeTrace, sdkCsNode, sdkSrNode);
                break;
            }
            default:
                break;
        }
    }

    private synchronized void genAppSpanId(final NodeTraceRecord nodeTrace, final TraceNode appCsNode, final TraceNode sdkSrNode) {
        if (nodeTrace == null) {
            return;
        }

        TraceNodeType type = nodeTrace.getNode().getType();
        if (type == null) {
            return;
        }

        switch (type) {
            case CS:
                // A first app CS with no earlier app CS or SDK SR starts at "0.1". Otherwise the
                // id continues from whichever earlier node exists by incrementing its last part,
                // so "0.1" becomes "0.2". A last part that is not an integer makes parseInt throw.
                if (appCsNode == null && sdkSrNode == null) {
                    nodeTrace.setSpanId("0.1");
                } else if (appCsNode == null) {
                    String spanId = sdkSrNode.getSpanId();
                    int pos = spanId.lastIndexOf(".") + 1;
                    String temp = spanId.substring(pos);
                    int count = Integer.parseInt(temp) + 1;
                    nodeTrace.setSpanId(spanId.substring(0, pos).concat(String.valueOf(count)));
                } else if (sdkSrNode == null) {
                    String spanId = appCsNode.getSpanId();
                    int pos = spanId.lastIndexOf(".") + 1;
                    String temp = spanId.substring(pos);
                    int count = Integer.parseInt(temp) + 1;
                    nodeTrace.setSpanId(spanId.substring(0, pos).concat(String.valueOf(count)));
                } else {
                    String appCsSpanId = appCsNode.getSpanId();
                    String sdkSrSpanId = sdkSrNode.getSpanId();
                    String spanId = appCsSpanId;
                    // Continues from whichever id is greater, comparing each dotted part as a
                    // number.
                    if (compareSpanIds(appCsSpanId, sdkSrSpanId) <= 0) {
                        spanId = sdkSrSpanId;
                    }
                    int pos = spanId.lastIndexOf(".") + 1;
                    String temp = spanId.substring(pos);
                    int count = Integer.parseInt(temp) + 1;
                    nodeTrace.setSpanId(spanId.substring(0, pos).concat(String.valueOf(count)));
                }
                break;
            case CR:
                // A CR shares the span id of the CS it answers, taken from the node's related CS.
                TraceNode csNode = nodeTrace.getNode().getRelatedCSNode();
                if (csNode != null) {
                    nodeTrace.setSpanId(csNode.getSpanId());
                } else {
                    uSDKLogger.e("genAppSpanId CR, but csNode is null!");
                }
                break;
            default:
                uSDKLogger.e("genAppSpanId type error!");
                break;
        }
    }

    /**
     * Returns a negative, zero or positive int. Parts are compared numerically, so "0.10" is
     * greater than "0.9". When one id is a prefix of the other, the longer one is greater.
     * Non-numeric parts make parseInt throw.
     */
    private static int compareSpanIds(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
            int diff = Integer.parseInt(pa[i]) - Integer.parseInt(pb[i]);
            if (diff != 0) {
                return diff;
            }
        }
        return pa.length - pb.length;
    }

    private void genSdkSpanId(final NodeTraceRecord nodeTrace, final TraceNode sdkCsNode, final TraceNode sdkSrNode) {
        if (nodeTrace == null) {
            return;
        }

        TraceNodeType type = nodeTrace.getNode().getType();
        // Here the related nodes come from the node itself, not from the TraceImpl fields;
        // appCsNode is the node's related CS.
        TraceNode appCsNode = nodeTrace.getNode().getRelatedCSNode();
        TraceNode srNode = nodeTrace.getNode().getRelatedSRNode();
        if (type == null) {
            return;
        }

        switch (type) {
            // An SDK CS made while handling a request becomes that SR's child, so SR "0.2" gives
            // "0.2.1". Otherwise it follows its related CS as the next sibling. With neither, the
            // span id stays null.
            case CS:
                if (srNode != null) { //关联SR
                    nodeTrace.setSpanId(srNode.getSpanId().concat(".1"));
                } else {
                    if (appCsNode != null) {
                        String spanId = appCsNode.getSpanId();
                        int pos = spanId.lastIndexOf(".") + 1;
                        String temp = spanId.substring(pos);
                        int count = Integer.parseInt(temp) + 1;
                        nodeTrace.setSpanId(spanId.substring(0, pos).concat(String.valueOf(count)));
                    }
                }
                break;
            case SR:
                // An SR answering an app CS shares that CS's id. A first SR with nothing before it
                // starts at "0.1", and a later one increments the previous SR's last part.
                if (appCsNode != null) {
                    nodeTrace.setSpanId(appCsNode.getSpanId());
                } else if (sdkSrNode == null) {
                    nodeTrace.setSpanId("0.1");
                } else {
                    String spanId = sdkSrNode.getSpanId();
                    int pos = spanId.lastIndexOf(".") + 1;
                    String temp = spanId.substring(pos);
                    int count = Integer.parseInt(temp) + 1;
                    nodeTrace.setSpanId(spanId.substring(0, pos).concat(String.valueOf(count)));
                }
                break;
            case SS:
                // SS and CR reuse the id of the SR or CS they answer; without it the id stays null
                // and only an error is logged.
                if (srNode != null) {
                    nodeTrace.setSpanId(srNode.getSpanId());
                } else {
                    uSDKLogger.e("genSDKSpanId SS, but srNode is null!");
                }
                break;
            case CR:
                if (appCsNode != null) {
                    nodeTrace.setSpanId(appCsNode.getSpanId());
                } else {
                    uSDKLogger.e("genSDKSpanId CR, but csNode is null!");
                }
                break;
            default:
                uSDKLogger.e("genSDKSpanId type error!");
                break;
        }
    }

    /**
     * Completes the caller's map in place with the DNS business id, app id, token (null sent as
     * "") and the current time, then sends it on the dns channel.
     */
    public ErrorConst addDnsNode(HashMap<String, String> map) {
        if (map == null) {
            uSDKLogger.i("addDNSNode error : map is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }
        map.put("bId", TraceActions.DNS);
        map.put("aId", ContextProvider.getInstance().getAppId());
        String token = ContextProvider.getInstance().getToken();
        map.put("tk", token == null ? "" : token);
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        // hashCode is taken once, before sending, and used in both log lines so they can be
        // matched.
        int num = map.hashCode();
        uSDKLogger.d("addDNSNode map<%d> is : <%s>", num, map);
        ErrorConst ret = sendEvent(TraceActions.DNS, map);
        uSDKLogger.d("addDNSNode sendEvent map<%d> ret %s", num, ret);
        return ret;
    }

    public ErrorConst addNetNode(HashMap<String, String> map) {
        if (map == null) {
            uSDKLogger.i("addNetNode error : map is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }
        // Each network node gets a fresh trace id and is marked as USDK before it goes out on the
        // net channel.
        String traceId = UuidGenerator.generate();
        map.put("uTraceId", traceId);
        map.put("bId", TraceActions.NET);
        map.put("aId", ContextProvider.getInstance().getAppId());
        map.put("sys", TraceSystem.USDK.name());
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        String version = ConnectionInfo.getInstance().getDeviceId();
        map.put("ver", version);
        int num = map.hashCode();
        uSDKLogger.d("addNetNode map<%d> is : <%s>", num, map);
        ErrorConst ret = sendEvent(TraceActions.NET, map);
        uSDKLogger.d("addNetNode sendEvent map<%d> ret %s", num, ret);
        return ret;
    }

    /**
     * Checks only the general switch; the channel comes from TraceImpl's channel map.
     */
    public ErrorConst addTraceNode(final String channel, HashMap<String, String> map) {
        if (!this.isEnabled()) {
            uSDKLogger.i("addTraceNode error : MODULE_UNSTARTED");
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (map == null) {
            uSDKLogger.i("addTraceNode error : map is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }
        int num = map.hashCode();
        uSDKLogger.d("addTraceNode map<%d> is : <%s>", num, map);
        ErrorConst ret = sendEvent(channel, map);
        uSDKLogger.d("addTraceNode sendEvent map<%d> ret %s", num, ret);
        return ret;
    }

    /**
     * Gated only by the DI switch, and always sent on the op channel.
     */
    public ErrorConst addDINode(HashMap<String, String> map) {
        if (!this.isDiEnabled()) {
            uSDKLogger.i("addDINode error : MODULE_UNSTARTED");
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (map == null) {
            uSDKLogger.i("addDINode error : map is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }
        int num = map.hashCode();
        uSDKLogger.d("addDINode map<%d> is : <%s>", num, map);
        ErrorConst ret = sendEvent(TraceActions.OP, map);
        uSDKLogger.d("addDINode sendEvent map<%d> ret %s", num, ret);
        return ret;
    }

    private ErrorConst sendEvent(String channel, HashMap<String, String> map) {
        final Context context = ContextProvider.getInstance().getContext();
        boolean ret = TraceReporter.getInstance().sendTraceEvent(context, channel, map);
        return ret ? ErrorConst.RET_USDK_OK : ErrorConst.ERR_INTERNAL;
    }

    private static class Holder {
        private static TraceManager INSTANCE = new TraceManager();
    }
}
