/*
 * Describes one product entry in a daily health statistics result: product name, picture, serial,
 * version, bind state, device name and a nested list of devices. The list is reached through
 * getExtDevIds and setExtDevIds, whose names differ from the field they access.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 根据每天获取测量详情可是设备实体类
 */
public class HealthStatisticsByDayDeviceListInfo implements Serializable {
    /**
     * Kept as a String, so its meaning is left to whoever reads it.
     */
    private String bind;
    private String productName;

    private String productPic;//产品图标


    private String catKey;//秘钥

    private String productSn;
    private String productVersion;
    private String deviceName;
    /**
     * Each element is a HealthStatisticsByDayDeviceDevicesInfo. The getter returns this same list
     * object, so any change a caller makes to it changes this entry.
     */
    private List<HealthStatisticsByDayDeviceDevicesInfo> devices;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getCatKey() {
        return catKey;
    }

    public void setCatKey(String catKey) {
        this.catKey = catKey;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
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

    /**
     * Returns the devices field. Under JavaBeans naming, this accessor pair exposes the list as a
     * property called extDevIds, not devices.
     */
    public List<HealthStatisticsByDayDeviceDevicesInfo> getExtDevIds() {
        return devices;
    }

    public void setExtDevIds(List<HealthStatisticsByDayDeviceDevicesInfo> devices) {
        this.devices = devices;
    }

    /**
     * Prints every field, showing the devices list through each element's own toString.
     */
    @Override
    public String toString() {
        return "HealthStatisticsByDayDeviceListInfo{" +
                "bind='" + bind + '\'' +
                ", productName='" + productName + '\'' +
                ", productPic='" + productPic + '\'' +

                ", catKey='" + catKey + '\'' +
                ", productSn='" + productSn + '\'' +
                ", productVersion='" + productVersion + '\'' +

                ", deviceName='" + deviceName + '\'' +
                ", devices=" + devices +
                '}';
    }
}
