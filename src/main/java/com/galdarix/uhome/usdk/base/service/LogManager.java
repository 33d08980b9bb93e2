package com.galdarix.uhome.usdk.base.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

/**
 * Keeps the SDK's log level: one of uSDKLogger's DEBUG, INFO, WARNING, ERROR or NONE.
 */
public class LogManager {

    private static class InstanceHolder {
        private static final LogManager INSTANCE = new LogManager();
    }

    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LogManager() {
    }

    /**
     * The returned error id is dropped here, so a bad level at start leaves the logger's level as
     * it was, and the caller is not told.
     */
    public void init(int logLevel) {
        applyLevel(logLevel);
    }

    /**
     * Returns the error id: RET_USDK_OK, or ERR_USDK_INVALID_PARAM for a value that is no level,
     * which leaves the level as it was.
     */
    public int applyLevel(int level) {
        switch (level) {
            case uSDKLogger.DEBUG:
            case uSDKLogger.INFO:
            case uSDKLogger.WARNING:
            case uSDKLogger.ERROR:
            case uSDKLogger.NONE:
                uSDKLogger.LEVEL = level;
                return ErrorConst.RET_USDK_OK.getErrorId();
            default:
                return ErrorConst.ERR_USDK_INVALID_PARAM.getErrorId();
        }
    }
}
