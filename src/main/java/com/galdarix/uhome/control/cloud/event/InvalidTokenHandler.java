/*
 * Forwards invalid-token notifications. The notify is cast to InvalidTokenNotify, and its token is
 * passed to the dispatcher's onInvalidToken and then written to the debug log.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.InvalidTokenNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class InvalidTokenHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        InvalidTokenNotify note = (InvalidTokenNotify) notify;
        CloudEventDispatcher.getInstance().onInvalidToken(note.getToken());
        uSDKLogger.d("notify invalid token msg %s", note.getToken());
    }
}
