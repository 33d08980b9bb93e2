package com.galdarix.uhome.config.json;

import com.galdarix.library.json.annotation.JsonField;

/**
 * One access point the device sees, as listed in its soft-AP config info: SSID, signal power and
 * encryption type index.
 */
public class ApInfo {
    @JsonField(name = "ssid")
    private String ssid;

    @JsonField(name = "power")
    private int power;

    @JsonField(name = "encryptionType")
    private int encryptionType;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(int encryptionType) {
        this.encryptionType = encryptionType;
    }

    @Override
    public String toString() {
        return "ApInfo{" + "ssid=" + ssid + ", power=" + power + ", encryptionType=" + encryptionType + '}';
    }
}
