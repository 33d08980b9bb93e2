/*
 * Holds one access point from a configuration scan: its SSID, signal power and encryption type.
 * The constructor is protected and there are no setters, so values are fixed once built, for
 * example by uSDKDeviceConfigInfo.getAplist.
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

public class uSDKDeviceConfigInfoAP implements Serializable {
    private static final long serialVersionUID = 4511821586034710205L;
    private String ssid;
    private int power;
    private uSDKApEncryptionTypeConst encryptionType;

    protected uSDKDeviceConfigInfoAP(String ssid, int power, uSDKApEncryptionTypeConst encryptionType) {
        this.ssid = ssid;
        this.power = power;
        this.encryptionType = encryptionType;
    }

    public uSDKApEncryptionTypeConst getEncryptionType() {
        return this.encryptionType;
    }

    public String getSsid() {
        return this.ssid;
    }

    public int getPower() {
        return this.power;
    }

    @Override
    public String toString() {
        return "uSDKDeviceConfigInfoAP{ssid='" + this.ssid + ", power=" + this.power + ", encryptionType=" + this.encryptionType + '}';
    }
}
