/*
 * Represents one device bound to a user: identifiers, product details, room placement, network and
 * online status, pictures, quick-operation data and several display flags. It is a plain mutable
 * bean in which every field has a getter and setter that store and return values unchanged, with
 * no defaults beyond Java's null, 0 and false and no checks between fields. RoomDeviceListInfo
 * holds a list of these while userRoomId and userRoomName are repeated here, so code moving a
 * device between rooms has to update both objects. Nested objects and lists are held by reference,
 * so changes made through a getter's result affect this object.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户设备Info
 */
public class UserDeviceInfo implements Serializable {

    /**
     * categorySecondName and categorySecondCode are separate fields; nothing here derives one from
     * the other.
     */
    private  String categorySecondName;
    private  String commonFlag;
    private  String deviceName;
    /**
     * Kept as text, not a date type, so ordering by it compares characters and depends on the
     * producer's format.
     */
    private  String createTime;
    /**
     * extDevId, extCtrlKey, extPlatform and extBindType are plain strings stored as set; no method
     * here combines or checks them.
     */
    private  String extDevId;
    private  String extCtrlKey;
    /**
     * cameraNum and isEncrypt are ints, so they default to 0 when never set, which a reader cannot
     * tell apart from an explicit 0.
     */
    private  int cameraNum;
    /**
     * Its accessors are getIsEncrypt and setIsEncrypt, so under JavaBeans naming the property is
     * isEncrypt, unlike the boolean fields below whose is prefix is dropped.
     */
    private  int isEncrypt;
    private  String extPlatform;
    private  String extBindType;
    /**
     * id and itemId are distinct identifiers with separate accessors; which one a caller looks
     * devices up by is not fixed here.
     */
    private  String id;
    private  String itemId;
    private  String netPassword;
    private  String netSsid;
    /**
     * networkStatus and onlineStatus are strings while onlineState below is an OnlineStateInfo
     * object; the three are set independently, so a caller updating one must update the others it
     * relies on.
     */
    private  String networkStatus;
    private  String onlineStatus;
    private  String productBrand;
    private  String productId;
    private  String productName;
    /**
     * productSn also appears on SceneTaskDeviceActionInfo; no link between the two objects exists
     * here, so values must be copied by the caller.
     */
    private  String productSn;
    private  String productType;
    private  String productVersion;
    /**
     * Both room fields must change together when a device moves; setting only the id leaves an
     * outdated name.
     */
    private  String userRoomId;
    private  String userRoomName;
    private  String productPic;
    /**
     * Accessors isChecked and setChecked make the JavaBeans property name checked; it is false on
     * a new object.
     */
    private boolean isChecked;
    private String productSupplier;
    /**
     * A string rather than a boolean, so its values are whatever the producer sends; nothing here
     * interprets them.
     */
    private String useforAutomation;
    /**
     * quickOperation is a single QuickOperationInfo, zjyQuickOperation a list of
     * ZjeQuickOperationInfo, and deviceQuickInfo below a DeviceQuickInfo; each is set and read on
     * its own.
     */
    private QuickOperationInfo quickOperation;
    /**
     * The getter returns the stored list itself, or null when never set, so callers must check for
     * null before iterating.
     */
    private List<ZjeQuickOperationInfo> zjyQuickOperation;
    private OnlineStateInfo onlineState;
    /**
     * thumbnail, productPic and logo are three separate image strings; no fallback between them
     * happens here.
     */
    private   String thumbnail;
    /**
     * showData and showControlHave default to false; their accessors isShowData and
     * isShowControlHave keep the bean property names equal to the field names.
     */
    private  boolean showData;//展示数据
    private  String logo;
    private  DeviceQuickInfo deviceQuickInfo;//快捷操作
    private String categorySecondCode;//二级分类编号
    private  boolean showControlHave;//专门显示尚有控制数据的
    /**
     * A string, not a boolean; any test of it compares text and must allow for null when never
     * set.
     */
    private  String dynamic;//是否为动态项

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public boolean isShowControlHave() {
        return showControlHave;
    }

    public void setShowControlHave(boolean showControlHave) {
        this.showControlHave = showControlHave;
    }

    public String getProductSupplier() {
        return productSupplier;
    }

