/*
 * Handles a local-key notification by Base64-encoding the key string's bytes and dispatching
 * devId, encoded key, len, err, sn and from to notifyLocalKey, then logs the message.
 */
package com.galdarix.uhome.smart.notify;

import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.LocalKeyMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class LocalKeyNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        LocalKeyMessage message = (LocalKeyMessage) notify;
        // The DEFAULT flag wraps long output and adds a trailing newline, so a key "ab" is sent as
        // "YWI=\n".
        String key = Base64.encodeToString(message.getKey().getBytes(), Base64.DEFAULT);
        DeviceEventDispatcher.getInstance().notifyLocalKey(message.getDevId(), key, message.getLen(), message.getErr(), message.getSn(), message.getFrom());
        uSDKLogger.i("notify device get local key msg: " + message.toString());
    }

}
