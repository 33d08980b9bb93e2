/*
 * The listener that MessageDispatcher installs: parsed incoming messages go to
 * ProtocolProcessor.handleInComing, parse errors and finished sends are only logged, and failed
 * sends are ignored.
 */
package com.galdarix.uhome.usdk.base.dispatch;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.callback.MessageListener;
import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.json.InComing;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

public class DefaultMessageListener implements MessageListener {
    @Override
    public void onIncoming(InComing inComing) {
        ProtocolProcessor.handleInComing(inComing);
    }

    @Override
    public void onParseError(String payload) {
        uSDKLogger.e("onParsePacketError : %s", payload);
    }

    @Override
    public void onSendFinished(BasicReq request) {
        uSDKLogger.d("onSendFinished : %s", request);
    }

    /**
     * Does nothing; sendRequest still logs the failure itself.
     */
    @Override
    public void onSendFailed(BasicReq request) {

    }
}
