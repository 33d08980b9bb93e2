/*
 * Holds an ErrorConst and a free-text message together as one plain value with public fields.
 */
package com.galdarix.uhome.smart.error;

import com.galdarix.uhome.usdk.base.api.ErrorConst;

public class ErrorInfo {
    public ErrorConst errorConst;
    public String message;
}
