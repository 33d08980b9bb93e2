/*
 * Runs one device-bind attempt as a template. bind sets a deadline from the config timeout and
 * lets the subclass prepare. It then stops early on a busy device, a stopped SDK or a failed
 * precheck, and otherwise hands a wrapping callback to startBinding. The wrapper forwards progress
 * and outcome to the caller and then reports error and result codes, 0 on success. Subclasses
 * supply prepare, reportErrorCode and startBinding, may override canBind, precheck and
 * reportResultCode, and can call requestBind, which binds through DeviceBinder with the ids stored
 * by setDeviceInfo.
 */
package com.galdarix.uhome.usdk.bind;

import android.support.annotation.NonNull;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.galdarix.uhome.usdk.api.uSDKState;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;

public abstract class BaseBindTask {

    protected BindConfig config;
    /**
     * Absolute wall-clock deadline in milliseconds; it stays 0 until bind sets it at the start of
     * each call.
     */
    private long deadline;

    private String deviceId;
    private String uplusId;

    private TraceNode traceNode;

    protected BaseBindTask(BindConfig config) {
        this.config = config;
    }

    protected abstract void prepare();

    /**
     * requestBind and postProgress read these ids, so they must be set before requestBind;
     * DeviceBinder rejects an empty deviceId or uplusId with an invalid-parameter error.
     */
    protected void setDeviceInfo(String deviceId, String uplusId) {
        this.deviceId = deviceId;
        this.uplusId = uplusId;
    }

    public String getDeviceId2() {
        return deviceId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public TraceNode getTraceNode() {
        return traceNode;
    }

    public void setTraceNode(TraceNode traceNode) {
        this.traceNode = traceNode;
    }

    public void bind(@NonNull final IBindCallback<uSDKDevice> callback) {
        // The config timeout is in seconds: the default 90 gives now + 90000 ms.
        this.deadline = config.getTimeout() * 1000 + System.currentTimeMillis();

        // A null callback only logs here; deliverError below skips a null callback and logs the
        // error instead.
        if (callback == null) {
            uSDKLogger.w("bindDevice with null callback but we will continue to do the follow-up work!");
        }

        // bind operation already in progress
        prepare();
        // prepare runs first so canBind can see state the subclass has just set up. This early
        // exit reports only the error code and no result code, unlike the two checks below.
        if (!canBind()) {
            reportErrorCode(ErrorConst.ERR_USDK_DEVICE_IS_IN_BINDING.getErrorId());
            deliverError(callback, ErrorConst.ERR_USDK_DEVICE_IS_IN_BINDING.toError());
            return;
        }

        // usdk unstarted
        if (uSDKState.STATE_STARTED != uSDKManager.getSingleInstance().getSDKState()) {
            uSDKError hasError = ErrorConst.ERR_USDK_UNSTARTED.toError();
            reportErrorCode(hasError.getCode());
            deliverError(callback, hasError);
            reportResultCode(hasError.getCode());
            return;
        }

        uSDKError hasError = precheck();
        // precheck returns OK unless overridden, so without an override only the SDK-state check
        // can stop the bind before startBinding.
        if (!hasError.equals(ErrorConst.RET_USDK_OK)) {
            reportErrorCode(hasError.getCode());
            deliverError(callback, hasError);
            reportResultCode(hasError.getCode());
            return;
        }

        // Each outcome reaches the caller first and is reported afterwards; success reports 0 as
        // both the error code and the result code.
        startBinding(new IBindCallback<uSDKDevice>() {
            @Override
            public void notifyProgress(BindProgress progress, String deviceId, String uplusId) {
                callback.notifyProgress(progress, deviceId, uplusId);
            }

            @Override
            public void switchNetworkNotify() {
                callback.switchNetworkNotify();
            }

            @Override
            public void onSuccess(uSDKDevice device) {
                callback.onSuccess(device);
                reportErrorCode(0);
                reportResultCode(0);
            }

            @Override
            public void onFailure(uSDKError error) {
                callback.onFailure(error);
                reportErrorCode(error.getCode());
                reportResultCode(error.getCode());
            }
        });
    }

    /**
     * By default every bind is allowed, so the busy-device rejection above happens only in
     * subclasses that override this.
     */
    protected boolean canBind() {
        return true;
    }

    protected abstract void reportErrorCode(int errorCode);

    /**
     * Empty by default, so result codes are recorded only by subclasses that override it.
     */
    protected void reportResultCode(int errorCode) {

    }

    protected long getDeadline() {
        return deadline;
    }

    /**
     * Milliseconds left until the deadline; negative once it has passed, and also before bind has
     * set it.
     */
    protected long getRemainingTime() {
        return deadline - System.currentTimeMillis();
    }

    protected abstract void startBinding(@NonNull IBindCallback<uSDKDevice> callback);

    /**
     * Hook for subclass-specific validation; any error other than OK makes bind fail with that
     * error before startBinding runs.
     */
    protected uSDKError precheck() {
        return ErrorConst.RET_USDK_OK.toError();
    }

    @Deprecated
    protected void startBindLegacy(IBindCallback<uSDKDevice> callback) {
        throw new RuntimeException("not impl");
    }

    @Deprecated
    protected void startBindLegacyAlt(IBindCallback<uSDKDevice> callback) {
        throw new RuntimeException("not impl");
    }

    public void bindDeviceAsync(IBindCallback<uSDKDevice> callback) {
        throw new RuntimeException("not impl");
    }

    protected void deliverDevice(uSDKDevice device, ICallback<uSDKDevice> callback) {
        throw new RuntimeException("not impl");
    }

    /**
     * Calls DeviceBinder.bindDeviceRemote with the stored ids and a null name, which buildBindBody
     * replaces with the device id. Here timeout is the absolute millisecond deadline that
     * retryBindDevice compares with the clock. Success reaches the callback only if it is
     * non-null; failures go through deliverError.
     */
    protected void requestBind(String token, long timeout, TraceNode traceNode, final ICallback<uSDKDevice> callback) {
        DeviceBinder.getInstance().bindDeviceRemote(deviceId, uplusId, null, token, timeout, traceNode, new ICallback<uSDKDevice>() {
            @Override
            public void onSuccess(uSDKDevice device) {
                if (callback != null) {
                    callback.onSuccess(device);
                }
            }

            @Override
            public void onFailure(uSDKError error) {
                deliverError(callback, error);
            }
        });
    }

    protected void deliverError(ICallback<uSDKDevice> callback, uSDKError error) {
        if (callback == null) {
            uSDKLogger.i(String.format("bindDevice error = %s ,but callback is null", error));
        } else {
            CallbackUtils.failureCallback(callback, error);
        }
    }

    /**
     * The progress call runs on MainThreadRunner's worker. deviceId and uplusId are read when the
     * runnable runs, not when it is queued.
     */
    protected void postProgress(IBindCallback<uSDKDevice> callback, BindProgress progress) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                callback.notifyProgress(progress, deviceId, uplusId);
            }
        });
    }
}
