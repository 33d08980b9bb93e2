// Stand-in for the camera cloud SDK (com.videogo, not served): a camera of the account.
package com.videogo.openapi.bean;

public class EZDeviceInfo {

    private final String deviceSerial;
    private final int cameraNum;
    private final int isEncrypt;

    public EZDeviceInfo(String deviceSerial, int cameraNum, int isEncrypt) {
        this.deviceSerial = deviceSerial;
        this.cameraNum = cameraNum;
        this.isEncrypt = isEncrypt;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    /** 1 when the stream is encrypted with the camera's verify code. */
    public int getIsEncrypt() {
        return isEncrypt;
    }
}
