/*
 * Internal callback that receives a uSDKDevice together with a uSDKErrorConst error code in a
 * single call.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.annotation.Internal;

@Internal
public interface IuSDKSmartLinkCallback
{
    @Internal
    void onSmartLinkCallback(uSDKDevice device, uSDKErrorConst error);
}
