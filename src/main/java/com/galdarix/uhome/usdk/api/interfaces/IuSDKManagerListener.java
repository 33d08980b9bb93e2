package com.galdarix.uhome.usdk.api.interfaces;

/**
 * Listener of SDK-wide events, set with uSDKManager.setManagerListener; called on the main thread.
 */
public interface IuSDKManagerListener {
    /**
     * Only the token string is passed; no device is named.
     */
    void onSessionException(String token);

    void onBusinessMessage(String message);
}
