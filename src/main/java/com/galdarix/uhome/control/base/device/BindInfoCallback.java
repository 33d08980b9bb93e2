/*
 * Delivers an error result and a bind-info string. ControlDevice.fetchBindInfo reports
 * not-supported through it.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.usdk.base.api.ErrorConst;

public interface BindInfoCallback {

    /**
     * After request
     */
    void onBindInfo(final ErrorConst errorConst, String bindInfo);
}
