/*
 * Generic holder that pairs a uSDKError with a typed result. Both fields start null and are set
 * separately, so either one, both or neither may be present.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.usdk.base.api.uSDKError;

public class OperationResult<RESULT> {
    private uSDKError error;
    private RESULT result;

    public void setError(uSDKError error) {
        this.error = error;
    }

    public uSDKError getError() {
        return error;
    }

    public RESULT getResult() {
        return result;
    }

    public void setResult(RESULT result) {
        this.result = result;
    }
}
