/*
 * Sends a request natively and returns a code; transmit treats only 0 as success.
 */
package com.galdarix.uhome.usdk.base.dispatch;

import com.galdarix.uhome.usdk.base.json.BasicReq;

public interface NativeSender {
    int sendNative(BasicReq msg);
}
