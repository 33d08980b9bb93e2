/*
 * Models one protocol command with an id, tag text, description, frame type and field list. It has
 * the same shape as ProtocolInfo, except that it has no tags and its fields are FieldInfoSh items
 * instead of NewFieldInfo. It is a Serializable holder filled through setters.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方协议
 */

public class ProtocolInfoSh implements Serializable {
    /**
     * cmdId : A01
     * cmdTag : Application Set Base Information
     * desc : 应用程序设置设备的基本信息
     * frameType : S
     * fields : [{"name":"device","desc":"设备类型","dataType":"string","step":"0","dataLength":"3","extendMemo":"仅上报"},{"name":"srvProtocolVer","desc":"服务协议版本或其他信息","dataType":"string","step":"0","dataLength":"14","extendMemo":"仅上报"}]
     */

    private String cmdId;
    private String cmdTag;
    private String desc;
    private String frameType;
    /**
     * The setter keeps the given list and the getter hands back that same list, which stays null
     * until set.
     */
    private List<FieldInfoSh> fields;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getCmdTag() {
        return cmdTag;
    }

    public void setCmdTag(String cmdTag) {
        this.cmdTag = cmdTag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public List<FieldInfoSh> getFields() {
        return fields;
    }

    public void setFields(List<FieldInfoSh> fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        // Every field is printed, and list items appear through their own toString.
        return "ProtocolInfoSh{" +
                "cmdId='" + cmdId + '\'' +
                ", cmdTag='" + cmdTag + '\'' +
                ", desc='" + desc + '\'' +
                ", frameType='" + frameType + '\'' +
                ", fields=" + fields +
                '}';
    }
}
