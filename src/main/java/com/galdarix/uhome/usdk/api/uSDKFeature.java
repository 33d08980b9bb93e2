/*
 * Lists SDK feature flags, each with a one-bit mask from its ordinal (NONE 1, DEFAULT 2, TRACE 4),
 * so reordering members changes every mask.
 */
package com.galdarix.uhome.usdk.api;

/**
 * SDK功能位枚举类。<br/><br/>
 */
public enum uSDKFeature {
    /**
     * 无特性
     */
    NONE,
    /**
     * 默认特性
     */
    DEFAULT,
    /**
     * 命令跟踪特性
     */
    TRACE,
    /**
     * DNS跟踪特性
     */
    TRACE_DNS,
    /**
     * 设备网络状况跟踪特性
     */
    TRACE_NET_SITUATION,
    SAFE_DNS,;

    public final int mask;

    uSDKFeature() {
        mask = 1 << ordinal();
    }
}
