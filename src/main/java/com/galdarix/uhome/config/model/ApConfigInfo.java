/*
 * Serializable value for one access point: ssid, power and encryption type, set once in the
 * constructor and only read afterwards.
 */
package com.galdarix.uhome.config.model;

import java.io.Serializable;

public class ApConfigInfo implements Serializable {
    private ApEncryption encryptionType;
    private int power;
    private String ssid;

    public ApConfigInfo(String ssid, int power, ApEncryption encryptionType) {
        this.ssid = ssid;
        this.power = power;
        this.encryptionType = encryptionType;
    }

    public ApEncryption getEncryptionType() {
        return encryptionType;
    }

    public String getSsid() {
        return ssid;
    }

    public int getPower() {
        return power;
    }

    @Override
    public String toString() {
        // Example: ssid Home, power -40 and WPA/WPA2 give uSDKDeviceConfigInfoAP{ssid='Home,
        // power=-40, encryptionType=AP_ENCRYPTION_WPA_WPA2}.
        return "uSDKDeviceConfigInfoAP{" +
                "ssid='" + ssid +
                ", power=" + power +
                ", encryptionType=" + encryptionType +
                '}';
    }
}
