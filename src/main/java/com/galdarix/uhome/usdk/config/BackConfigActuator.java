/*
 * Tracks one soft AP configuration attempt and reports a single outcome to a ResultListener. The
 * constructor starts a deadline timer at once. Callers then record progress with markConfigSent,
 * markSoftApAckReceived, setDeviceId and setError, and feed discovered devices through onSuccess
 * or onDeviceFound and errors through onFailure. A matching device yields RET_USDK_OK, while
 * adjustError rewrites timeout and cancel errors from the recorded progress and the phone's
 * current Wi-Fi SSID. Every outcome goes through notifyListener, where the first one to run on the
 * worker stops the timer and clears the listener, so later outcomes are dropped.
 */
package com.galdarix.uhome.usdk.config;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.usdk.timer.DeadlineTimer;
import com.galdarix.uhome.usdk.api.callback.MainThreadPoster;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 用于进行后台配置功能控制
 */

public class BackConfigActuator implements ICallback {
    /**
     * Error reported for a timeout that happens before the config was sent; it starts as
     * ERR_USDK_TIMEOUT and setError can replace it.
     */
    private uSDKError errorResult;
    /**
     * SSID being configured, compared in adjustError with the phone's current Wi-Fi SSID; when it
     * is null, adjustError returns without notifying anyone.
     */
    private String ssid;

    public void markConfigSent() {
        configSent.set(true);
    }

    public void setError(uSDKError error) {
        this.errorResult = error;
    }

    public void markSoftApAckReceived() {
        this.softApAckReceived.set(true);
    }


    public interface ResultListener {
        void onResult(final uSDKDevice usdkDevice, final uSDKError errCode);
    }


    //controller
    private AtomicBoolean configSent;
    private AtomicBoolean timedOut;//set once the deadline timer has expired
    /**
     * Set once the device's soft AP has acknowledged; on timeout it chooses between the
     * NOT_RECV_SOFTAP_ACK codes and the CONFIG_OK codes.
     */
    private AtomicBoolean softApAckReceived;


    //listener
    private ResultListener listener;

    //device
    private String deviceId;

    private DeadlineTimer timeoutTimer;


    //get
    public boolean isTimedOut() {
        return timedOut.get();
    }


    public BackConfigActuator(ResultListener listener, String ssid, int deadlineSeconds, boolean firstChecker) {

        this.listener = listener;
        this.configSent = new AtomicBoolean(false);
        this.timedOut = new AtomicBoolean(false);
        this.softApAckReceived = new AtomicBoolean(false);
        this.deviceId = "";
        this.errorResult = uSDKErrorConst.ERR_USDK_TIMEOUT.toError();
        this.ssid = ssid;

        startTimeout(deadlineSeconds, firstChecker);
    }


