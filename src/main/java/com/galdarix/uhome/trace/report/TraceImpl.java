/*
 * Holds one end-to-end trace: a UUID trace id fixed at creation, a business id, and the last app
 * CS, SDK CS and SDK SR nodes seen. createTrace registers the trace with TraceManager under its
 * business id, while createDITrace makes an unregistered one used for DI nodes. Each addNode goes
 * through buildNodeMap, which lets NodeTraceRecord derive the span id and span from the remembered
 * nodes and then updates them. The order in which nodes are added therefore decides their ids.
 */
package com.galdarix.uhome.trace.report;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.trace.api.DITraceNode;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.trace.util.UuidGenerator;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

import java.util.HashMap;
import java.util.Map;

/**
 * 端到端的追踪.
 */

public class TraceImpl {
    // traceNode业务Id和对应的跟踪通道映射
    private static Map<String, String> CHANNEL_MAP = new HashMap<String, String>(4);

    static {
        // COMMON shares the bind channel; business ids absent from this map give a null channel in
        // addNode.
        CHANNEL_MAP.put(TraceActions.BIND, TraceActions.BIND);
        CHANNEL_MAP.put(TraceActions.COMMON, TraceActions.BIND);
        CHANNEL_MAP.put(TraceActions.DNS, TraceActions.DNS);
        CHANNEL_MAP.put(TraceActions.NET, TraceActions.NET);
    }

    /**
     * 本次业务的追踪id.
     */
    private String traceId;

    /**
     * 业务id, 用于标识端到端的一次业务能力.
     */
    private String businessId;

    private TraceNode appCsNode;

    private TraceNode sdkCsNode;

    private TraceNode sdkSrNode;

    private TraceImpl() {
        setTraceId(UuidGenerator.generate());
    }

    /**
     * Returns null when tracing is disabled or businessId is empty; a second trace for the same
     * businessId replaces the first in TraceManager's map.
     */
    public static TraceImpl createTrace(String businessId) {
        if (!TraceManager.getInstance().isEnabled()) {
            uSDKLogger.e("createTraceImpl error: trace not enable");
            return null;
        }

        if (TextUtils.isEmpty(businessId)) {
            uSDKLogger.e("createTraceImpl error, businessId is null or empty!");
            return null;
        }

        TraceImpl trace = new TraceImpl();
        trace.setBusinessId(businessId);
        TraceManager.getInstance().putTraceImpl(businessId, trace);
        return trace;
    }

    /**
     * The business id stays null and the trace is not put in TraceManager, so getTraceImpl cannot
     * find it.
     */
    public static TraceImpl createDITrace() {
        if (!TraceManager.getInstance().isEnabled()) {
            uSDKLogger.e("createDITraceImpl error: trace not enable");
            return null;
        }

        TraceImpl trace = new TraceImpl();
        trace.setBusinessId(null);
        return trace;
    }

    public String getTraceId() {
        return this.traceId;
    }

    private void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    private String getBusinessId() {
        return this.businessId;
    }

    private void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * 追踪一次业务的链路.
     *
     * @param node 链路的节点.
     * @return 添加追踪节点的结果.
     */
    public ErrorConst addNode(TraceNode node) {
        return addNode(node, TraceSystem.APP);
    }

    /**
     * The channel is looked up from this trace's business id, not from the node.
     */
    public ErrorConst addNode(TraceNode node, TraceSystem sys) {
        uSDKLogger.d("addTraceNode node: %s, sys: %s", node, sys);

        if (!TraceManager.getInstance().isEnabled()) {
            uSDKLogger.e("addTraceNode error: trace not enable");
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (node == null) {
            uSDKLogger.e("addTraceNode error: node is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        if (TextUtils.isEmpty(this.getTraceId())) {
            uSDKLogger.e("addTraceNode error: traceId is empty!");
            return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED;
        }

        return TraceManager.getInstance().addTraceNode(CHANNEL_MAP.get(businessId), buildNodeMap(node, sys));
    }

    /**
     * 上报DI节点, customTraceId 为空时使用本次追踪的traceId.
     */
    public ErrorConst addDITraceNode(String customTraceId, DITraceNode node) {
        uSDKLogger.d("addDITraceNode node: %s", node);

        if (!TraceManager.getInstance().isEnabled()) {
            uSDKLogger.e("addDITraceNode error: trace not enable");
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (node == null) {
            uSDKLogger.e("addDITraceNode error: node is null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        DITraceRecord diTrace = null;
        // An empty customTraceId falls back to this trace's id; a non-empty one is used even when
        // this trace's own id is empty. DI nodes pass two gates: the general enabled flag here and
        // the DI flag in addDINode.
        if(TextUtils.isEmpty(customTraceId)) {
            if (TextUtils.isEmpty(this.getTraceId())) {
                uSDKLogger.e("addDITraceNode error: traceId is empty!");
                return ErrorConst.ERR_USDK_TRACE_IS_NOT_STARTED;
            }
            diTrace = new DITraceRecord(this.getTraceId(), node);

        } else {
            uSDKLogger.e("customTraceId = %s", customTraceId);
            diTrace = new DITraceRecord(customTraceId, node);
        }

        return TraceManager.getInstance().addDINode(diTrace.toMap());
    }

    /**
     * Synchronized so that reading and replacing the remembered nodes happens as one step per
     * trace.
     */
    private synchronized HashMap<String, String> buildNodeMap(TraceNode node, TraceSystem sys) {
        if (node != null) {
            // 客户端上报的CS节点关联上一个客户端CS节点
            if (TraceSystem.APP == sys && TraceNodeType.CS == node.getType() && appCsNode != null) {
                node.setRelatedCSNode(appCsNode);
            }
            // Overwrites any trace id the caller put on the node.
            node.setTraceId(getTraceId());
        }

        NodeTraceRecord nodeTrace = new NodeTraceRecord(node, getBusinessId(), sys);
        // Must run before the fields are updated below, so the span id and span come from the
        // previous nodes and not from this one.
        nodeTrace.fillSpan(sys, appCsNode, sdkCsNode, sdkSrNode);

        if (node != null) {
            // Written back to the node because later nodes read the remembered nodes' span ids to
            // build their own.
            node.setSpanId(nodeTrace.getSpanId());
            TraceNodeType type = node.getType();
            if (TraceSystem.APP == sys) {
                if (TraceNodeType.CS == type) {
                    appCsNode = node;
                }

            } else if (TraceSystem.USDK == sys) {
                if (TraceNodeType.SR == type) {
                    sdkSrNode = node;
                } else if (TraceNodeType.CS == type) {
                    sdkCsNode = node;
                }
            }
        }
        return nodeTrace.toMap();
    }
}
