/*
 * Handles a business notification by Base64-decoding its data field into raw bytes and passing
 * devId, type, those bytes and from to the dispatcher's notifyBusiness, then logs the message.
 */
package com.galdarix.uhome.smart.notify;

import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.BusinessMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class BusinessNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        BusinessMessage message = (BusinessMessage) notify;
        // With NO_WRAP decoding, data "AQI=" becomes the two bytes {1, 2}; a null data field
        // throws before anything is dispatched.
        byte[] data = Base64.decode(message.getData().getBytes(), Base64.NO_WRAP);
        DeviceEventDispatcher.getInstance().notifyBusiness(message.getDevId(), message.getType(), data, message.getFrom());
        uSDKLogger.i("notify device business msg: " + message.toString());
    }
}
