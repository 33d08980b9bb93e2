/*
 * Response to a softap configuration info request. Besides the inherited sn and errNo, it holds
 * int codes (mode, softapConfigMode, reason), device strings, and a list of ApInfo entries, each
 * bound to its @JSONField key. reason has no getter or setter, so outside code sees it only
 * through toString.
 */
package com.galdarix.uhome.config.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.config.json.ApInfo;
import com.galdarix.uhome.usdk.base.json.BasicResp;

import java.util.ArrayList;

public class SoftapGetConfigInfoResp extends BasicResp {
    @JSONField(name = "mode")
    private int mode;

    @JSONField(name = "softapConfigMode")
    private int softapConfigMode;

    @JSONField(name = "reason")
    private int reason;

    @JSONField(name = "uplusId")
    private String uplusId;

    @JSONField(name = "devId")
    private String devId;

    @JSONField(name = "ip")
    private String ip;

    @JSONField(name = "eProtocolVer")
    private String eProtocolVer;

    /**
     * Starts as an empty list, and setApList refuses null, so through these methods the list stays
     * non-null.
     */
    @JSONField(name = "apList")
    private ArrayList<ApInfo> apList = new ArrayList<>();

    public String getUplusId() {
        return uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String geteProtocolVer() {
        return eProtocolVer;
    }

    public void seteProtocolVer(String eProtocolVer) {
        this.eProtocolVer = eProtocolVer;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it change this response.
     */
    public ArrayList<ApInfo> getApList() {
        return apList;
    }

    public void setApList(ArrayList<ApInfo> apList) {
        // A null list throws IllegalArgumentException and the current list is kept; an empty list
        // is accepted.
        if (apList == null) {
            throw new IllegalArgumentException("apList should not be null");
        }
        this.apList = apList;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSoftapConfigMode() {
        return softapConfigMode;
    }

    public void setSoftapConfigMode(int softapConfigMode) {
        this.softapConfigMode = softapConfigMode;
    }

    @Override
    public String toString() {
        // apList prints as [] when null, and otherwise through ArrayList.toString, which uses each
        // ApInfo's own toString.
        return "SoftapGetConfigInfoResp{" +
                "sn=" + getSn() +
                ", errNo=" + getErrNo() +
                ", mode=" + mode +
                ", softapConfigMode=" + softapConfigMode +
                ", reason=" + reason +
                ", uplusId=" + uplusId +
                ", devId=" + devId +
                ", ip=" + ip +
                ", eProtocolVer=" + eProtocolVer +
                ", apList=" + (apList == null ? "[]" : apList.toString()) +
                '}';
    }
}
