/*
 * Serializable record of one device as listed for a room. It holds the device's identity, its
 * room, product and vendor details, online status, a free-form fields map and a list of quick
 * operations. Every value is stored and returned by plain assignment, so any list or map is shared
 * with whoever set or fetched it. toString covers every field except devUuid.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 设备列表
 */
public class DeviceInfoSh implements Serializable {
    //房间ID
    private String roomId;
    //房间名称
    private String roomName;
    //设备ID
    private String devId;
    //设备名称
    private String deviceName;
    //厂商设备ID
    private String extDevId;
    //第三方平台
    private String extPlatForm;
    //设备创建时间
    private String crateTime;
    //设备品牌名称
    private String productBrand;
    //设备产品名称
    private String productName;
    //固件版本号
    private String productVersion;
    //商品图片
    private String productPic;
    //设备生产位码
    private String productSn;
    //第三方绑定类型
    private String extBindType;
    //产品类型标记
    private String productType;
    //设备类型
    private String categorySecondCode;
    /**
     * Stored next to categorySecondCode, but the two are independent strings, and nothing checks
     * that a name matches its code.
     */
    private String categorySecondName;
    //设备在线状态标记
    private String onlineStatus;
    //H5页面URL地址
    private String h5pageUrl;
    //设备短型号
    private String shortModel;
    //用户信息记录
    private Map<String, Object> fields;
    //是否为配网绑定成功的设备标记
    private boolean checked;
    //第三方设备的CTLKEY
    private String extCrlKey;
    //快捷操作设置的集合
    private List<DeviceQuickOperationSh> zjyQuickOperation;
    //动环控制标记
    private String dynamic_Swith;
    //设备UUID
    private String devUuid;

    /**
     * Reads false until setChecked(true) is called, because the primitive field defaults to false.
     * The matching setter sits further down.
     */
    public boolean isChecked() {
        return checked;
    }

    public String getDevUuid() {
        return devUuid;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getShortModel() {
        return shortModel;
    }

    public void setShortModel(String shortModel) {
        this.shortModel = shortModel;
    }

    /**
     * The accessor names keep the field's underscore and spelling, so JavaBeans introspection
     * derives the property name dynamic_Swith from them. Renaming either accessor changes that
     * property name.
     */
    public String getDynamic_Swith() {
        return dynamic_Swith;
    }

    public void setDynamic_Swith(String dynamic_Swith) {
        this.dynamic_Swith = dynamic_Swith;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The key is held as a plain String. Nothing here formats, checks or masks it, and toString
     * prints it in full.
     */
    public String getExtCrlKey() {
        return extCrlKey;
    }

    public void setExtCrlKey(String extCrlKey) {
        this.extCrlKey = extCrlKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getExtDevId() {
        return extDevId;
    }

    public void setExtDevId(String extDevId) {
        this.extDevId = extDevId;
    }

    public String getExtPlatForm() {
        return extPlatForm;
    }

    public void setExtPlatForm(String extPlatForm) {
        this.extPlatForm = extPlatForm;
    }

    public String getCrateTime() {
        return crateTime;
    }

    public void setCrateTime(String crateTime) {
        this.crateTime = crateTime;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getExtBindType() {
        return extBindType;
    }

    public void setExtBindType(String extBindType) {
        this.extBindType = extBindType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCategorySecondCode() {
        return categorySecondCode;
    }

    public void setCategorySecondCode(String categorySecondCode) {
        this.categorySecondCode = categorySecondCode;
    }

    /**
     * Returns the stored list itself, or null if it was never set. A caller that adds to it
     * changes this device's list too.
     */
    public List<DeviceQuickOperationSh> getZjyQuickOperation() {
        return zjyQuickOperation;
    }

    public void setZjyQuickOperation(List<DeviceQuickOperationSh> zjyQuickOperation) {
        this.zjyQuickOperation = zjyQuickOperation;
    }

    /**
     * The status is a String, not a boolean, and nothing in this class interprets its values.
     */
    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getH5pageUrl() {
        return h5pageUrl;
    }

    public void setH5pageUrl(String h5pageUrl) {
        this.h5pageUrl = h5pageUrl;
    }

    /**
     * Values are typed Object, so callers must cast each entry. The map returned is the same
     * instance that was set, or null.
     */
    public Map<String, Object> getFields() {
        return fields;
    }

    public void setFields(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }

    /**
     * String fields are wrapped in single quotes, while fields and zjyQuickOperation go through
     * their own toString, and any null prints as null. The checked flag appears under the label
     * configure_cb_checked. devUuid is not printed, so two devices that differ only by UUID print
     * the same.
     */
    @Override
    public String toString() {
        return "DeviceInfoSh{" +
                "roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", devId='" + devId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", extDevId='" + extDevId + '\'' +
                ", extPlatForm='" + extPlatForm + '\'' +
                ", crateTime='" + crateTime + '\'' +
                ", productBrand='" + productBrand + '\'' +
                ", productName='" + productName + '\'' +
                ", productVersion='" + productVersion + '\'' +
                ", productPic='" + productPic + '\'' +
                ", productSn='" + productSn + '\'' +
                ", extBindType='" + extBindType + '\'' +
                ", productType='" + productType + '\'' +
                ", categorySecondCode='" + categorySecondCode + '\'' +
                ", categorySecondName='" + categorySecondName + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", h5pageUrl='" + h5pageUrl + '\'' +
                ", shortModel='" + shortModel + '\'' +
                ", fields=" + fields +
                ", configure_cb_checked=" + checked +
                ", extCrlKey='" + extCrlKey + '\'' +
                ", zjyQuickOperation=" + zjyQuickOperation +
                ", dynamic_Swith='" + dynamic_Swith + '\'' +
                '}';
    }
}
