/*
 * Checked exception that holds an integer code and a description in its own fields. The
 * description is not passed to Exception, so getMessage returns null, and logError is how the
 * description reaches the log through uSDKLogger.
 */
package com.galdarix.uhome.config.exception;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

public class ConfigException extends Exception {
    private String message;
    private int errorCode = 0;

    public static final int CODE_TIMEOUT = 2;
    public static final int CODE_CANCELLED = 3;
    public static final int ERROR_START_FAILED = ErrorConst.ERR_USDK_START_FAILED.getErrorId();

    public ConfigException(int code, String desc){
        this.errorCode = code;
        this.message = desc;
    }

    public void logError() {
        uSDKLogger.e(message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
