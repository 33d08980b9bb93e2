/*
 * Exposes a device's basic fields by delegating every getter and setter to a DeviceInfo record
 * fetched from DeviceManager by id when the object is built. No field values are kept here, so
 * reads show whatever that record holds at call time and writes go straight to it. Beyond
 * delegation, MAC addresses are upper-cased before storing, the protocol version string is reduced
 * to its leading integer, and the device name comes from the type's label.
 */
package com.galdarix.uhome.usdk.base.api;

import android.text.TextUtils;

/**
 * 设备基本信息类.
 */

public class BaseDeviceInfo {

    private DeviceInfo device;

    protected BaseDeviceInfo(String devId) {
        // The lookup happens once; if DeviceManager returns null here, every later call on this
        // object throws NullPointerException.
        this.device = DeviceManager.getInstance().getDevice(devId);
    }

    public String getUplusId() {
        return this.device.getUplusId();
    }

    /**
     * Changes the id on the held record only; this object keeps the same record and does not look
     * it up again under the new id.
     */
    public void setDevId(String devId) {
        this.device.setDevId(devId);
    }

    public void setMacAddress(String macAddress) {
        // Null or empty values skip upper-casing and are stored unchanged; "aa:bb" is stored as
        // "AA:BB".
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase();
        }
        this.device.setWifiMac(macAddress);
    }

    public String getDevId() {
        return this.device.getDevId();
    }

    public String getMacAddress() {
        return this.device.getWifiMac();
    }

    public DeviceProtocol getDevProtocol() {
        return this.device.getDevProtocolType();
    }

    public void setUplusId(String uplusId) {
        this.device.setUplusId(uplusId);
    }

    public String getIp() {
        return this.device.getIpv4();
    }

    public void setPort(int port) {
        this.device.setPort(port);
    }

    public int getPort() {
        return this.device.getPort();
    }

    public void setSharedPort(int sharedPort) {
        this.device.setSharedPort(sharedPort);
    }

    public int getSharedPort() {
        return this.device.getSharedPort();
    }

    public int getSecurityVersion() {
        return this.device.getSecurityVer();
    }

    public void setSecurityVersion(int securityVersion) {
        this.device.setSecurityVer(securityVersion);
    }

    public boolean isBusy() {
        return this.device.isBusy();
    }

    public void setBusy(boolean busy) {
        this.device.setBusy(busy);
    }

    public DeviceType getTypeInfo() {
        return this.device.getDeviceType();
    }

    public int getProtocolVersion() {
        return parseMajorVersion(this.device.getProtocolVers());
    }

    /**
     * The number before the first dot, e.g. "2.1" gives 2; a missing or non-numeric version gives 0.
     */
    private static int parseMajorVersion(String version) {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        try {
            // A version without a dot is parsed whole, so "4" gives 4, and " 3 .1" trims to 3.
            // ".5" leaves an empty first part, while "v2" and values beyond int range are not
            // numbers; each throws NumberFormatException and gives 0.
            return Integer.parseInt(version.split("\\.")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setSoftwareType(String softwareType) {
        this.device.setSoftwareType(softwareType);
    }

    public String getSoftwareType() {
        return this.device.getSoftwareType();
    }

    public String getDeviceName() {
        // Returns null instead of throwing when the record has no device type.
        return this.device.getDeviceType() == null ? null : this.device.getDeviceType().getLabel();
    }

    @Override
    public String toString() {
        // Field labels keep m-prefixed names; mTypeInfo reads getTypeInfo, not the getDeviceType
        // used by getTypeInfo() above.
        return "BaseDeviceInfo{" +
                "mDevId=" + this.device.getDevId() +
                ", mUplusId=" + this.device.getUplusId() +
                ", mIp=" + this.device.getIpv4() +
                ", mPort=" + this.device.getPort() +
                ", mSharedPort=" +this.device.getSharedPort() +
                ", mTypeInfo=" +this.device.getTypeInfo() +
                ", mSecurityVer=" +this.device.getSecurityVer() +
                ", mBusy=" +this.device.isBusy() +
                ", mSoftwareType=" +this.device.getSoftwareType() +
                '}';
    }

}
