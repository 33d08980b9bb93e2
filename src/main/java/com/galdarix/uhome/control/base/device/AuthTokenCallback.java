/*
 * Delivers an error result and a token string. On success, ControlDevice.authorizeDevice sends
 * that token to the device.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.usdk.base.api.ErrorConst;

public interface AuthTokenCallback {

    /**
     * After request
     */
    void onAuthToken(final ErrorConst errorConst, String authToken);
}
