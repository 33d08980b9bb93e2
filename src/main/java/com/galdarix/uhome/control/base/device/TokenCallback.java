/*
 * Callback with two result methods: one takes an error and a string, the other an error and an
 * array of DeviceTokenInfo.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.control.base.json.DeviceTokenInfo;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

public interface TokenCallback {

  void onStringResult(final ErrorConst result, String string);

  void onTokenInfos(final ErrorConst errorConst, DeviceTokenInfo[] deviceTokenInfo);

}
