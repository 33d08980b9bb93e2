package com.galdarix.uhome.search.api;

import com.galdarix.uhome.usdk.base.api.DeviceType;

/**
 * Information of configurable device via BLE, such as BLE name, BLE device id, self bound or not, etc.
 */
public class ConfigurableDeviceInfo {

    /**
     * Plain holder for a BLE-discovered configurable device; it runs no validation, so any field
     * may be null or zero until a setter fills it.
     */
    private String mBleDevId;
    private String mBleName;
    /**
     * Stays apart from mBleDevId: the BLE id and the real device id are separate values and either
     * may be unset.
     */
    private String mDevId;
    private DeviceType mTypeMain;
    private int mTypeMinor;
    /**
     * Defaults to false until setSelfBound is called.
     */
    private boolean selfBound;
    /**
     * Integer code for the configuration type; this class attaches no meaning to its values.
     */
    private int mConfigType;

    /**
     * Returns the device BLE ID.
     *
     * @return The device BLE ID.
     */
    public String getBleDevId() {
        return mBleDevId;
    }

    public void setBleDevId(String bleDevId) {
        this.mBleDevId = bleDevId;
    }

    /**
     * Returns the device BLE name.
     *
     * @return The device BLE name.
     */
    public String getBleName() {
        return mBleName;
    }

    public void setBleName(String mBleName) {
        this.mBleName = mBleName;
    }

    /**
     * Returns the device real ID.
     *
     * @return The device real ID.
     */
    public String getDevId() {
        return mDevId;
    }

    public void setDevId(String devId) {
        this.mDevId = devId;
    }

    /**
     * Returns the device type.
     *
     * @return The device type.
     */
    public DeviceType getTypeMain() {
        return mTypeMain;
    }

    public void setTypeMain(DeviceType typeMain) {
        this.mTypeMain = typeMain;
    }

    /**
     * Returns the configuration type.
     *
     * @return The configuration type.
     */
    public int getConfigType() {
        return mConfigType;
    }

    public void setConfigType(int mConfigType) {
        this.mConfigType = mConfigType;
    }

    /**
     * Returns the minor device type.
     *
     * @return The defined sub device type.
     */
    public int getTypeMinor() {
        return mTypeMinor;
    }

    public void setTypeMinor(int typeMinor) {
        this.mTypeMinor = typeMinor;
    }

    /**
     * Returns whether the device is self-bound.
     *
     * @return <code>true</code> if self-bound, <code>false</code> if not.
     */
    public boolean isSelfBound() {
        return this.selfBound;
    }

    public void setSelfBound(boolean selfBound) {
        this.selfBound = selfBound;
    }

    /**
     * Prints every field, nulls included, for logging; it adds no equals or hashCode, so instances
     * compare by identity.
     */
    @Override
    public String toString() {
        return "ConfigurableDeviceInfo{" +
                "mBleDevId=" + mBleDevId +
                ", mBleName=" + mBleName +
                ", mDevId=" + mDevId +
                ", mTypeMain=" + mTypeMain +
                ", mTypeMinor=" + mTypeMinor +
                ", isSelfBound=" + selfBound +
                ", mConfigType=" + mConfigType +
                "}";
    }
}
