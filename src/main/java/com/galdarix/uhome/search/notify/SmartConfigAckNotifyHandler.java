/*
 * Forwards a smart-config ack notification to SearchDispatcher as an event, then logs it. The
 * first argument of dispatchEvent, named module there, carries the notify's device id, so
 * listeners get the device id in their module parameter.
 */
package com.galdarix.uhome.search.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.search.SearchConstants;
import com.galdarix.uhome.search.json.notify.SmartConfigAckNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * 推送消息处理 (智能配置结果)
 */
public class SmartConfigAckNotifyHandler extends NotifyHandler {
    @Override
    protected void handleNotify(BasicNotify basicNotify) {
        SmartConfigAckNotify notify = (SmartConfigAckNotify) basicNotify;
        SearchDispatcher.getInstance().dispatchEvent(notify.getDevId(),
                notify.getSeed(), notify.getUplusId());
        uSDKLogger.d(SearchConstants.SEARCH_MODULE, SearchConstants.SMART_CONFIG_ACK_TYPE,
                "notify smartconfig ack %s", notify);
    }
}
