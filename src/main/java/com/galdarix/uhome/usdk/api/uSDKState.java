/*
 * Lifecycle states of the SDK, each with a readable description. getInstance maps an exact
 * constant name to its state. A null or unknown name makes valueOf throw, and getInstance then
 * returns STATE_UNSTART.
 */
package com.galdarix.uhome.usdk.api;

public enum uSDKState {

    STATE_UNSTART("uSDK未启动"),
    STATE_STARTING("uSDK启动中"),
    STATE_STARTED("uSDK已启动");

    private String description;

    uSDKState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static uSDKState getInstance(String uSDKStateName) {
        try {
            return valueOf(uSDKStateName);
        } catch (Exception e) {
            return STATE_UNSTART;
        }
    }
}
