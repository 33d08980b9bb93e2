/*
 * Runs the SoftAP device configuration flow through one lazily created manager that wraps the
 * native bridge. startService and stopService run the native start or stop on the message
 * dispatcher's handler thread and keep a started flag in step with the result. The configure,
 * config-info and smartlink-error calls refuse to run until that flag is set. When they do run,
 * they bind a JSON request to the bridge as its native sender, hand it to RequestSender, and turn
 * the reply into an ErrorConst or a result. Most user callbacks are delivered through
 * MainThreadRunner's worker queue, and a null callback is only logged.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.config.exception.ConfigErrorException;
import com.galdarix.uhome.config.json.ApInfo;
import com.galdarix.uhome.config.json.ConfigProtocol;
import com.galdarix.uhome.config.json.req.ConfigGetSmartlinkErrNoReq;
import com.galdarix.uhome.config.json.req.SoftapConfigReq;
import com.galdarix.uhome.config.json.req.SoftapGetConfigInfoReq;
import com.galdarix.uhome.config.json.resp.ConfigGetSmartlinkErrNoResp;
import com.galdarix.uhome.config.json.resp.SoftapConfigResp;
import com.galdarix.uhome.config.json.resp.SoftapGetConfigInfoResp;
import com.galdarix.uhome.config.model.ApConfigInfo;
import com.galdarix.uhome.config.model.ApEncryption;
import com.galdarix.uhome.config.model.DeviceConfigInfo;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.json.BasicResp;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.galdarix.uhome.usdk.base.api.ErrorConst.ERR_MODULE_UNSTARTED;
import static com.galdarix.uhome.usdk.base.api.ErrorConst.ERR_USDK_INVALID_PARAM;
import static com.galdarix.uhome.usdk.base.api.ErrorConst.RET_USDK_OK;
import static com.galdarix.uhome.usdk.base.api.ErrorConst.getErrorConstById;

public class SoftApConfigManager {

    /**
     * Bridge that every request is bound to as its native sender; it also performs the native
     * start and stop.
     */
    private SoftApNativeBridge sender;
    /**
     * Written only inside the jobs posted to the dispatcher handler, after the native start or
     * stop reports success. Every public entry point reads it as a gate.
     */
    private boolean started;
    /**
     * True from the moment a config-info request is accepted until its reply arrives; it allows
     * only one such request at a time.
     */
    private AtomicBoolean configRequesting;

    /**
     * The holder class is loaded on the first call, so the manager and its bridge are built then,
     * exactly once.
     */
    public static SoftApConfigManager getInstance() {
        return  SingletonHolder.instance;
    }

    private SoftApConfigManager() {
        sender = SoftApNativeBridge.getInstance();
        // SoftAP protocol registration happens once, here, so it precedes any request this manager
        // can send.
        ConfigProtocol.registerSoftAP();

        started = false;
        configRequesting = new AtomicBoolean(false);
    }

    /**
     * An already started service reports RET_USDK_OK at once, without touching the native layer.
     * Otherwise the native start runs on the dispatcher handler, and its int code is mapped
     * through getErrorConstById before being passed to the callback.
     */
    public void startService(final ErrorOnlyCallback callback) {

        if (started) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(RET_USDK_OK);
                    } else {
                        uSDKLogger.w("CFG&BD", "SFAP", "startService callback is null,so give up callback");
                    }
                }
            });
            return;
        }

        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                uSDKLogger.d("CFG&BD", "SFAP", "startService");
                int ret = sender.softApStart();
                uSDKLogger.d("CFG&BD", "SFAP", "startService ret %d.", ret);
                final ErrorConst errorConst = getErrorConstById(ret);
                if (errorConst == RET_USDK_OK) {
                    // Only a successful native start sets the flag, so after a failure the next
                    // call tries the native start again.
                    started = true;
                }

                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(errorConst);
                        } else {
                            uSDKLogger.w("CFG&BD", "SFAP", "startService callback is null,so give up callback");
                        }
                    }
                });
            }
        });
    }

    /**
     * Mirrors startService. When nothing is started, it reports success without a native call;
     * otherwise the native stop runs on the dispatcher handler and its mapped code goes to the
     * callback.
     */
    public void stopService(final ErrorOnlyCallback callback) {
        if (!started) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(RET_USDK_OK);
                    } else {
                        uSDKLogger.w("CFG&BD", "SFAP", "stopService callback is null,so give up callback");
                    }
                }
            });
            return;
        }
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                uSDKLogger.d("CFG&BD", "SFAP", "stopService");
                int ret = sender.softApStop();
                uSDKLogger.d("CFG&BD", "SFAP", "stopService ret %d.", ret);
                final ErrorConst errorConst = getErrorConstById(ret);
                if (errorConst == RET_USDK_OK) {
                    // On a failed stop the flag stays true, so the other calls keep treating the
                    // service as running.
                    started = false;
                }
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(errorConst);
                        } else {
                            uSDKLogger.w("CFG&BD", "SFAP", "stopService callback is null,so give up callback");
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks run in order: not started gives ERR_MODULE_UNSTARTED, a null info gives
     * ERR_USDK_INVALID_PARAM, and a request that fails to build reports its error. Only then is
     * the request sent. A reply with errNo 0 yields onSuccess with the reply's SoftAP config mode;
     * any other errNo becomes onFailure with the mapped error.
     */
    public void configDeviceBySoftAp(final DeviceConfigInfo deviceConfigInfo, boolean security,
                                     final boolean traceEnabled, final TraceNode context,
                                     final ICallback<Integer> callback) {
        if (!started) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(ERR_MODULE_UNSTARTED.toError());
                    } else {
                        uSDKLogger.w("CFG&BD", "SFAP", "configDeviceBySoftAp callback is null,so give up callback");
                    }
                }
            });
            return;
        }

        if (deviceConfigInfo == null) {
            uSDKLogger.w("CFG&BD", "SFAP", "configDeviceBySoftAp deviceConfigInfo is null.");
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        uSDKError error = ERR_USDK_INVALID_PARAM.toError();
                        error.setFailureReason("deviceConfigInfo is null");
                        callback.onFailure(error);
                    } else {
                        uSDKLogger.w("CFG&BD", "SFAP", "configDeviceBySoftAp callback is null,so give up callback");
                    }
                }
            });
            return;
        }

        // The trace node exists only when tracing is on; the reply handler checks traceEnabled
        // again before it uses it.
        TraceNode node = traceEnabled ? BindTraceFactory.getInstance().buildSoftApCheck(deviceConfigInfo.getDevId(), security, context)
                : null;
        // Starts as success so that the finally block reports only when one of the catch blocks
        // has replaced it.
        uSDKError error = RET_USDK_OK.toError();
        SoftapConfigReq req = new SoftapConfigReq();
        try {
            req.setNativeSender(sender);
            req.setUplusId(deviceConfigInfo.getUplusId());
            req.setPassword(deviceConfigInfo.getDeviceMac());
            req.setSsid(deviceConfigInfo.getGatewayHost());
            // The flag is sent as an int, with true giving 1 and false giving 0.
            req.setSecurity(security ? 1 : 0);
            req.setMainGatewayDomain(deviceConfigInfo.getMainGatewayDomain());
            req.setMainGatewayPort(deviceConfigInfo.getMainGatewayPort());

            req.setCountry(deviceConfigInfo.getCountry());

            req.setBssid(deviceConfigInfo.getGatewayIp());

            // A null token and a missing trace context are both sent as empty strings rather than
            // null.
            req.setToken(deviceConfigInfo.getToken() == null ? "" : deviceConfigInfo.getToken());
            req.setTraceId(context == null ? "" : context.getTraceId());
        } catch (ConfigErrorException configError) {
            uSDKLogger.e("CFG&BD", "SFAP", "configDeviceBySoftAp Error" + configError.getMessage());
            // The exception carries its own uSDKError, so its specific error code reaches the
            // caller instead of a generic one.
            error = configError.getError();
            error.setFailureReason(configError.getMessage());
        } catch (Exception ex) {
            uSDKLogger.e("CFG&BD", "SFAP", "configDeviceBySoftAp Error" + ex.getMessage());
            // Any other failure while filling the request is reported as an invalid parameter,
            // with the exception message as the reason.
            error = ERR_USDK_INVALID_PARAM.toError();
            error.setFailureReason(ex.getMessage());
        } finally {
            // a failed request build is reported to the callback and nothing is sent
            if (!error.equals(RET_USDK_OK)) {
                // Copied into a final local because error is reassigned above and the anonymous
                // Runnable can capture only effectively final values.
                final uSDKError failure = error;
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            uSDKLogger.w("CFG&BD", "SFAP", "configDeviceBySoftAp callback is null,so give up callback");
                        }
                    }
                });
                return;
            }
        }

        final TraceNode trace = node;
        // The 15 is passed to RequestSender along with the request. This one handler deals with
        // the reply whether it succeeded or not, choosing by errNo.
        RequestSender.getInstance().send(req, 15, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp response) {
                // The cast relies on the reply to a SoftapConfigReq being a SoftapConfigResp.
                final SoftapConfigResp resp = (SoftapConfigResp) response;
                if (traceEnabled) {
                    BindTraceFactory.getInstance().buildSoftApCheckStatus(response.getErrNo(), deviceConfigInfo.getDevId(),
                            resp.getSoftapConfigMode(), trace);
                }

                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (resp.getErrNo() == 0 ) {
                                callback.onSuccess(resp.getSoftapConfigMode());
                            } else {
                                callback.onFailure(ErrorConst.getErrorConstById(response.getErrNo()).toError());
                            }
                        } else {
                            uSDKLogger.w("CFG&BD", "SFAP", "configDeviceBySoftAp callback is null,so give up callback");
                        }
                    }
                });
            }
        });
    }


    /**
     * Fails with ERR_MODULE_UNSTARTED when the service is not started. On success it delivers a
     * CommonResult holding the parsed DeviceConfigInfo plus the SoftAP config mode under the extra
     * key "scm". Early failures go through CallbackUtils rather than the worker queue.
     */
    public void getSoftApDeviceConfigInfo(final boolean traceEnabled, final TraceNode context,
                                          final ICallback<CommonResult<DeviceConfigInfo>> callback) {

        if (!started) {
            CallbackUtils.failureCallback(callback, ERR_MODULE_UNSTARTED.toError());
            return;
        }

        // compareAndSet lets exactly one caller flip false to true. A second call made before the
        // first reply arrives gets ERR_INTERNAL with "repeat getSoftApDeviceConfigInfo", and the
        // flag stays set for the first request.
        if (!configRequesting.compareAndSet(false, true)) {
            uSDKError err = ErrorConst.ERR_INTERNAL.toError();
            err.setDescription("repeat getSoftApDeviceConfigInfo");
            CallbackUtils.failureCallback(callback, err);
            return;
        }

        TraceNode node = traceEnabled ? BindTraceFactory.getInstance().buildConfigInfo(context) : null;
        SoftapGetConfigInfoReq req = new SoftapGetConfigInfoReq();
        req.setTraceId(context == null ? "" : context.getTraceId());
        req.setNativeSender(sender);
        final TraceNode trace = node;
        RequestSender.getInstance().send(req, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp response) {
                // Cleared before the reply is parsed, so a new query can be accepted as soon as
                // any reply arrives.
                configRequesting.set(false);
                final SoftapGetConfigInfoResp resp = (SoftapGetConfigInfoResp) response;

                final DeviceConfigInfo configInfo = new DeviceConfigInfo();
                // The info is filled even when errNo signals failure, so the trace status below
                // can still record the device id.
                fillConfigInfo(resp, configInfo);
                if (traceEnabled) {
                    BindTraceFactory.getInstance().buildConfigInfoStatus(resp.getErrNo(), configInfo.getDevId(), null,
                            resp.getSoftapConfigMode(), trace);
                }

                final ErrorConst errorConst = ErrorConst.getErrorConstById(resp.getErrNo());
                // Any errNo other than success ends with onFailure and no data, even though
                // configInfo was filled.
                if (errorConst != RET_USDK_OK) {
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(errorConst.toError());
                            } else {
                                uSDKLogger.w("CFG&BD", "SFAP", "getSoftApDeviceConfigInfo callback is null,so give up callback");
                            }
                        }
                    });
                    return;
                }

                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            CommonResult<DeviceConfigInfo> result = new CommonResult<>();
                            result.setData(configInfo);
                            result.setError(RET_USDK_OK.toError());
                            result.putExtra("scm", resp.getSoftapConfigMode());
                            callback.onSuccess(result);
                        } else {
                            uSDKLogger.w("CFG&BD", "SFAP", "getSoftApDeviceConfigInfo callback is null,so give up callback");
                        }
                    }
                });
            }
        });
    }


    /**
     * Converts each AP entry in order. For example, three ApInfo entries give a list of three
     * ApConfigInfo, each holding its SSID, its power and the encryption looked up with
     * ApEncryption.fromIndex. The list and the reply's scalar fields are then written into
     * configInfo in a single update call.
     */
    private void fillConfigInfo(SoftapGetConfigInfoResp resp, DeviceConfigInfo configInfo) {
        ArrayList<ApConfigInfo> apConfigInfoList = new ArrayList<>(resp.getApList().size());
        for (ApInfo apInfo : resp.getApList()) {
            apConfigInfoList.add(new ApConfigInfo(apInfo.getSsid(), apInfo.getPower(),
                    ApEncryption.fromIndex(apInfo.getEncryptionType())));
        }

        configInfo.update(resp.geteProtocolVer(), resp.getUplusId(), resp.getDevId(),
                resp.getIp(), apConfigInfoList, resp.getMode());
    }

    /**
     * Always answers through onError, even on success. The reply's errNo becomes the main
     * ErrorConst, and the smartlink-specific errNo is attached as its second error id.
     */
    public void getSmartLinkConfigErrorInfo(final ErrorOnlyCallback callback) {
        if (!started) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_MODULE_UNSTARTED);
                    } else {
                        uSDKLogger.w("CFG&BD", "SFAP", "getSmartLinkConfigErrorInfo callback is null,so give up callback");
                    }
                }
            });
            return;
        }
        ConfigGetSmartlinkErrNoReq req = new ConfigGetSmartlinkErrNoReq();
        req.setNativeSender(sender);
        RequestSender.getInstance().send(req, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp response) {
                final ConfigGetSmartlinkErrNoResp resp = (ConfigGetSmartlinkErrNoResp) response;

                uSDKLogger.i("CFG&BD", "SFAP", "getSmartLinkConfigErrorInfo done,result is " + resp.getSmartlinkErrNo());

                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ErrorConst errorConst = ErrorConst.getErrorConstById(resp.getErrNo());
                            // The secondary code travels on the ErrorConst itself, because the
                            // callback takes only one ErrorConst argument.
                            errorConst.setSecondErrorId(resp.getSmartlinkErrNo());
                            callback.onError(errorConst);
                        } else {
                            uSDKLogger.w("CFG&BD", "SFAP", "getSmartLinkConfigErrorInfo callback is null,so give up callback");
                        }
                    }
                });
            }
        });
    }

    private static class SingletonHolder {
        private static SoftApConfigManager instance = new SoftApConfigManager();
    }
}
