/*
 * Callbacks the dispatcher uses to report a parsed incoming message, an unparsable payload, and a
 * request that failed or finished sending.
 */
package com.galdarix.uhome.usdk.base.callback;

import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.json.InComing;

public interface MessageListener {

    void onIncoming(InComing inComing);

    void onParseError(String payload);

    void onSendFailed(BasicReq request);

    void onSendFinished(BasicReq request);
}
