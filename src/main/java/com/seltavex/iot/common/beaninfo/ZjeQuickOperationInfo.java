/*
 * Describes one quick operation as a command id, a property name, how it is shown and controlled,
 * its current value and its list of allowed values. contents is stored as the list passed in, not
 * copied, so changes made through getContents affect this object.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 智家E设备的快捷操作项：functionType 为 SHOW / CONTROL / SHOW_CONTROL，showType 如 SWITCH，contents 为可选值及其描述。
 */
public class ZjeQuickOperationInfo implements Serializable {
    private String cmdId;//命令id
    private String param;//属性名
    private String functionType;
    private String showType;
    /**
     * value is a string, so comparing it with another value is a text comparison; "1" and "01"
     * differ.
     */
    private String value;//当前值
    private List<Enumeration> contents;//可选值

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Enumeration> getContents() {
        return contents;
    }

    public void setContents(List<Enumeration> contents) {
        this.contents = contents;
    }
}