    public void setProductSupplier(String productSupplier) {
        this.productSupplier = productSupplier;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public DeviceQuickInfo getDeviceQuickInfo() {
        return deviceQuickInfo;
    }

    public void setDeviceQuickInfo(DeviceQuickInfo deviceQuickInfo) {
        this.deviceQuickInfo = deviceQuickInfo;
    }

    public String getCategorySecondCode() {
        return categorySecondCode;
    }

    public void setCategorySecondCode(String categorySecondCode) {
        this.categorySecondCode = categorySecondCode;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getExtCtrlKey() {
        return extCtrlKey;
    }

    public void setExtCtrlKey(String extCtrlKey) {
        this.extCtrlKey = extCtrlKey;
    }

    public OnlineStateInfo getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(OnlineStateInfo onlineState) {
        this.onlineState = onlineState;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }

    public String getCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(String commonFlag) {
        this.commonFlag = commonFlag;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getExtPlatform() {
        return extPlatform;
    }

    public void setExtPlatform(String extPlatform) {
        this.extPlatform = extPlatform;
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

    public String getNetPassword() {
        return netPassword;
    }

    public void setNetPassword(String netPassword) {
        this.netPassword = netPassword;
    }

    public String getNetSsid() {
        return netSsid;
    }

    public void setNetSsid(String netSsid) {
        this.netSsid = netSsid;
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

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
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

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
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

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Assigns the parameter checked to the field isChecked, so reflection by field name sees
     * isChecked while bean access sees checked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getExtDevId() {
        return extDevId;
    }

    public void setExtDevId(String extDevId) {
        this.extDevId = extDevId;
    }

    public String getUseforAutomation() {
        return useforAutomation;
    }

    public void setUseforAutomation(String useforAutomation) {
        this.useforAutomation = useforAutomation;
    }

    public QuickOperationInfo getQuickOperation() {
        return quickOperation;
    }

    public void setQuickOperation(QuickOperationInfo quickOperation) {
        this.quickOperation = quickOperation;
    }

    public String getExtBindType() {
        return extBindType;
    }

    public void setExtBindType(String extBindType) {
        this.extBindType = extBindType;
    }

    public boolean isShowData() {
        return showData;
    }

    public void setShowData(boolean showData) {
        this.showData = showData;
    }

    public List<ZjeQuickOperationInfo> getZjyQuickOperation() {
        return zjyQuickOperation;
    }

    public void setZjyQuickOperation(List<ZjeQuickOperationInfo> zjyQuickOperation) {
        this.zjyQuickOperation = zjyQuickOperation;
    }

    /**
     * Concatenates all 38 fields in declaration order; nested objects and lists print through
     * their own toString and null fields print as null, so a new field has to be added here to
     * keep the output complete.
     */
    @Override
    public String toString() {
        return "UserDeviceInfo{" +
                "categorySecondName='" + categorySecondName + '\'' +
                ", commonFlag='" + commonFlag + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", extDevId='" + extDevId + '\'' +
                ", extCtrlKey='" + extCtrlKey + '\'' +
                ", cameraNum=" + cameraNum +
                ", isEncrypt=" + isEncrypt +
                ", extPlatform='" + extPlatform + '\'' +
                ", extBindType='" + extBindType + '\'' +
                ", id='" + id + '\'' +
                ", itemId='" + itemId + '\'' +
                ", netPassword='" + netPassword + '\'' +
                ", netSsid='" + netSsid + '\'' +
                ", networkStatus='" + networkStatus + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", productBrand='" + productBrand + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productSn='" + productSn + '\'' +
                ", productType='" + productType + '\'' +
                ", productVersion='" + productVersion + '\'' +
                ", userRoomId='" + userRoomId + '\'' +
                ", userRoomName='" + userRoomName + '\'' +
                ", productPic='" + productPic + '\'' +
                ", isChecked=" + isChecked +
                ", productSupplier='" + productSupplier + '\'' +
                ", useforAutomation='" + useforAutomation + '\'' +
                ", quickOperation=" + quickOperation +
                ", zjyQuickOperation=" + zjyQuickOperation +
                ", onlineState=" + onlineState +
                ", thumbnail='" + thumbnail + '\'' +
                ", showData=" + showData +
                ", logo='" + logo + '\'' +
                ", deviceQuickInfo=" + deviceQuickInfo +
                ", categorySecondCode='" + categorySecondCode + '\'' +
                ", showControlHave=" + showControlHave +
                ", dynamic='" + dynamic + '\'' +
                '}';
    }
}
