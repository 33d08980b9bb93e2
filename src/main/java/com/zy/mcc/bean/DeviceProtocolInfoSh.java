/*
 * Serializable description of a product's protocol: its name, protocol id, serial string, work
 * mode type and a String-keyed map of ProtocolInfoSh entries. DeviceProtocolInfo has the same
 * fields but uses ProtocolInfo values. Values are assigned and returned without copying.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.Map;

public class DeviceProtocolInfoSh implements Serializable {
    private String productName;
    private String productProtocolId;
    private String productSn;
    private String workModeType;
    private Map<String, ProtocolInfoSh> protocol;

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

    public Map<String, ProtocolInfoSh> getProtocol() {
        return protocol;
    }

    /**
     * Stores the caller's map itself. Entries added to it later by the caller appear here as well.
     */
    public void setProtocol(Map<String, ProtocolInfoSh> protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        // The string fields are single-quoted, and the protocol map is printed through its own
        // toString, which delegates to each ProtocolInfoSh entry.
        return "DeviceProtocolInfoSh{" +
                "productName='" + productName + '\'' +
                ", productProtocolId='" + productProtocolId + '\'' +
                ", productSn='" + productSn + '\'' +
                ", workModeType='" + workModeType + '\'' +
                ", protocol=" + protocol +
                '}';
    }
}
