/*
 * Plain bean with no JSON annotations, so a JSON mapper binds it by the property names netType,
 * strength, hardwareType, hardwareVers, softwareType and softwareVers.
 */
package com.galdarix.uhome.control.base.json;

/**
 * Network quality of a device as the cloud reports it: link type, signal strength and the module's
 * hardware and software versions.
 */
public class DeviceNetQualityDto {
    private String netType;
    /**
     * A plain int. If the JSON lacks it, it stays 0, which cannot be told apart from a reported 0.
     */
    private int strength;
    private String hardwareType;
    /**
     * Version text, kept apart from hardwareType.
     */
    private String hardwareVers;
    private String softwareType;
    /**
     * Version text, kept apart from softwareType.
     */
    private String softwareVers;

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }

    public String getHardwareVers() {
        return hardwareVers;
    }

    public void setHardwareVers(String hardwareVers) {
        this.hardwareVers = hardwareVers;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public String getSoftwareVers() {
        return softwareVers;
    }

    public void setSoftwareVers(String softwareVers) {
        this.softwareVers = softwareVers;
    }
}
