/*
 * Receives an error result and a validity flag, as produced by ControlDevice.checkTokenValid.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.usdk.base.api.ErrorConst;

public interface ValidCallback {

    /**
     * After request
     */
    void onValidResult(final ErrorConst errorConst, boolean valid);
}
