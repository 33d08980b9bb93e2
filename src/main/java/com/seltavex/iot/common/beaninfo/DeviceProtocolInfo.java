/*
 * Describes one product's protocol: its name, serial, protocol id and work mode, plus a map from
 * section name to ProtocolInfo. The map is held by reference, so it can be null, empty, or changed
 * by whoever set it. A lookup on a missing key returns null.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.Map;

public class DeviceProtocolInfo implements Serializable {
    private String productName;
    private String productProtocolId;
    private String productSn;
    private String workModeType;

    //protocol  key : IOT_ACTIONS  IOT_PROPERTIES IOT_EVENTS
    private Map<String, ProtocolInfo> protocol;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductProtocolId() {
        return productProtocolId;
    }

    public void setProductProtocolId(String productProtocolId) {
        this.productProtocolId = productProtocolId;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    public void setWorkModeType(String workModeType) {
        this.workModeType = workModeType;
    }

    /**
     * Returns the stored map itself, not a copy, so edits made through it change this object.
     */
    public Map<String, ProtocolInfo> getProtocol() {
        return protocol;
    }

    public void setProtocol(Map<String, ProtocolInfo> protocol) {
        this.protocol = protocol;
    }

    /**
     * The protocol map is printed through its own toString and wrapped in single quotes, like the
     * string fields.
     */
    @Override
    public String toString() {
        return "DeviceProtocolInfo{" +
                "productName='" + productName + '\'' +
                ", productProtocolId='" + productProtocolId + '\'' +
                ", productSn='" + productSn + '\'' +
                ", workModeType='" + workModeType + '\'' +
                ", protocol='" + protocol + '\'' +
                '}';
    }
}
