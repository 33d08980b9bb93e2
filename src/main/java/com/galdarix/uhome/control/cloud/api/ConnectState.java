/*
 * Lists the four cloud connection states, each with a display label, and lets parse map any name
 * back to a state.
 */
package com.galdarix.uhome.control.cloud.api;

public enum ConnectState {
    
    /** 未连接. */
    UNCONNECTED("未连接"),
    /** 连接中. */
    CONNECTING("连接中"),
    /** 已连接. */
    CONNECTED("已连接"),
    /** 连接失败. */
    CONNECT_FAILED("连接失败"),
    ;

    private final String label;
    
    private ConnectState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
    
    /**
     * valueOf is case-sensitive and throws on null or unknown names; both cases fall back to
     * UNCONNECTED. So parse("CONNECTED") returns CONNECTED, while parse("connected") returns
     * UNCONNECTED.
     */
    public static ConnectState parse(String name) {
        try {
            return ConnectState.valueOf(name);
        } catch (Exception e) {
            return UNCONNECTED;
        }
    }
}
