/*
 * Receives a status query's error result, a NetLevel value and an integer network value;
 * ControlDevice.queryStatus hands it to the control service.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.control.base.api.NetLevel;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

public interface StatusCallback {

    /**
     * After request
     */
    void onStatus(final ErrorConst errorConst, NetLevel status, int network);
}