    private void startTimeout(final int deadlineSeconds, boolean firstChecker) {
        // Absolute wall-clock deadline; for example, deadlineSeconds 60 at time T gives T + 60000
        // ms.
        AtomicLong deadlineMillis = new AtomicLong(deadlineSeconds * 1000 + System.currentTimeMillis());
        timedOut.set(false);

        DeadlineTimer timer = new DeadlineTimer(deadlineMillis, firstChecker) {
            @Override
            public void onExpired() {
                // The timeout error is reported through adjustError one second after expiry, while
                // timedOut is set right away, so a device or error reported within that second
                // reaches the listener first.
                MainThreadPoster.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adjustError(uSDKErrorConst.ERR_USDK_TIMEOUT.toError());
                    }
                }, 1000);
                timedOut.set(true);

            }
        };

        timer.start();
        timeoutTimer = timer;
    }

    public void onResult(final uSDKError errCode, final uSDKDevice device) {
        notifyListener(device, errCode);
    }

    @Override
    public void onSuccess(Object result) {
        onDeviceFound((uSDKDevice) result);
    }

    @Override
    public void onFailure(uSDKError e) {
        adjustError(e);
    }

    /**
     * Rewrites timeout and cancel errors into more specific codes and passes any other error
     * through unchanged; the result always goes to the listener with a null device.
     */
    protected void adjustError(uSDKError errCode) {
        if (ssid == null) {
            return;
        }

        uSDKError adjusted;

        // On timeout, nothing sent gives errorResult. If the config was sent and the phone is on
        // the configured SSID, the result is a NOT_FIND_DEVICE code, otherwise a NOT_SWITCH code;
        // the ack flag picks the variant. For example, sent, acked and on another SSID gives
        // ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID.
        if (errCode.equals(uSDKErrorConst.ERR_USDK_TIMEOUT.toError())) {
            if (!configSent.get()) {
                adjusted = errorResult;
            } else if (NetworkUtil.getWifiSsid(ContextProvider.getInstance().getContext()).equals(ssid)) {
                if (!softApAckReceived.get()) {
                    adjusted = uSDKErrorConst.ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_FIND_DEVICE.toError();
                } else {
                    adjusted = uSDKErrorConst.ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE.toError();
                }
            } else {
                if (!softApAckReceived.get()) {
                    adjusted = uSDKErrorConst.ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_SWITCH_TO_CONFIGED_SSID.toError();
                } else {
                    adjusted = uSDKErrorConst.ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID.toError();
                }
            }
        } else if (errCode.equals(uSDKErrorConst.ERR_USDK_CONFIG_BE_CANCELED.toError())) {
            // A cancel stays a cancel if nothing was sent; otherwise the ack flag is not consulted
            // and only the current SSID decides between the NOT_SWITCH code and the
            // NOT_FIND_DEVICE code.
            if (!configSent.get()) {
                adjusted = uSDKErrorConst.ERR_USDK_CONFIG_BE_CANCELED.toError();
            } else if (!NetworkUtil.getWifiSsid(ContextProvider.getInstance().getContext()).contentEquals(ssid)) {
                adjusted = uSDKErrorConst.ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID.toError();
            } else {
                adjusted = uSDKErrorConst.ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE.toError();
            }
        } else {
            adjusted = errCode;
        }

        uSDKLogger.d("CFG&BD", "SFAP", "adjusted error from %s to %s", errCode, adjusted.toString());
        notifyListener(null, adjusted);
    }

    private void handleDevice(final uSDKDevice device) {
        if (device == null || listener == null) {
            return;
        }

        // Until setDeviceId supplies a non-empty id, no device can match, so discoveries before
        // then are only logged.
        if (TextUtils.isEmpty(deviceId)) {
            uSDKLogger.d("CFG&BD", "SFAP", "device add to BackConfigActuator but it with a null device id");
            return;
        }

        // Suffix match that ignores case; for example, the expected id "a1b2" matches the found id
        // "XYZA1B2".
        if (device.getDeviceId().toUpperCase().endsWith(deviceId.toUpperCase())) {
            onResult(uSDKErrorConst.RET_USDK_OK.toError(), device);
            uSDKLogger.d("CFG&BD", "SFAP", "soft ap config worked by device add deviceId=" + device.getDeviceId());
        }
    }

    public boolean hasListener() {
        return (listener != null);
    }

    public void setDeviceId(String deviceId) {
        // A null id is ignored and the previous value, initially empty, is kept.
        if (deviceId == null) {
            uSDKLogger.w("CFG&BD", "SFAP", "setDeviceId to BackConfigActuator with null");
            return;
        }

        uSDKLogger.d("CFG&BD", "SFAP", "set device id<%s> to BackConfigActuator", deviceId);
        this.deviceId = deviceId;
    }

    private void notifyListener(final uSDKDevice device, final uSDKError error) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                // Only the first queued outcome passes this check, because the listener is cleared
                // after the call; stopping the timer here also keeps a later expiry from queuing
                // another outcome.
                if (listener == null) {
                    return;
                }

                if (timeoutTimer != null) {
                    timeoutTimer.stop();
                }
                listener.onResult(device, error);
                listener = null;
            }
        });
    }

    /**
     * Delegates to the timer created in the constructor, so it can be called from construction on.
     */
    public long getRemainingTime() {
        return timeoutTimer.getRemainingMillis();
    }

    public void onDeviceFound(uSDKDevice device) {
        handleDevice(device);
    }
}
