/*
 * Base reply model that parsing fills from the reply JSON. AccountManager also builds one itself,
 * with Const.ERR_USDK_INVALID_RESP as text, when a reply cannot be parsed.
 */
package com.galdarix.uhome.account.model;

/**
 * The result code and text every account reply carries; "00000" is success.
 */
public class RespCommonModel {

    private String retCode;
    private String retInfo;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    @Override
    public String toString() {
        return "RespCommonModel{retCode=" + retCode + ", retInfo=" + retInfo + "}";
    }
}
