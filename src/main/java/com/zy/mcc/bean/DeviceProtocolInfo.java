/*
 * Serializable description of a product's protocol: its name, protocol id, serial string, work
 * mode type and a map from String keys to ProtocolInfo entries. It has the same shape as
 * DeviceProtocolInfoSh except for the map's value type. The setters assign values directly, and
 * the getters return the stored instances.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 设备协议
 */
public class DeviceProtocolInfo implements Serializable {
    private String productName;
    private String productProtocolId;
    private String productSn;
    private String workModeType;
    /**
     * Keys are arbitrary strings, and lookups depend on the map implementation the caller
     * supplied.
     */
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

    public Map<String, ProtocolInfo> getProtocol() {
        return protocol;
    }

    public void setProtocol(Map<String, ProtocolInfo> protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        // The printed label reads DeviceProtocolInfoSh, the same as the sibling class, so log
        // lines from the two types share one prefix. The map is rendered through Map.toString and
        // so through each ProtocolInfo.
        return "DeviceProtocolInfoSh{" +
                "productName='" + productName + '\'' +
                ", productProtocolId='" + productProtocolId + '\'' +
                ", productSn='" + productSn + '\'' +
                ", workModeType='" + workModeType + '\'' +
                ", protocol=" + protocol +
                '}';
    }
}
