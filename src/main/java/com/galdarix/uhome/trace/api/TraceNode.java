/*
 * Models one trace node tagged with a TraceNodeType of CS, CR, SS or SR, plus optional links to a
 * related CS node and a related SR node. Nodes come only from the static factories, each of which
 * fixes the type and decides which link the given node fills; trace and span ids are set
 * afterwards through setters. Extra fields go into a private map through add and come out as
 * copies.
 */
package com.galdarix.uhome.trace.api;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.trace.report.TraceNodeType;

import java.util.HashMap;

public class TraceNode {

    private HashMap<String, String> mExtendInfo;
    private String mBusinessName;
    private String mProtocol;
    private String mTraceId;
    private String mSpanId;
    private TraceNodeType mType;
    private TraceNode mRelatedCSNode;
    private TraceNode mRelatedSRNode;
    private long mTimestamp;// in milliseconds



    private TraceNode(String businessName, String protocol, TraceNodeType type) {
        this.mExtendInfo = new HashMap<>();

        this.mBusinessName = businessName;
        this.mProtocol = protocol;
        this.mType = type;

        // The time is captured once here, so it records when the node object was built, not when
        // it is later added to a trace.
        this.mTimestamp = System.currentTimeMillis();
    }


    public static TraceNode createCSNode(String businessName, String protocol) {
        // Delegates with a null related node, so the new CS node has neither link set.
        return createCSNode(businessName, protocol, null);
    }

    public static TraceNode createCRNode(String businessName, String protocol, TraceNode csNode) {
        TraceNode traceNode = new TraceNode(businessName, protocol, TraceNodeType.CR);
        traceNode.setRelatedCSNode(csNode);
        return traceNode;
    }

    /**
     * The meaning of node depends on type: for CR and SR it becomes the related CS node, for SS
     * the related SR node, and for CS it is linked according to its own type. Any other type
     * yields null, and a null type makes the enum switch throw NullPointerException.
     */
    public static TraceNode createNode(String businessName, String protocol, TraceNodeType type, TraceNode node) {
        TraceNode traceNode;
        switch (type) {
            case CS:
                traceNode = TraceNode.createCSNode(businessName, protocol, node);
                break;
            case CR:
                traceNode = TraceNode.createCRNode(businessName, protocol, node);
                break;
            case SS:
                traceNode = TraceNode.createSSNode(businessName, protocol, node);
                break;
            case SR:
                traceNode = TraceNode.createSRNode(businessName, protocol, node);
                break;
            default:
                traceNode = null;
                break;
        }

        return traceNode;
    }



    private static TraceNode createCSNode(String businessName, String protocol, TraceNode node) {
        TraceNode traceNode = new TraceNode(businessName, protocol, TraceNodeType.CS);
        // An SR node is linked as the related SR node and a CS node as the related CS node; a CR
        // or SS node, or one with a null type, is ignored, leaving both links null.
        if (node != null && node.getType() != null) {
            switch (node.getType()) {
                case SR:
                    traceNode.setRelatedSRNode(node);
                    break;
                case CS:
                    traceNode.setRelatedCSNode(node);
                    break;
            }
        }

        return traceNode;
    }

    private static TraceNode createSRNode(String businessName, String protocol, TraceNode node) {
        TraceNode traceNode = new TraceNode(businessName, protocol, TraceNodeType.SR);
        traceNode.setRelatedCSNode(node);
        return traceNode;
    }

    private static TraceNode createSSNode(String businessName, String protocol, TraceNode node) {
        TraceNode traceNode = new TraceNode(businessName, protocol, TraceNodeType.SS);
        traceNode.setRelatedSRNode(node);
        return traceNode;
    }



    public String getBusinessName() {
        return mBusinessName;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getTraceId() {
        // An unset trace id reads as an empty string, unlike getSpanId, which can return null.
        return mTraceId == null ? "" : mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    public String getSpanId() {
        return mSpanId;
    }

    public void setSpanId(String spanId) {
        mSpanId = spanId;
    }

    public HashMap<String, String> getExtendInfo() {
        return new HashMap<>(mExtendInfo);
    }

    public TraceNodeType getType() {
        return mType;
    }

    public long getTimestamp() {
        return mTimestamp;
    }



    public void add(String key, String value) {
        // A null key, or a null or empty value, is logged and dropped; adding an existing key
        // overwrites its value.
        if ((key == null) || TextUtils.isEmpty(value)) {
            uSDKLogger.e("TraceNode add error: key = %s, value = %s", key, value);
            return;
        }
        mExtendInfo.put(key, value);
    }




    public void setRelatedCSNode(TraceNode relatedCSNode)
    {
        mRelatedCSNode = relatedCSNode;
    }

    public TraceNode getRelatedCSNode()
    {
        return mRelatedCSNode;
    }

    public TraceNode getRelatedSRNode()
    {
        return mRelatedSRNode;
    }

    public void setRelatedSRNode(TraceNode relatedSRNode)
    {
        mRelatedSRNode = relatedSRNode;
    }



    @Override
    public String toString() {
        // Related nodes appear only as their span ids, so printing one node does not expand the
        // fields and links of the nodes it points to.
        return "TraceNode{" +
                "mBusinessName=" + mBusinessName +
                ", mProtocol=" + mProtocol +
                ", mExtendInfo=" + mExtendInfo +
                ", mTraceId=" + mTraceId +
                ", mSpanId=" + mSpanId +
                ", mType=" + mType +
                ", mRelatedCSNode=" + (mRelatedCSNode == null ? "null" : mRelatedCSNode.getSpanId()) +
                ", mRelatedSRNode=" + (mRelatedSRNode == null ? "null" : mRelatedSRNode.getSpanId()) +
                '}';
    }
}
