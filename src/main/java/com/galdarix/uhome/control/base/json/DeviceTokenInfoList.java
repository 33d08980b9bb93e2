package com.galdarix.uhome.control.base.json;

/**
 * Reply of the device token list request: the result code and the token entries.
 */
public class DeviceTokenInfoList {
    /**
     * The result code is kept as a String, not a number.
     */
    private String retCode;
    /**
     * This stays null when the reply has no tokenList, so check it before iterating.
     */
    private DeviceTokenInfo[] tokenList;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public DeviceTokenInfo[] getTokenList() {
        return tokenList;
    }

    public void setTokenList(DeviceTokenInfo[] tokenList) {
        this.tokenList = tokenList;
    }
}
