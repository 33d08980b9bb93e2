/*
 * Defines SDK log levels, each with a one-bit id that rises with severity (DEBUG 1 up to NONE 16)
 * and a display name; both lookups fall back to USDK_LOG_NONE on bad input.
 */
package com.galdarix.uhome.usdk.api;

/**
 * 日志级别枚举常量类。<br/><br/>
 */
public enum uSDKLogLevelConst {
    /**
     * DEBUG 级别
     */
    USDK_LOG_DEBUG(1 << 0, "DEBUG"),
    /**
     * INFO 级别
     */
    USDK_LOG_INFO(1 << 1, "INFO"),
    /**
     * WARN 级别
     */
    USDK_LOG_WARN(1 << 2, "WARNING"),
    /**
     * ERROR 级别
     */
    USDK_LOG_ERROR(1 << 3, "ERROR"),
    /**
     * 不记录日志
     */
    USDK_LOG_NONE(1 << 4, "NONE");

    private final String content;

    public String getValue() {
        return this.content;
    }

    private final int levelId;

    public int getLevelId() {
        return this.levelId;
    }


    private uSDKLogLevelConst(int levelId, String content) {
        this.levelId = levelId;
        this.content = content;
    }

    /**
     * Matches member names exactly, such as "USDK_LOG_INFO"; a display name like "INFO", or null,
     * yields USDK_LOG_NONE.
     */
    public static uSDKLogLevelConst getInstance(String name) {
        try {
            return uSDKLogLevelConst.valueOf(name);
        } catch (Exception ex) {
            return USDK_LOG_NONE;
        }
    }

    /**
     * The index is an ordinal, not a levelId: 2 gives USDK_LOG_WARN (levelId 4), 4 gives
     * USDK_LOG_NONE, and any index outside 0 to 4 also falls back to USDK_LOG_NONE.
     */
    public static uSDKLogLevelConst getInstance(int index) {
        try {
            uSDKLogLevelConst[] levels = uSDKLogLevelConst.values();
            return levels[index];
        } catch (Exception ex) {
            return USDK_LOG_NONE;
        }
    }
}
