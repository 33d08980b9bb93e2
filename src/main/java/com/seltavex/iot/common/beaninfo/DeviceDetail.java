/*
 * Carries the full description of one bound device as returned by a detail lookup: identity,
 * category codes and names, product data, link and work mode, online state and an opaque snapshot.
 * Each field is set and read through its own plain accessor pair, with no checks or conversions,
 * and toString joins the values into one line. The string fields and the Boolean setSchedulerTask
 * start as null, while online starts false, so callers must tell an unset value from a real one.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 获取设备详情
 */
public class DeviceDetail implements Serializable {

    /**
     * Identifier of this record. It is the only field that toString leaves out, so two instances
     * that differ only here print alike.
     */
    private String id;
    private String appKey;
    /**
     * Free text that is not checked against any set of allowed values; the same holds for linkType
     * and workModeType below.
     */
    private String bindType;//P
    /**
     * The first and second level categories each keep a code and a display name as separate
     * strings. Nothing ties a code to its name, so both must be set together.
     */
    private String categoryFirstCode;
    private String categoryFirstName;
    private String categorySecondCode;
    private String categorySecondName;
    /**
     * devUuid, deviceId and deviceMac sit side by side as separate identifiers, and none is
     * derived from another.
     */
    private String devUuid;
    private String deviceId;
    private String deviceMac;
    private String deviceName;
    private String deviceSecret;
    private String h5pageUrl;
    /**
     * Kept as text rather than a time type, so any ordering or age check must parse it first; no
     * format is enforced here.
     */
    private String lastHeartbeatTime;
    private String linkType;//zigbee
    /**
     * Primitive flag that reads false until setOnline is called, so an unset detail looks the same
     * as an offline device.
     */
    private boolean online;
    private String memberId;
    /**
     * Id of another device this one sits under, or null when never set; this class does not look
     * the parent up.
     */
    private String parentDeviceId;
    /**
     * The product fields from procode through productVersion are plain descriptive strings stored
     * as given. productSn and productVersion are kept as text, so no numeric meaning is applied to
     * them here.
     */
    private String procode;
    private String productBrand;
    private String productChannel;
    private String productName;
    private String productPic;
    private String productSn;
    private String productSupplier;
    private String productType;
    private String productVersion;
    /**
     * Id of a stored snapshot record, kept apart from the snapshot object itself; setting one does
     * not update the other.
     */
    private String userDeviceSnapshotId;
    private String workModeType;//DUAL_MODE
    /**
     * Boxed Boolean so it can stay null when no value was given. In that case, callers that unbox
     * getSetSchedulerTask into a boolean get a NullPointerException.
     */
    private Boolean setSchedulerTask;
    /**
     * Typed as Object, so any value fits and its shape is not known here; toString prints it
     * through its own toString.
     */
    private Object snapshot;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getCategoryFirstCode() {
        return categoryFirstCode;
    }

    public void setCategoryFirstCode(String categoryFirstCode) {
        this.categoryFirstCode = categoryFirstCode;
    }

    public String getCategoryFirstName() {
        return categoryFirstName;
    }

    public void setCategoryFirstName(String categoryFirstName) {
        this.categoryFirstName = categoryFirstName;
    }

    public String getCategorySecondCode() {
        return categorySecondCode;
    }

    public void setCategorySecondCode(String categorySecondCode) {
        this.categorySecondCode = categorySecondCode;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }

    public String getDevUuid() {
        return devUuid;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public String getH5pageUrl() {
        return h5pageUrl;
    }

    public void setH5pageUrl(String h5pageUrl) {
        this.h5pageUrl = h5pageUrl;
    }

    public String getLastHeartbeatTime() {
        return lastHeartbeatTime;
    }

    public void setLastHeartbeatTime(String lastHeartbeatTime) {
        this.lastHeartbeatTime = lastHeartbeatTime;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * Returns the stored flag as is; lastHeartbeatTime is not consulted.
     */
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public String getProcode() {
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductChannel() {
        return productChannel;
    }

    public void setProductChannel(String productChannel) {
        this.productChannel = productChannel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getProductSupplier() {
        return productSupplier;
    }

    public void setProductSupplier(String productSupplier) {
        this.productSupplier = productSupplier;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getUserDeviceSnapshotId() {
        return userDeviceSnapshotId;
    }

    public void setUserDeviceSnapshotId(String userDeviceSnapshotId) {
        this.userDeviceSnapshotId = userDeviceSnapshotId;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    public void setWorkModeType(String workModeType) {
        this.workModeType = workModeType;
    }

    public Boolean getSetSchedulerTask() {
        return setSchedulerTask;
    }

    /**
     * Accepts null, which sets the value back to unknown.
     */
    public void setSetSchedulerTask(Boolean setSchedulerTask) {
        this.setSchedulerTask = setSchedulerTask;
    }

    public Object getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(Object snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * Prints the fields in declaration order, leaving out id. Strings are wrapped in single
     * quotes, while online, setSchedulerTask and snapshot are printed bare. An unset string
     * therefore shows as 'null', and an unset Boolean or snapshot as null.
     */
    @Override
    public String toString() {
        return "DeviceDetail{" +
                "appKey='" + appKey + '\'' +
                ", bindType='" + bindType + '\'' +
                ", categoryFirstCode='" + categoryFirstCode + '\'' +
                ", categoryFirstName='" + categoryFirstName + '\'' +
                ", categorySecondCode='" + categorySecondCode + '\'' +
                ", categorySecondName='" + categorySecondName + '\'' +
                ", devUuid='" + devUuid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSecret='" + deviceSecret + '\'' +
                ", h5pageUrl='" + h5pageUrl + '\'' +
                ", lastHeartbeatTime='" + lastHeartbeatTime + '\'' +
                ", linkType='" + linkType + '\'' +
                ", online=" + online +
                ", memberId='" + memberId + '\'' +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", procode='" + procode + '\'' +
                ", productBrand='" + productBrand + '\'' +
                ", productChannel='" + productChannel + '\'' +
                ", productName='" + productName + '\'' +
                ", productPic='" + productPic + '\'' +
                ", productSn='" + productSn + '\'' +
                ", productSupplier='" + productSupplier + '\'' +
                ", productType='" + productType + '\'' +
                ", productVersion='" + productVersion + '\'' +
                ", userDeviceSnapshotId='" + userDeviceSnapshotId + '\'' +
                ", workModeType='" + workModeType + '\'' +
                ", setSchedulerTask=" + setSchedulerTask +
                ", snapshot=" + snapshot +
                '}';
    }
}
