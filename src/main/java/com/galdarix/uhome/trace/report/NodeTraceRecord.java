/*
 * Builds the report map for one TraceNode added through TraceImpl.addNode. fillSpan must run
 * first. It asks TraceManager.genSpanId to assign this record's dotted span id from the previous
 * CS and SR nodes handed in, then works out the elapsed span for response nodes. toMap then copies
 * the span id, business id, app id, optional token and span, the system and the node's own fields
 * into a map.
 */
package com.galdarix.uhome.trace.report;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.HashMap;

public class NodeTraceRecord {

    private String businessId;

    private String spanId;

    private TraceSystem sys;

    private long span;

    private TraceNode node;

    NodeTraceRecord(final TraceNode node, final String businessId, final TraceSystem sys) {
        setNode(node);
        setBusinessId(businessId);
        setSys(sys);
    }

    private String getBusinessId() {
        return this.businessId;
    }

    private void setBusinessId(final String businessId) {
        this.businessId = businessId;
    }

    String getSpanId() {
        return this.spanId;
    }

    void setSpanId(final String spanId) {
        this.spanId = spanId;
    }

    public TraceSystem getSys() {
        return this.sys;
    }

    protected void setSys(final TraceSystem sys) {
        this.sys = sys;
    }

    private String getAppId() {
        return ContextProvider.getInstance().getAppId();
    }

    private long getSpan() {
        return this.span;
    }

    private void setSpan(final long span) {
        this.span = span;
    }

    TraceNode getNode() {
        return this.node;
    }

    private void setNode(final TraceNode node) {
        this.node = node;
    }

    /**
     * Always returns RET_USDK_OK. Span is this node's timestamp minus that of its matching
     * request: a CR measures from the last app CS under APP or the last SDK CS under USDK, and an
     * SS from the last SDK SR under USDK. For example, a CR at 1500 after an app CS at 1200 gets
     * span 300; other combinations leave span at 0.
     */
    public ErrorConst fillSpan(final TraceSystem traceSystem, final TraceNode appCsNode, final TraceNode sdkCsNode, final TraceNode sdkSrNode) {
        TraceManager.getInstance().genSpanId(this, traceSystem, appCsNode, sdkCsNode, sdkSrNode);
        if (this.getNode() != null) {
            long timestamp = this.getNode().getTimestamp();
            switch (this.getNode().getType()) {
                case CR:
                    if(TraceSystem.APP == traceSystem && appCsNode != null) {
                        this.setSpan(timestamp - appCsNode.getTimestamp());
                    } else if(TraceSystem.USDK == traceSystem && sdkCsNode != null) {
                        this.setSpan(timestamp - sdkCsNode.getTimestamp());
                    }
                    break;
                case SS:
                    if(TraceSystem.USDK == traceSystem && sdkSrNode != null) {
                        this.setSpan(timestamp - sdkSrNode.getTimestamp());
                    }
                    break;
                default:
                    break;
            }
        }
        return ErrorConst.RET_USDK_OK;
    }

    /**
     * Requires fillSpan first, otherwise uSpanId is "" and span is left out.
     */
    HashMap<String, String> toMap(){
        HashMap<String, String> traceMap = new HashMap<String, String>();

        putItem(traceMap, this.getSpanId(), "uSpanId");
        putItem(traceMap, this.getBusinessId(), "bId");
        putItem(traceMap, this.getAppId(), "aId");

        // Unlike the span id, the token key is dropped entirely when empty rather than sent as "".
        String token = ContextProvider.getInstance().getToken();
        if(!TextUtils.isEmpty(token)) {
            putItem(traceMap, token, "tk");
        }

        // A zero span, the default when fillSpan found no matching node, is omitted, and so is a
        // negative one.
        if(this.getSpan() > 0) {
            putItem(traceMap, String.valueOf(this.getSpan()), "span");
        }

        TraceSystem sys = this.getSys();
        if (sys == null) {
            uSDKLogger.d("getTraceMap Error, sys is null");
        } else {
            putItem(traceMap, sys.name(), "sys");
        }

        // A null node or system is only logged and its keys are skipped, so the map can lack
        // uTraceId and step. Node extend entries go in last and override keys set above.
        TraceNode traceNode = this.getNode();
        if (traceNode == null) {
            uSDKLogger.d("getTraceMap Error, traceNode is null");
        } else {
            putItem(traceMap, traceNode.getTraceId(), "uTraceId");
            putItem(traceMap, traceNode.getType().name(), "step");
            putItem(traceMap, String.valueOf(traceNode.getTimestamp()), "ts");
            putItem(traceMap, traceNode.getBusinessName(), "bName");
            putItem(traceMap, traceNode.getProtocol(), "prot");
            traceMap.putAll(traceNode.getExtendInfo());
        }

        return traceMap;
    }

    private void putItem(HashMap<String, String> map, String item, String key) {
        if (item == null) {
            uSDKLogger.e("putItem2map Error, %s is null", key);
            map.put(key, "");
        } else {
            map.put(key, item);
        }
    }
}
