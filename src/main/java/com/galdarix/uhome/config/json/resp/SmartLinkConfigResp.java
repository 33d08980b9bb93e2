/*
 * Response to a smartlink configuration request, filled from JSON through the @JSONField key
 * names. Besides the inherited sn and errNo, it holds device and network details as strings. Each
 * of these is left null when its key is absent from the message, and the getters return the stored
 * value without substituting a default.
 */
package com.galdarix.uhome.config.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class SmartLinkConfigResp extends BasicResp {
    @JSONField(name = "devId")
    private String devId;

    /**
     * Text error detail, held separately from the inherited errNo; toString prints both.
     */
    @JSONField(name = "errInfo")
    private String errInfo;

    @JSONField(name = "ip")
    private String ip;

    @JSONField(name = "devTypeId")
    private String devTypeId;

    /**
     * The JSON key stays eProtocolVer as set here, while the accessors are spelled geteProtocolVer
     * and seteProtocolVer.
     */
    @JSONField(name = "eProtocolVer")
    private String eProtocolVer;

    @JSONField(name = "ssid")
    private String ssid;

    /**
     * passwd has no getter or setter, and toString masks its value.
     */
    @JSONField(name = "passwd")
    private String passwd;

    @JSONField(name = "scm")
    private String scm;

    @JSONField(name = "usn")
    private String usn;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    /**
     * ip is stored as the given text; nothing here checks its format.
     */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(String devTypeId) {
        this.devTypeId = devTypeId;
    }

    public String geteProtocolVer() {
        return eProtocolVer;
    }

    public void seteProtocolVer(String eProtocolVer) {
        this.eProtocolVer = eProtocolVer;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public String getUsn() {
        return usn;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }

    @Override
    public String toString() {
        // The output masks passwd, so the network password does not appear in whatever this string
        // is written to.
        return "SmartLinkConfigResp{" +
                "sn=" + getSn() +
                ", errNo=" + getErrNo() +
                ", devId=" + devId +
                ", errInfo=" + errInfo +
                ", ip=" + ip +
                ", devTypeId=" + devTypeId +
                ", eProtocolVer=" + eProtocolVer +
                ", ssid=" + ssid +
                ", passwd=" + (passwd == null ? null : "******") +
                ", scm=" + scm +
                ", usn=" + usn +
                '}';
    }
}
