/*
 * Callback contract receiving a failed request's BasicResp through onFailure.
 */
package com.galdarix.uhome.usdk.base.api;

import com.galdarix.uhome.usdk.base.json.BasicResp;

public interface FailureRespCallback {
    /**
     * 失败
     */
    void onFailure(BasicResp resp);
}
