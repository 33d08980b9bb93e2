/*
 * Forwards trace callbacks. The notify is cast to CloudTraceCbNotify, and its trace id, bid,
 * bname, sys and code become the transId, bid, bname, sysName and result arguments of
 * onTraceCallback before the notify is logged.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.CloudTraceCbNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class TraceCallbackHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        CloudTraceCbNotify note = (CloudTraceCbNotify) notify;
        CloudEventDispatcher.getInstance().onTraceCallback(note.getTraceId(),
                note.getBid(), note.getBname(), note.getSys(), note.getCode());
        uSDKLogger.d("notify cloud trace cb notify %s", note);
    }
}
