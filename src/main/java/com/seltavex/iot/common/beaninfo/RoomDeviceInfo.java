/*
 * Models one device as shown inside a room: its identity, product details, network and online
 * state, binding and control keys, embedded page locations and room placement. It also holds two
 * parts used only by the UI, a check flag and a quick-view setup. Nearly all values are kept as
 * Strings exactly as they were set, with no parsing or validation, so status and order fields must
 * be interpreted by the code that reads them. Each field is independent, and nothing here keeps
 * related fields consistent, such as the room id and the room name.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 房间内设备item
 */

public class RoomDeviceInfo implements Serializable {

    /**
     * Kept as a String flag; this class gives it no fixed set of values.
     */
    private String commonFlag;
    /**
     * The MAC, the name and the ext-prefixed fields below are plain text copied in through
     * setters; none of them is checked for format.
     */
    private String deviceMac;
    private String deviceName;
    private String extBindKey;
    private String extBindType;
    private String extCtrlKey;
    private String extDevId;
    /**
     * Both page fields store locations as Strings; nothing here fetches or opens them.
     */
    private String extH5pageUrl;
    private String extH5zipUrl;
    private String extParentCtrlKey;
    private String extParentDevTid;
    private String extPlatform;
    private String extProductPublicKey;
    /**
     * The protocol type and detail are both Strings; any structure inside the detail text is not
     * parsed here.
     */
    private String extProtocalType;
    private String extProtocalDetail;
    /**
     * Two separate identifiers are kept, id and itemId; this class does not relate one to the
     * other.
     */
    private String id;
    private String itemId;
    private String memberId;
    private String networkConfigDesc;
    private String networkConfigPic;
    /**
     * Network status and online status are separate Strings; neither is converted to a boolean or
     * checked against a fixed set here.
     */
    private String networkStatus;
    private String onlineStatus;
    private String productId;
    private String productName;
    private String productPic;
    private String productSn;
    private String productSupplier;
    private String productType;
    private String productVersion;
    /**
     * This nested object is held by reference. Java serialization of this device fails unless
     * QuickOperationInfo is serializable too, and the same holds for DeviceQuickInfo.
     */
    private QuickOperationInfo quickOperation;
    /**
     * Stored as a String rather than a boolean, so its values are interpreted by whoever reads it.
     */
    private String useforAutomation;
    private String userRoomId;
    private String userRoomName;
    /**
     * Kept as a String, so sorting rooms by this value compares text unless the caller parses it:
     * "10" sorts before "9".
     */
    private String userRoomOrder;
    /**
     * Defaults to false. The setter is named setCheck and the getter isCheck, which under
     * JavaBeans naming form a property called check.
     */
    private boolean isCheck;//复选框是否选中
    /**
     * Defaults to false, so device data is hidden until setShowData(true) is called.
     */
    private boolean showData;//是否显示设备数据
    /**
     * Null until setDeviceQuickInfo runs, so a fragment that reads it must handle the unset case.
     */
    private DeviceQuickInfo deviceQuickInfo;//fragment设备快捷view初始化

    public DeviceQuickInfo getDeviceQuickInfo() {
        return deviceQuickInfo;
    }

    public void setDeviceQuickInfo(DeviceQuickInfo deviceQuickInfo) {
        this.deviceQuickInfo = deviceQuickInfo;
    }

    public String getUseforAutomation() {
        return useforAutomation;
    }

    public void setUseforAutomation(String useforAutomation) {
        this.useforAutomation = useforAutomation;
    }

    /**
     * Reads the checkbox state kept alongside the device data; it changes nothing else in the
     * object.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(String commonFlag) {
        this.commonFlag = commonFlag;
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

    public String getExtBindKey() {
        return extBindKey;
    }

    public void setExtBindKey(String extBindKey) {
        this.extBindKey = extBindKey;
    }

    public String getExtBindType() {
        return extBindType;
    }

    public void setExtBindType(String extBindType) {
        this.extBindType = extBindType;
    }

    public String getExtCtrlKey() {
        return extCtrlKey;
    }

    public void setExtCtrlKey(String extCtrlKey) {
        this.extCtrlKey = extCtrlKey;
    }

    public String getExtDevId() {
        return extDevId;
    }

    public void setExtDevId(String extDevId) {
        this.extDevId = extDevId;
    }

    public String getExtH5pageUrl() {
        return extH5pageUrl;
    }

    public void setExtH5pageUrl(String extH5pageUrl) {
        this.extH5pageUrl = extH5pageUrl;
    }

    public String getExtH5zipUrl() {
        return extH5zipUrl;
    }

    public void setExtH5zipUrl(String extH5zipUrl) {
        this.extH5zipUrl = extH5zipUrl;
    }

    public String getExtParentCtrlKey() {
        return extParentCtrlKey;
    }

    public void setExtParentCtrlKey(String extParentCtrlKey) {
        this.extParentCtrlKey = extParentCtrlKey;
    }

    public String getExtParentDevTid() {
        return extParentDevTid;
    }

    public void setExtParentDevTid(String extParentDevTid) {
        this.extParentDevTid = extParentDevTid;
    }

    public String getExtPlatform() {
        return extPlatform;
    }

    public void setExtPlatform(String extPlatform) {
        this.extPlatform = extPlatform;
    }

    public String getExtProductPublicKey() {
        return extProductPublicKey;
    }

    public void setExtProductPublicKey(String extProductPublicKey) {
        this.extProductPublicKey = extProductPublicKey;
    }

    public String getExtProtocalType() {
        return extProtocalType;
    }

    public void setExtProtocalType(String extProtocalType) {
        this.extProtocalType = extProtocalType;
    }

    public String getExtProtocalDetail() {
        return extProtocalDetail;
    }

    public void setExtProtocalDetail(String extProtocalDetail) {
        this.extProtocalDetail = extProtocalDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNetworkConfigDesc() {
        return networkConfigDesc;
    }

    public void setNetworkConfigDesc(String networkConfigDesc) {
        this.networkConfigDesc = networkConfigDesc;
    }

    public String getNetworkConfigPic() {
        return networkConfigPic;
    }

    public void setNetworkConfigPic(String networkConfigPic) {
        this.networkConfigPic = networkConfigPic;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    /**
     * Returns the stored QuickOperationInfo object itself, so edits made through it are seen by
     * every holder of this device.
     */
    public QuickOperationInfo getQuickOperation() {
        return quickOperation;
    }

    public void setQuickOperation(QuickOperationInfo quickOperation) {
        this.quickOperation = quickOperation;
    }

    public boolean isShowData() {
        return showData;
    }

    public void setShowData(boolean showData) {
        this.showData = showData;
    }

    /**
     * Room id, name and order are set independently; changing the id does not update the name or
     * the order.
     */
    public String getUserRoomId() {
        return userRoomId;
    }

    public void setUserRoomId(String userRoomId) {
        this.userRoomId = userRoomId;
    }

    public String getUserRoomName() {
        return userRoomName;
    }

    public void setUserRoomName(String userRoomName) {
        this.userRoomName = userRoomName;
    }

    public String getUserRoomOrder() {
        return userRoomOrder;
    }

    public void setUserRoomOrder(String userRoomOrder) {
        this.userRoomOrder = userRoomOrder;
    }
}
