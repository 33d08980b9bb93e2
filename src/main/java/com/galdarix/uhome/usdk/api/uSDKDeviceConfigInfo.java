/*
 * Public view over a DeviceConfigInfo: every getter and setter reads or writes a field of that
 * wrapped object. Several pairs store their data under differently named fields. Mac goes to
 * devId, ApSsid to gatewayHost, ApPassword to deviceMac, ServerSeconds to backupPort, and Seconds
 * to secondaryPort. Anyone changing a mapping must change both halves of the pair, or values will
 * stop round-tripping. The access-gateway accessors keep no data at all.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.uhome.config.model.ApConfigInfo;
import com.galdarix.uhome.config.model.DeviceConfigInfo;

import java.io.Serializable;
import java.util.List;

public class uSDKDeviceConfigInfo implements Serializable{

    private static final long serialVersionUID = 9022068141696663847L;
    private DeviceConfigInfo mDeviceConfigInfo;

    public uSDKDeviceConfigInfo(){
        mDeviceConfigInfo = new DeviceConfigInfo();
    }

    /**
     * A null argument is replaced with a fresh DeviceConfigInfo, so the other methods never see a
     * null mDeviceConfigInfo.
     */
    public uSDKDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo){
        if(deviceConfigInfo != null) {
            mDeviceConfigInfo = deviceConfigInfo;
        } else {
            mDeviceConfigInfo = new DeviceConfigInfo();
        }
    }

    /**
     * Returns the wrapped object itself, so changes made through it show up in this view.
     */
    protected DeviceConfigInfo getDeviceConfigInfo() {
        return mDeviceConfigInfo;
    }


    public String getMainGatewayDomain() {
        return mDeviceConfigInfo.getMainGatewayDomain();
    }

    public void setMainGatewayDomain(String domainName){
        mDeviceConfigInfo.setMainGatewayDomain(domainName);
    }

    /**
     * 获取网关端口。
     * @return 网关端口
     */
    public int getMainGatewayPort() {
        return mDeviceConfigInfo.getMainGatewayPort();
    }

    /**
     * 配置网关端口。
     * @param port 网关端口
     */
    public void setMainGatewayPort(int port){
        mDeviceConfigInfo.setMainGatewayPort(port);
    }

    /**
     * 获取服务器端域名
     */
    @Deprecated
    public String getAccessGatewayDomain() {
        // Always returns null, and the matching setter discards its argument.
        return null;
    }

    /**
     * 配置服务器端域名
     * @param domainName
     */
    @Deprecated
    public void setAccessGatewayDomain(String domainName){
    }

    /**
     * 获取服务器端端口
     */
    @Deprecated
    public int getAccessGatewayPort() {
        // Always returns 0, whatever setAccessGatewayPort was given.
        return 0;
    }

    /**
     * 配置服务器端口。
     * @param port 服务器端口
     */
    @Deprecated
    public void setAccessGatewayPort(int port) {
    }

    /**
     * Reads the wrapped object's devName field.
     */
    public String getEProtocolVer() {
        return mDeviceConfigInfo.getDevName();
    }

    /**
     * Reads the wrapped object's uplusId field.
     */
    public String getTypeIdentifier() {
        return mDeviceConfigInfo.getUplusId();
    }

    /**
     * 获取设备类型。
     */
    public uSDKDeviceTypeConst getType() {
        // Passes the connection type's code to uSDKDeviceTypeConst.getInstance.
        return uSDKDeviceTypeConst.getInstance(mDeviceConfigInfo.getConnectionType().getCode());
    }

    /**
     * 获取设备Mac地址。
     */
    public String getMac() {
        return mDeviceConfigInfo.getDevId();
    }

    public void setMac(String mac){
        mDeviceConfigInfo.setDevId(mac);
    }

    /**
     * 获取AP列表。
     */
    public List<uSDKDeviceConfigInfoAP> getAplist() {
        // Every call builds a new list, converting each ApConfigInfo into a
        // uSDKDeviceConfigInfoAP. The encryption type is matched by enum name, so a name with no
        // match becomes AP_ENCRYPTION_UNKNOWN.
        Converter converter = new Converter<ApConfigInfo, uSDKDeviceConfigInfoAP>() {
            @Override
            public uSDKDeviceConfigInfoAP convert(ApConfigInfo apConfigInfo) {
                return new uSDKDeviceConfigInfoAP(apConfigInfo.getSsid(),
                        apConfigInfo.getPower(),
                        uSDKApEncryptionTypeConst.getInstance(apConfigInfo.getEncryptionType().name()));
            }
        };
        return CollectionUtil.convertList(mDeviceConfigInfo.getApList(), converter);
    }

    /**
     * 记录网关热点名称
     * @deprecated
     * 请使用 {@link #setApSsid}
     */
    @Deprecated
    public void setApSid(String id) {
        setApSsid(id);
    }

    /**
     * 记录网关热点名称
     */
    public void setApSsid(String id) {
        mDeviceConfigInfo.setGatewayHost(id);
    }

    public String getApSsid() {
        return mDeviceConfigInfo.getGatewayHost();
    }

    /**
     * 记录网关热点密码
     */
    public void setApPassword(String pwd) {
        // The password is stored in, and read back from, the wrapped object's deviceMac field.
        mDeviceConfigInfo.setDeviceMac(pwd);
    }

    public String getApPassword() {
        return mDeviceConfigInfo.getDeviceMac();
    }

    public int getServerSeconds() {
        // Stored in backupPort, which setServerSeconds also writes.
        return mDeviceConfigInfo.getBackupPort();
    }

    public void setServerSeconds(int servers){
        mDeviceConfigInfo.setBackupPort(servers);
    }

    public int getSeconds() {
        // Stored in secondaryPort, which setSeconds also writes.
        return mDeviceConfigInfo.getSecondaryPort();
    }

    public void setSeconds(int seconds){
        mDeviceConfigInfo.setSecondaryPort(seconds);
    }

    /**
     * 获取服务器端地点
     */
    public String getCountry() {
        return mDeviceConfigInfo.getCountry();
    }

    public void setCountry(String country){
        mDeviceConfigInfo.setCountry(country);
    }

    @Override
    public String toString() {
        return mDeviceConfigInfo.toString();
    }
}
