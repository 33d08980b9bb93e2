/*
 * Carries a device tid, a property name and a string-to-string argument map for one device command
 * value.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceValue implements Serializable {
    private String devTid;
    private String property;
    private HashMap<String, String> cmdArgs;

    public String getDevTid() {
        return devTid;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    /**
     * Exposes the HashMap field through the Map interface, while the setter still requires a
     * HashMap; if null was set, null is returned.
     */
    public Map<String, String> getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(HashMap<String, String> cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

}
