// Stand-in for the thermometer SDK (com.proton.temp.connector, not served): a thermometer in range.
package com.proton.temp.connector.bean;

public class DeviceBean {

    private final String macaddress;
    /** What the stand-in thermometer measures now, in degrees Celsius; a test or run sets it. */
    public volatile float temperature;

    public DeviceBean(String macaddress, float temperature) {
        this.macaddress = macaddress;
        this.temperature = temperature;
    }

    public String getMacaddress() {
        return macaddress;
    }
}
