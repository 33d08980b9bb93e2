/*
 * Turns a decoded protocol response into a uSDKError by looking up its errNo in ErrorConst; device
 * responses also get their numeric reason attached as a failure reason.
 */
package com.galdarix.uhome.control.base.error;

import com.galdarix.uhome.control.base.json.resp.BasicDeviceResp;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class ErrorConverter {

    public static uSDKError toSdkError(BasicResp response) {

        // The errNo picks the ErrorConst, and so the code and description of the returned error.
        ErrorConst errorConst = ErrorConst.getErrorConstById(response.getErrNo());
        uSDKError error;

        // For ERR_INTERNAL, the error carries the response's own errNo but the ERR_INTERNAL
        // description.
        if (ErrorConst.ERR_INTERNAL == errorConst) {
            error = new uSDKError(response.getErrNo());
            error.setDescription(ErrorConst.ERR_INTERNAL.getErrorInfo());
        } else {
            error = errorConst.toError();
        }

        if (response instanceof BasicDeviceResp) {
            BasicDeviceResp deviceResp = (BasicDeviceResp) response;
            // A reason of 0 leaves the failure reason null; any other value is stored as its
            // decimal text, e.g. 12 becomes "12".
            error.setFailureReason(deviceResp.getReason() == 0 ? null : "" + deviceResp.getReason());
        }

        return error;
    }
}
