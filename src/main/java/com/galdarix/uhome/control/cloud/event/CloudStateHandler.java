/*
 * Turns a server state notification into a dispatcher event. The notify is cast to
 * CloudStateNotify, its state string and error number go to onCloudStateChanged, and the whole
 * notify is logged afterwards.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.CloudStateNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * <p>Title: CloudStateHandler</p> <br/>
 * <p>Description: 服务器状态通知处理.</p>.
 */

public class CloudStateHandler extends NotifyHandler {


    @Override
    protected void handleNotify(BasicNotify notify) {
        CloudStateNotify note = (CloudStateNotify) notify;
        CloudEventDispatcher.getInstance().onCloudStateChanged(note.getState(), note.getErrNo());
        uSDKLogger.d("notify cloud state msg %s", note);
    }
}
