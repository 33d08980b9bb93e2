/*
 * Describes one protocol command: its id, tag, description and frame type, plus a list of
 * FieldInfo entries. Each of these is a settable bean property.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

public class ProtocolInfo implements Serializable{

    /**
     * Every scalar field is a String, including the id and the frame type, so no numeric range is
     * enforced here.
     */
    private String cmdId;
    private String cmdTag;
    private String desc;
    private String frameType;
    private List<FieldInfo> fields;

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

    public List<FieldInfo> getFields() {
        return fields;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    /**
     * Includes the fields list through each FieldInfo's own toString, or prints null if no list
     * was set.
     */
    @Override
    public String toString() {
        return "ProtocolInfo{" +
                "cmdId='" + cmdId + '\'' +
                ", cmdTag='" + cmdTag + '\'' +
                ", desc='" + desc + '\'' +
                ", frameType='" + frameType + '\'' +
                ", fields=" + fields +
                '}';
    }
}
