/*
 * Reports a voice control outcome: success message or error text.
 */
package com.zy.mcc.ui.home;

/**
 * 语音控制的回调
 */

public interface VoiceControlCallback {
    void onSuccess(String msg);

    void onFailure(String error);
}
