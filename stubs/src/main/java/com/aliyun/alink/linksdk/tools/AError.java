// Stand-in for the cloud IoT platform SDK's error value (com.aliyun.alink.linksdk.tools.AError),
// which can't be had; written from its callers in this project.
package com.aliyun.alink.linksdk.tools;

public class AError {
    private int code;
    private int subCode;
    private String msg;
    private String subMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    @Override
    public String toString() {
        return "AError{code=" + code + ", subCode=" + subCode + ", msg=" + msg + ", subMsg=" + subMsg + "}";
    }
}
