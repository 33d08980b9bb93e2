/*
 * Runs one Wi-Fi configuration of a BLE device at a time. configure checks the inputs into a
 * BleConfigReq, sends it through RequestSender with a timeout, and reports the final outcome once
 * to the caller's callback on a MainThreadRunner worker. Meanwhile a listener registered with
 * ConfigProgressDispatcher forwards each change of progress state to the same callback through
 * onSuccess2 and records the last error. These paths share the configuring flag, the stored
 * callback, lastState and lastError. notifyResult clears the flag and the callback, and a send
 * timeout calls abortConfig.
 */
package com.galdarix.uhome.ble.user.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.ble.hal.jni.CallbackRegistry;
import com.galdarix.uhome.ble.user.json.BleProtocol;
import com.galdarix.uhome.ble.user.json.req.BleConfigReq;
import com.galdarix.uhome.ble.user.json.resp.BleConfigResp;
import com.galdarix.uhome.ble.user.listener.ConfigProgressDispatcher;
import com.galdarix.uhome.ble.user.listener.ConfigProgressListener;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.RequestCallback;
import com.galdarix.uhome.usdk.base.api.RespCallback;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.json.BasicResp;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BleConfigService {
    /**
     * Response errNo values that resolveError matches in its switch. Each one except -935 is
     * reported through getErrorConstById with that same value.
     */
    private static final int ERR_CONFIG_INTERNAL = -932;
    private static final int ERR_CONFIG_ABORTED = -933;
    private static final int ERR_CONFIG_DEVICE = -934;
    private static final int ERR_CONFIG_DEVICE_ERROR = -935;
    private static final int ERR_CONFIG_CANCELLED = -937;
    private static final int ERR_CONFIG_NO_RESPONSE = -940;
    private BleUserService sender;
    /**
     * Callback of the configuration in progress, used by the progress listener for state updates.
     * It is set once the request passes validation and cleared by notifyResult.
     */
    private RequestCallback<Integer, String> configCallback;
    /**
     * Reset to 0 at each start, so a first progress notification with state 0 is not forwarded.
     */
    private AtomicInteger lastState;
    /**
     * Seeded with the timeout error id at each start. Progress notifications overwrite it, and
     * resolveResult reads it when the response errNo gives no direct answer.
     */
    private AtomicInteger lastError;
    /**
     * True from the start of configure until notifyResult or abortConfig clears it. A second
     * configure while it is set fails at once.
     */
    private AtomicBoolean configuring;

    /**
     * Runs once, when the holder class creates the instance. It initialises CallbackRegistry, then
     * registers the config protocols and the progress listener, so configure never repeats this
     * setup.
     */
    private BleConfigService() {
        CallbackRegistry.getInstance().initialize();
        this.lastState = new AtomicInteger(0);
        this.lastError = new AtomicInteger(0);
        this.sender = BleUserService.getInstance();
        BleProtocol.registerConfig();
        ConfigProgressListener listener = new ConfigProgressListener() {
            @Override
            public void onConfigProgress(int sn, int state, int error) {
                // Only changes of state are forwarded. For example, states 1, 1, 2 produce
                // onSuccess2(1) and then onSuccess2(2). Progress that arrives after notifyResult
                // finds configCallback null and is only recorded.
                if ((BleConfigService.this.lastState.get() != state) && (BleConfigService.this.configCallback != null)) {
                    BleConfigService.this.configCallback.onSuccess2(state);
                }
                // Error and state are stored even when nothing is forwarded, so resolveResult can
                // fall back to the latest error.
                BleConfigService.this.lastError.set(error);
                BleConfigService.this.lastState.set(state);
            }
        };
        ConfigProgressDispatcher.getInstance().addListener(listener);
        this.configuring = new AtomicBoolean(false);
    }

    public static BleConfigService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * timeout goes unchanged to RequestSender. node supplies the trace id and is the parent of the
     * check trace node; a null node throws inside the try and ends as an invalid-parameter result.
     */
    public void configure(final String bleDevId, final String deviceId, String ssid, String bssid, String password,
            String token, int timeout, TraceNode node, final RequestCallback<Integer, String> callback) {
        // While a configuration is running, the new caller gets ERR_INTERNAL on a worker thread,
        // and the running configuration and its callback are left as they are.
        if (this.configuring.get()) {
            MainThreadRunner.startWorker()
                .enqueue(new Runnable() {
                    public void run() {
                        if (callback == null) {
                            uSDKLogger.w("BLE", "USER", "startBind callback is null,so give up callback -result:" + ErrorConst.ERR_INTERNAL, new Object[0]);
                        } else {
                            callback.onFailure(ErrorConst.ERR_INTERNAL.toError());
                        }
                    }
                });
            return;
        }
        this.configuring.set(true);

        final BleConfigReq req = new BleConfigReq();
        // Setter checks throw here, for example on a 33-character ssid or a 65-character password.
        // The catch reports ERR_USDK_INVALID_PARAM through notifyResult, which also clears
        // configuring, so a failed start does not block the next one.
        try {
            req.setBleDevId(bleDevId);
            req.setSsid(ssid);
            req.setBssid(bssid);
            req.setPassword(password);
            req.setToken(token);
            req.setTraceId(node.getTraceId());
            req.setNativeSender(this.sender);
        } catch (Exception e) {
            notifyResult(ErrorConst.ERR_USDK_INVALID_PARAM, null, callback);
            return;
        }
        // Stored only after validation, so a request rejected for bad input never receives
        // progress callbacks.
        this.configCallback = callback;
        // Reset per attempt: state 0 so the first real state is forwarded, and the timeout error
        // as the default outcome if no progress error ever arrives.
        this.lastState.set(0);
        this.lastError.set(ErrorConst.ERR_USDK_TIMEOUT.getErrorId());
        // Built before sending; the response handler later reports the final error id against this
        // node.
        final TraceNode checkNode = BindTraceFactory.getInstance()
            .buildBleCheck(deviceId, node);
        RequestSender.getInstance()
            .send(req, timeout, new RespCallback() {
                // Belongs to this one request. onFailure sets it when the send times out, and
                // resolveError reads it to decide how a cancel errno is reported.
                AtomicBoolean timedOut = new AtomicBoolean(false);

                @Override
                public void onResponse(BasicResp resp) {
                    // The cast relies on registerConfig having mapped the response name to
                    // BleConfigResp in the constructor.
                    BleConfigResp bleConfigResp = (BleConfigResp) resp;
                    uSDKLogger.d("BLE", "USER", "ble config .server True errNo is %d",
                        new Object[]{Integer.valueOf(bleConfigResp.getErrNo())});
                    ErrorConst errorConst = resolveResult(bleConfigResp,
                        this.timedOut.get());

                    BindTraceFactory.getInstance()
                        .buildBleCheckStatus(errorConst.getErrorId(), deviceId, checkNode);

                    // The single final callback for this attempt; it also frees configuring for
                    // the next configure.
                    BleConfigService.this.notifyResult(errorConst, bleConfigResp.getUplusId(), callback);
                }

                @Override
                public void onFailure(BasicResp resp) {
                    // Only a timeout is acted on here; other failure codes are ignored by this
                    // method.
                    if (resp.getErrNo() == ErrorConst.ERR_USDK_TIMEOUT.getErrorId()) {
                        this.timedOut.set(true);

                        // Stops all native configurations and clears configuring on the dispatcher
                        // handler. It does not call the caller's callback.
                        BleConfigService.this.abortConfig();
                    }
                }

                // Falls back to the last error reported by progress notifications.
                private ErrorConst resolveResult(BleConfigResp bleConfigResp, boolean timedOut) {
                    // Order of checks: an errNo equal to the OK id wins, then a special errno from
                    // resolveError, then lastError. For example, errNo -937 after a timeout makes
                    // resolveError return OK, so the result falls back to lastError, which is
                    // still the seeded timeout id unless progress replaced it.
                    if (ErrorConst.RET_USDK_OK.getErrorId() == bleConfigResp.getErrNo()) {
                        return ErrorConst.RET_USDK_OK;
                    }
                    ErrorConst errorConst = resolveError(bleConfigResp, timedOut);
                    if (errorConst != ErrorConst.RET_USDK_OK) {
                        return errorConst;
                    }
                    int lastErrorId = BleConfigService.this.lastError.get();
                    // A progress notification with error 0 leaves 0 here, which is reported as
                    // ERR_USDK_TIMEOUT. Any other id is mapped through getErrorConstById.
                    if (lastErrorId == 0) {
                        return ErrorConst.ERR_USDK_TIMEOUT;
                    }
                    return ErrorConst.getErrorConstById(lastErrorId);
                }

                // Returns RET_USDK_OK when the response error should not be reported directly.
                private ErrorConst resolveError(BleConfigResp bleConfigResp, boolean timedOut) {
                    int errno = bleConfigResp.getErrNo();
                    // errNo 0, and any code not listed, reaches the default branch and returns
                    // RET_USDK_OK. resolveResult treats that as no direct answer, not as success.
                    switch (errno) {
                        case BleConfigService.ERR_CONFIG_NO_RESPONSE:
                            return ErrorConst.getErrorConstById(errno);
                        case BleConfigService.ERR_CONFIG_CANCELLED:
                            // After this request timed out, -937 is passed over so resolveResult
                            // falls back to lastError. Without a timeout, -937 is reported as it
                            // is.
                            if (timedOut) {
                                return ErrorConst.RET_USDK_OK;
                            }
                            return ErrorConst.getErrorConstById(errno);
                        case BleConfigService.ERR_CONFIG_INTERNAL:
                        case BleConfigService.ERR_CONFIG_ABORTED:
                        case BleConfigService.ERR_CONFIG_DEVICE:
                            return ErrorConst.getErrorConstById(errno);
                        case BleConfigService.ERR_CONFIG_DEVICE_ERROR:
                            // Here the response's error field is reported instead of errNo. For
                            // example, errNo -935 with error -12 yields getErrorConstById(-12).
                            return ErrorConst.getErrorConstById(bleConfigResp.getError());
                        default:
                            break;
                    }
                    return ErrorConst.RET_USDK_OK;
                }
            });
    }

    private void notifyResult(final ErrorConst result, final String uplusId,
            final RequestCallback<Integer, String> callback) {
        // Flag and callback are cleared at once on the calling thread, so a new configure may
        // start before the worker delivers this result.
        this.configuring.set(false);
        this.configCallback = null;
        if (callback == null) {
            uSDKLogger.w("BLE", "USER", "startBind callback is null,so give up callback -result:" + result, new Object[0]);
        }
        MainThreadRunner.startWorker()
            .enqueue(new Runnable() {
                public void run() {
                    if (callback == null) {
                        uSDKLogger.w("BLE", "USER", "startBind callback is null,so give up callback -result:" + result, new Object[0]);
                    } else if (ErrorConst.RET_USDK_OK == result) {
                        callback.onSuccess(uplusId);
                    } else {
                        callback.onFailure(result.toError());
                    }
                }
            });
    }

    /**
     * Runs on the message dispatcher's handler. configCallback stays set, so late progress states
     * can still reach the caller until notifyResult runs.
     */
    private void abortConfig() {
        MessageDispatcher.getInstance()
            .getHandler()
            .post(new Runnable() {
                public void run() {
                    BleConfigService.this.sender.stopAllConfig();
                    BleConfigService.this.configuring.set(false);
                }
            });
    }

    /**
     * Holder idiom: the first getInstance creates the service and runs its registrations once.
     */
    private static class InstanceHolder {
        private static BleConfigService instance = new BleConfigService();
    }
}
