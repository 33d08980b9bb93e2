/*
 * Handles business-message notifications. The incoming notify is cast to CloudBusinessNotify, so
 * any other notify type throws ClassCastException. Its info string goes to the
 * CloudEventDispatcher singleton, and the info is logged after dispatch.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.CloudBusinessNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * <p>Title: CloudBusinessHandler</p> <br/>
 * <p>Description: 业务消息通知处理</p>.
 */

public class CloudBusinessHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        CloudBusinessNotify note = (CloudBusinessNotify) notify;
        CloudEventDispatcher.getInstance().onBusinessMessage(note.getInfo());
        uSDKLogger.d("notify cloud business msg %s", note.getInfo());
    }
}
