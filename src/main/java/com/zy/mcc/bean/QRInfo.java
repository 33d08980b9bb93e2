/*
 * Holds a QR code address and a community type as two strings. The underscore names match the keys
 * code_url and community_type shown in the sample.
 */
package com.zy.mcc.bean;

public class QRInfo {

    /**
     * code_url : 二维码地址
     * community_type : Aliwx
     */

    private String code_url;
    private String community_type;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getCommunity_type() {
        return community_type;
    }

    public void setCommunity_type(String community_type) {
        this.community_type = community_type;
    }
}
