/*
 * Turns a device delete notification into a state dispatch on SearchDispatcher, passing the
 * notify's module, device id and reason as the state value, then logs it; listeners are called
 * asynchronously, so the log line may come first.
 */
package com.galdarix.uhome.search.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.search.SearchConstants;
import com.galdarix.uhome.search.json.notify.DeviceDeleteNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceDeleteNotifyHandler extends NotifyHandler {
    @Override
    protected void handleNotify(BasicNotify basicNotify) {
        DeviceDeleteNotify notify = (DeviceDeleteNotify) basicNotify;
        SearchDispatcher.getInstance().dispatchDeviceState(notify.getModule(),
                notify.getDevId(), notify.getReason());
        uSDKLogger.d(SearchConstants.SEARCH_MODULE, SearchConstants.DEVICE_LOG_TYPE,
                "notify device delete msg %s", notify);
    }
}
