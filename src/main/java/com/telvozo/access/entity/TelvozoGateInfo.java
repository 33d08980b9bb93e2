/*
 * Immutable name and MAC pair for one scanned door; the constructor accepts null for either value.
 */
package com.telvozo.access.entity;

/**
 * 门禁设备信息：扫描到的门（蓝牙名称、地址）
 */
public class TelvozoGateInfo {

    private final String name;
    private final String mac;

    public TelvozoGateInfo(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
