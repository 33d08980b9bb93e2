/*
 * Plain holder pairing an ErrorConst code with a text message; it has no behaviour.
 */
package com.galdarix.uhome.control.base.model;

import com.galdarix.uhome.usdk.base.api.ErrorConst;

public class CloudResult {
    public ErrorConst errorCode;
    public String message;
}
