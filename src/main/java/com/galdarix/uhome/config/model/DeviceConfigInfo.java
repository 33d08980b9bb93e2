/*
 * Mutable, serializable record of a device during configuration: identifiers, device key, gateway
 * address and ports, country, mode, token, connection type and access-point list. update refills
 * the main identity fields in one call, while setters fill in the gateway and other details one at
 * a time. Several setters turn null into "", so those getters then return non-null strings.
 */
package com.galdarix.uhome.config.model;

import com.galdarix.uhome.usdk.base.api.DeviceType;
import com.galdarix.uhome.usdk.base.util.UplusIdParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceConfigInfo implements Serializable {

    private static final long SERIAL_VERSION_UID = 9022068141696663847L;
    /**
     * These strings start as "" and mainGatewayPort starts at 0; gatewayHost, country and token
     * start null.
     */
    private String uplusId = "";
    private String devName = "";
    private String devId = "";
    private String deviceKey = "";
    private String gatewayIp = "";
    private String deviceMac = "";
    private String mainGatewayDomain = "";
    private int mainGatewayPort = 0;
    private String gatewayHost;
    private int backupPort;
    private int secondaryPort;
    private  String country;

    /**
     * Stays UNKNOWN until update derives it from the uplusId or the protected setter is called.
     */
    private DeviceType connectionType = DeviceType.UNKNOWN;
    private List<ApConfigInfo> apList = new ArrayList<ApConfigInfo>();
    private boolean connected;
    /**
     * Defaults to 1 until update or setMode changes it.
     */
    private int mode = 1;
    private String token;

    public String getMainGatewayDomain() {
        return mainGatewayDomain;
    }

    public void setMainGatewayDomain(String mainGatewayDomain) {
        this.mainGatewayDomain = mainGatewayDomain;
    }

    /**
     * The connected and connectionType setters are protected, so only subclasses and same-package
     * code can change those fields.
     */
    protected boolean isConnected() {
        return connected;
    }

    protected void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * The connection type is derived from the uplusId by UplusIdParser. The previous id is stored
     * upper-cased through setDevId. The gateway domain and port are reset to "" and 0. The list
     * reference is kept, not copied.
     */
    public void update(String name, String uplusId, String previousId, String devKey, ArrayList<ApConfigInfo> apList, int mode) {
        // Only the listed fields change; gatewayIp, gatewayHost, deviceMac, backupPort,
        // secondaryPort, country, token and connected keep their values.
        this.devName = name;
        this.uplusId = uplusId;
        this.connectionType = UplusIdParser.parse(uplusId).deviceType;
        // A null previousId is stored as "" before upper-casing.
        setDevId(previousId);
        this.deviceKey = devKey;
        this.apList = apList;
        this.mainGatewayDomain = "";
        this.mainGatewayPort = 0;
        this.mode = mode;
    }

    public String getDevName() {
        return devName;
    }

    public String getUplusId() {
        return uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public DeviceType getConnectionType() {
        return connectionType;
    }

    protected void setConnectionType(DeviceType connectionType) {
        this.connectionType = connectionType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        // Example: null becomes "" and "ab12cd" becomes "AB12CD"; upper-casing uses the default
        // locale.
        this.devId = devId == null ? "" : devId;
        this.devId = this.devId.toUpperCase();

    }

    protected String getDeviceKey() {
        return deviceKey;
    }

    protected void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey == null ? "" : deviceKey;
    }

    /**
     * Returns the stored list itself, so edits through it change this object; it is null if null
     * was set.
     */
    public List<ApConfigInfo> getApList() {
        return apList;
    }

    protected void setApList(List<ApConfigInfo> apList) {
        this.apList = apList;
    }

    public int getMainGatewayPort() {
        return mainGatewayPort;
    }

    public void setMainGatewayPort(int mainGatewayPort) {
        this.mainGatewayPort = mainGatewayPort;
    }

    public void setGatewayHost(String gatewayHost) {
        // null is stored as "", and the same holds for gatewayIp and deviceMac below, unlike
        // setCountry and setToken, which keep null.
        this.gatewayHost = gatewayHost == null ? "" : gatewayHost;
    }

    public String getGatewayHost() {
        return gatewayHost;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp==null?"":gatewayIp;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac==null?"":deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getBackupPort() {
        return backupPort;
    }

    public void setBackupPort(int backupPort) {
        this.backupPort = backupPort;
    }


    public int getSecondaryPort() {
        return secondaryPort;
    }

    public void setSecondaryPort(int secondaryPort) {
        this.secondaryPort = secondaryPort;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Includes uplusId, devId, main gateway domain and port, country, mode and token; devName,
        // deviceKey, gateway ip and host, mac, backup and secondary ports and apList are left out.
        return "DeviceConfigInfo{" +
                "uplusId=" + uplusId+
                ", devId=" + devId +
                ", mainGatewayDomain=" + mainGatewayDomain+
                ", mainGatewayPort=" + mainGatewayPort +
                ", country=" + country+
                ", mode=" + mode+
                ", token=" + token+
                '}';
    }
}
