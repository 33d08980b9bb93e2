/*
 * Runs password-free device configuration as a single job at a time. It checks the arguments and
 * registers the device id with HiWifiService. When that registration calls back, it sends a
 * NoPasswordRxAckReq through RequestSender, with RxAckService as the native sender. The status
 * field gates entry: it moves to STATUS_REQUEST_SERVER when a job is accepted, and back to
 * STATUS_NOT_STARTED on every result path of that job or on a successful stop. The stopped flag
 * lets stopNoPasswordConfig end the job when the HiWifiService callback arrives. Most results
 * reach the caller's callback on a MainThreadRunner worker; the server response is handed over
 * directly inside the RequestSender callback.
 */
package com.galdarix.uhome.config.service;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.config.json.ConfigProtocol;
import com.galdarix.uhome.config.json.req.NoPasswordRxAckReq;
import com.galdarix.uhome.config.json.resp.NoPasswordRxAckResp;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.hiwifi.HiWifiService;
import com.galdarix.uhome.usdk.base.json.BasicResp;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NoPasswordConfig {


    private static class Holder {
        private static NoPasswordConfig instance = new NoPasswordConfig();
    }

    public static NoPasswordConfig getInstance() {
        return Holder.instance;
    }

    private enum Status {
        /**
         * 没有开启配置流程
         */
        STATUS_NOT_STARTED,
        /**
         * Held while a job is in progress; a second configDeviceByNoPassword call is refused with
         * ERR_USDK_DEVICE_CONFIG_IN_PROGRESS until a result path or a successful stop resets it.
         */
        STATUS_REQUEST_SERVER
    }

    private RxAckService rxAckService;

    /**
     * Volatile so that the unsynchronized getStatus sees writes made by setStatus on other
     * threads.
     */
    private volatile Status status;

    /**
     * Set by stopNoPasswordConfig and cleared when a job is accepted; it is read only in the
     * HiWifiService callback, after the timeout check.
     */
    private AtomicBoolean stopped;

    private NoPasswordConfig() {
        rxAckService = RxAckService.getInstance();
        // Protocol registration runs once, when the holder first builds the singleton.
        ConfigProtocol.registerNoPassword();
        setStatus(Status.STATUS_NOT_STARTED);
        stopped = new AtomicBoolean(false);
    }

    private Status getStatus() {
        return status;
    }

    private synchronized void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Returns RET_USDK_OK or ERR_USDK_INVALID_PARAM. Timeout must be 30 to 120 inclusive, so 20 or
     * 121 fails. devId must be non-empty. typeId may be null or empty; otherwise its length must
     * be exactly 32 or 64, so a 40-character value fails.
     */
    private ErrorConst checkParams(String devId, String typeId, int timeout) {
        //超时时间限定为30s-120s
        if (timeout < 30 || timeout > 120) {
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        if (TextUtils.isEmpty(devId)) {
            uSDKLogger.e("CFG&BD", "NOPWD", "configDeviceByNoPassword while devId is empty or null");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        //满足长id和短id的检查
        if ((!TextUtils.isEmpty(typeId)) &&
                (!(typeId.length() == 32 || typeId.length() == 64))) {
            uSDKLogger.e("CFG&BD", "NOPWD", "configDeviceByNoPassword while typeId is invalid");
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }
        return ErrorConst.RET_USDK_OK;

    }


    /**
     * 添加免密设备
     *
     * @param devId          设备ID
     * @param typeId         pk
     * @param timeout        超时时间
     * @param resultCallback 接口回调
     */
    public void configDeviceByNoPassword(final String devId,
                                         final String typeId,
                                         final int timeout,
                                         final ICallback<CommonResult<String>> resultCallback) {
        // The start time is taken before validation. It is the base for both the overall timeout
        // check and the remaining time given to the request.
        final long currentTimeMillis = System.currentTimeMillis();
        ErrorConst ec = checkParams(devId, typeId, timeout);
        if (ec != ErrorConst.RET_USDK_OK) {
            final ErrorConst errorConst = ec;
            // Validation failures are reported asynchronously on a worker, never on the caller's
            // thread, and they leave the status unchanged.
            MainThreadRunner.startWorker()
                    .enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCallback != null){
                                resultCallback.onFailure(errorConst.toError());
                            }else {
                                uSDKLogger.w("CFG&BD","NOPWD","configDeviceByNoPassword callback is null,so give up callback");
                            }

                        }
                    });

            return;
        }

        // Check and set run under the instance lock, so two concurrent calls cannot both pass; the
        // second gets ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.
        synchronized (this) {
            if (getStatus() != Status.STATUS_NOT_STARTED) {
                final int errorId = ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.getErrorId();
                uSDKLogger.e("CFG&BD", "NOPWD", "configDeviceByNoPassword error, error id is <%d>", errorId);


                MainThreadRunner.startWorker()
                        .enqueue(new Runnable() {
                            @Override
                            public void run() {
                                if (resultCallback != null){
                                    resultCallback.onFailure(ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.toError());
                                }else {
                                    uSDKLogger.w("CFG&BD","NOPWD","configDeviceByNoPassword callback is null,so give up callback");
                                }

                            }
                        });
                return;
            }
            setStatus(Status.STATUS_REQUEST_SERVER);
        }
        uSDKLogger.i("CFG&BD", "NOPWD", "configDeviceByNoPassword begin......");
        // Cleared only after the job is accepted, so a stop issued before this point has no effect
        // on the new job.
        stopped.set(false);
        // HiWifiService takes a list; here it holds exactly the one device id.
        ArrayList<String> list = new ArrayList<>(1);
        list.add(devId);
        HiWifiService.getInstance()
                .addDevices(list,new ErrorOnlyCallback() {//注册到HiWifiService

                    @Override
                    public void onError(final ErrorConst ec) {
                        // First exit: if more than timeout seconds have passed since the call, the
                        // job ends with ERR_USDK_TIMEOUT whatever ec is. The product timeout *
                        // 1000 is at most 120000, since checkParams caps timeout at 120.
                        if ((System.currentTimeMillis() - currentTimeMillis) > timeout * 1000 ){
                            MainThreadRunner.startWorker()
                                    .enqueue(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each asynchronous exit resets the status inside the
                                            // queued runnable, just before notifying the caller.
                                            setStatus(Status.STATUS_NOT_STARTED);
                                            if (resultCallback != null){
                                                resultCallback.onFailure(ErrorConst.ERR_USDK_TIMEOUT.toError());
                                            }else {
                                                uSDKLogger.w("CFG&BD","NOPWD","configDeviceByNoPassword callback is null,so give up callback");
                                            }

                                        }
                                    });
                            return;
                        }
                        // Second exit: a stop request ends the job and reports the ec that
                        // HiWifiService delivered, whether or not it was OK.
                        if (stopped.get()) {
                            //用户停止了设备的配置
                            MainThreadRunner.startWorker()
                                    .enqueue(new Runnable() {
                                        @Override
                                        public void run() {
                                            setStatus(Status.STATUS_NOT_STARTED);
                                            if (resultCallback != null){
                                                resultCallback.onFailure(ec.toError());
                                            }else {
                                                uSDKLogger.w("CFG&BD","NOPWD","configDeviceByNoPassword callback is null,so give up callback");
                                            }

                                        }
                                    });
                            return;
                        }

                        // Remaining whole seconds, with the elapsed milliseconds truncated by
                        // integer division. Example: timeout 60 with 12500 ms elapsed gives 60 -
                        // 12 = 48.
                        int timeOutLeft = (int) (timeout - ((System.currentTimeMillis() - currentTimeMillis) / 1000));

                        if (ErrorConst.RET_USDK_OK == ec){
                            NoPasswordRxAckReq noPasswordRxAckReq = new NoPasswordRxAckReq();

                            try {
                                // RxAckService's sendNative accepts only NoPasswordRxAckReq and
                                // passes its sn, devId, typeId and timeout to native startRxAck.
                                noPasswordRxAckReq.setNativeSender(rxAckService);
                                noPasswordRxAckReq.setDevId( devId == null ? "" : devId);
                                noPasswordRxAckReq.setTypeId( typeId == null ? "" : typeId);

                                // The native side gets two seconds less than the wait passed to
                                // RequestSender; with 48 seconds left it gets 46 while send waits
                                // 48.
                                noPasswordRxAckReq.setTimeout(timeOutLeft - 2);
                            } catch (final Exception ex) {
                                uSDKLogger.e("CFG&BD", "NOPWD", "configDeviceByNoPassword Error" + ex.getMessage());
                                // On this path the status is reset immediately, before the failure
                                // callback is queued, and the exception message becomes the
                                // failure reason.
                                setStatus(Status.STATUS_NOT_STARTED);
                                MainThreadRunner.startWorker()
                                        .enqueue(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (resultCallback != null){
                                                    uSDKError specError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
                                                    specError.setFailureReason(ex.getMessage());
                                                    resultCallback.onFailure(specError);
                                                }else {
                                                    uSDKLogger.w("CFG&BD","NOPWD","configDeviceBySmartLink callback is null,so give up callback");
                                                }

                                            }
                                        });
                                return;
                            }
                            // The response is cast to NoPasswordRxAckResp without a check.
                            // resultCallback is checked for null before use, as on the other
                            // paths.
                            RequestSender.getInstance().send(noPasswordRxAckReq, timeOutLeft, new FailureRespCallback() {
                                @Override
                                public void onFailure(final BasicResp bp) {

                                    NoPasswordRxAckResp noPasswordRxAckResp = (NoPasswordRxAckResp) bp;
                                    // Looked up before the success check, but only used when errNo
                                    // is non-zero.
                                    final ErrorConst errorConstById = ErrorConst.getErrorConstById(noPasswordRxAckResp.getErrNo());

                                    uSDKLogger.d("CFG&BD","NOPWD","rx ack  config .server ret is <%s>" , noPasswordRxAckResp);

                                    // Reset before the caller is told, so the callback may start a
                                    // new job at once.
                                    setStatus(Status.STATUS_NOT_STARTED);

                                    if (resultCallback == null) {
                                        uSDKLogger.w("CFG&BD","NOPWD","configDeviceByNoPassword callback is null,so give up callback");
                                    } else if (noPasswordRxAckResp.getErrNo() == 0) {
                                        CommonResult<String> commonResult = new CommonResult<String>();
                                        commonResult.setError(ErrorConst.RET_USDK_OK.toError());
                                        commonResult.setData(devId);
                                        // The response's scm value reaches the caller as an extra
                                        // named scm, alongside the device id in data.
                                        commonResult.putExtra("scm", noPasswordRxAckResp.getScm());
                                        resultCallback.onSuccess(commonResult);
                                    } else {
                                        resultCallback.onFailure(errorConstById.toError());
                                    }
                                }
                            });

                        }else {
                            // A non-OK result from HiWifiService registration ends the job with
                            // that same error.
                            MainThreadRunner.startWorker().enqueue(new Runnable() {
                                @Override
                                public void run() {
                                    setStatus(Status.STATUS_NOT_STARTED);
                                    if (resultCallback != null){
                                        resultCallback.onFailure(ec.toError());
                                    }else {
                                        uSDKLogger.w("CFG&BD","NOPWD","configDeviceByNoPassword callback is null,so give up callback");
                                    }

                                }
                            });
                        }
                    }
                });
    }

    /**
     * 停止免密设备的添加
     */
    public void stopNoPasswordConfig(final ErrorOnlyCallback callback) {
        uSDKLogger.i("CFG&BD", "NOPWD", "stop device config begin!");
        uSDKLogger.d("CFG&BD", "NOPWD", "current smart link config state is:" + getStatus());

        // Set unconditionally, so a running job whose HiWifiService callback has not yet arrived
        // ends through the stopped branch there.
        stopped.set(true);

        // When nothing is running, the callback gets OK here and the method returns without
        // running native stop.
        if (getStatus() == Status.STATUS_NOT_STARTED) {
            MainThreadRunner.startWorker()
                    .enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null){
                                callback.onError(ErrorConst.RET_USDK_OK);
                            }else {
                                uSDKLogger.w("CFG&BD","NOPWD","stopNoPasswordConfig callback is null,so give up callback");
                            }
                        }
                    });
            return;
        }

       // Native stop runs only while a job holds STATUS_REQUEST_SERVER. The status is reset only
       // when it returns 0, so a failed stop leaves the job marked running.
       final int ret = rxAckService.stopRxAck2();

        if (ret == 0) {
            setStatus(Status.STATUS_NOT_STARTED);
        }
        MainThreadRunner.startWorker()
                .enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null){
                            // The native code is mapped through ErrorConst.getErrorConstById and
                            // passed to onError, which also carries success as RET_USDK_OK.
                            callback.onError(ErrorConst.getErrorConstById(ret));
                        }else {
                            uSDKLogger.w("CFG&BD","NOPWD","stopNoPasswordConfig callback is null,so give up callback");
                        }

                    }
                });
    }
}
