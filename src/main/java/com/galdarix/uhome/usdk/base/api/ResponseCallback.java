package com.galdarix.uhome.usdk.base.api;

import com.galdarix.uhome.usdk.base.json.BasicResp;

/**
 * A callback that takes every outcome of a request in onResponse: the reply, or the timeout
 * response (errNo ERR_USDK_TIMEOUT) when none came.
 */
public abstract class ResponseCallback implements RespCallback {

    @Override
    public void onFailure(BasicResp resp) {
        // Timeouts also land in onResponse, so subclasses must check errNo there.
        onResponse(resp);
    }
}
