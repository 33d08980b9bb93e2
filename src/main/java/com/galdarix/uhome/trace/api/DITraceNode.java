/*
 * Holds one data-point trace record: identifying strings fixed in the constructor, a trace id
 * assigned later by same-package code, and a map of extra key/value pairs grown through add.
 * Callers hand it to Trace.addDITraceNode, which forwards it for reporting.
 */
package com.galdarix.uhome.trace.api;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.HashMap;

public class DITraceNode {

    private String mTraceId;

    private String mBusinessId;
    private String mBusinessName;
    private String mCode;
    private String mDeviceId;
    private String mVersion;
    /**
     * Only add writes to this map, and getExtendInfo returns a copy, so outside code cannot change
     * the node's extra fields through the returned map.
     */
    private HashMap<String, String> mExtendInfo;

    public DITraceNode(String businessId, String businessName, String deviceId, String code, String version){
        this.mBusinessId = businessId;
        this.mBusinessName = businessName;
        this.mDeviceId = deviceId;
        this.mCode = code;
        this.mVersion = version;
        this.mExtendInfo = new HashMap<>();
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getCode() {
        return mCode;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    public String getVersion() {
        return mVersion;
    }

    public HashMap<String, String> getExtendInfo() {
        return new HashMap<>(mExtendInfo);
    }

    public String getTraceId() {
        return mTraceId;
    }

    /**
     * Package-private, so only classes in this package can assign the trace id; until that happens
     * getTraceId returns null.
     */
    void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    public void add(String key, String value)
    {
        // A null key, or a null or empty value, is logged and dropped; adding an existing key
        // replaces its earlier value.
        if ((key == null) || TextUtils.isEmpty(value)) {
            uSDKLogger.e("DITraceNode add error: key = %s, value = %s", key, value);
            return;
        }
        mExtendInfo.put(key, value);
    }

    @Override
    public String toString() {
        return "DITraceNode{" +
                "mTraceId=" + mTraceId +
                ", mBusinessId=" + mBusinessId +
                ", mCode=" + mCode +
                ", mDeviceId=" + mDeviceId +
                ", mBusinessName=" + mBusinessName +
                ", mVersion=" + mVersion +
                ", mExtendInfo=" + mExtendInfo +
                '}';
    }
}
