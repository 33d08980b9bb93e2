/*
 * Unchecked exception, as a subclass of IllegalArgumentException, that carries a uSDKError
 * readable through getError; it sets no message of its own.
 */
package com.galdarix.uhome.config.exception;

import com.galdarix.uhome.usdk.base.api.uSDKError;

public class ConfigErrorException extends IllegalArgumentException {
    private uSDKError error;
    public ConfigErrorException(uSDKError error){
        this.error = error;
    }
    public  uSDKError getError(){
        return error;
    }
}
