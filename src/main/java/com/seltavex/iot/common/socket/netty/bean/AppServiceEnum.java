/*
 * Enumerates the service codes carried in socket messages, each paired with a Chinese description,
 * and offers linear lookups by code. Each lookup compares the argument against every constant's
 * code with code.equals, so a null argument throws NullPointerException.
 */
package com.seltavex.iot.common.socket.netty.bean;

public enum AppServiceEnum {
    heartBeat("heartBeat", "心跳上报"),
    deviceJoin("deviceJoin", "设备首次入网上报"),
    stateChange("stateChange", "设备状态变更通知"),




    ;


    private String code;


    private String message;

    AppServiceEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Returns the constant whose code equals the argument, or null when none matches; for example
     * "heartBeat" yields heartBeat.
     */
    public static AppServiceEnum fromCode(String code) {
        for (AppServiceEnum ase : AppServiceEnum.values()) {
            if (code.equals(ase.getCode())) {
                return ase;
            }
        }
        return null;
    }
    /**
     * An unknown code yields an empty string rather than null.
     */
    public static String getMessageByCode(String code) {
        for (AppServiceEnum ase : AppServiceEnum.values()) {
            if (code.equals(ase.getCode())) {
                return ase.getMessage();
            }
        }
        return "";
    }

    /**
     * True only when some constant has exactly this code, with case mattering.
     */
    public static boolean checkComCode(String code) {
        for (AppServiceEnum as : AppServiceEnum.values()) {
            if (code.equals(as.getCode())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public String toString() {
        return "code=" + code + ", message='" + message;
    }
}
