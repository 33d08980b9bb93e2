/*
 * Receives an error result and an array of DeviceTokenInfo. ControlDevice.checkTokenValid counts
 * the entries matching its device id.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.control.base.json.DeviceTokenInfo;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

public interface TokenInfosCallback {

    /**
     * After request
     */
    void onTokenInfos(final ErrorConst errorConst, DeviceTokenInfo[] deviceTokenInfo);
}
