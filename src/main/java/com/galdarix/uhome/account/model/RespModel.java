package com.galdarix.uhome.account.model;

import com.galdarix.uhome.account.model.uacmodel.UacDevice;

/**
 * An account reply with its device list, and the access token sent in its header.
 */
public class RespModel extends RespCommonModel {

    private String accessToken;
    /**
     * Null when the reply lists no devices; bindPhone hands the caller an empty array in that
     * case.
     */
    private UacDevice[] devices;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public UacDevice[] getDevices() {
        return devices;
    }

    public void setDevices(UacDevice[] devices) {
        this.devices = devices;
    }
}
