/*
 * Singleton control service for this module: it builds the module's request objects, sends them
 * through NativeService, and keeps connection state on the registered ControlDevice objects. Read,
 * write, operation and network-quality calls pass straight to base-class helpers with
 * NativeService as the sender and empty strings in place of the key arguments. connectDevice and
 * disConnectDevice first check the device through prepareConnection, then send a
 * NoumenonDeviceConnReq and flip the device's reserved flag on a successful reply. Every callback
 * produced in this class is posted to a worker from MainThreadRunner, and bind-info and
 * device-info queries get fixed error replies.
 */
package com.galdarix.uhome.control.noumenon.servicve;

import android.content.Context;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.thread.RunnableQueue;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.json.req.DeviceAttrReadReq;
import com.galdarix.uhome.control.base.json.req.DeviceAttrWriteReq;
import com.galdarix.uhome.control.base.json.req.DeviceOperReq;
import com.galdarix.uhome.control.base.model.CloudResult;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.control.noumenon.device.NoumenonDevice;
import com.galdarix.uhome.control.noumenon.protocol.ProtocolRegistrar;
import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceAttrReadReq;
import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceAttrWriteReq;
import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceConnReq;
import com.galdarix.uhome.control.noumenon.protocol.req.NoumenonDeviceOperReq;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.ResponseCallback;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.json.BasicResp;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;

import java.util.ArrayList;

public class NoumenonControlService extends BaseControlService {

    /**
     * Passed as the sender to each base helper and set on each connection request built below.
     */
    private NativeService nativeSender = NativeService.getInstance();

    /**
     * Runs once through the holder below; it gives the base class its own RunnableQueue as
     * commandExecutor and registers the module's protocol classes before any request is built.
     */
    public NoumenonControlService() {
        commandExecutor = new RunnableQueue();
        ProtocolRegistrar.registerProtocols();
    }


    @Override
    protected boolean isSessionValid(String source) {
        uSDKLogger.d("This is NoumenonControlService, module is %s", source);
        // Only the exact source string "noumenon" is accepted; any other module name, or null,
        // returns false.
        return "noumenon".equals(source);
    }

    @Override
    protected ControlDevice createSubDevice(ControlDevice controlDevice, int subDeviceId) {
        // Any ControlDevice that is not a NoumenonDevice makes this cast throw ClassCastException.
        NoumenonDevice noumenonDevice = (NoumenonDevice) controlDevice;
        NoumenonDevice subDevice = noumenonDevice.createSubDevice(noumenonDevice, subDeviceId);
        subDevice.initSubDevice(subDeviceId);
        return subDevice;
    }

    @Override
    protected boolean isModuleStarted() {
        // Always true, whatever the service's state.
        return true;
    }

    public static NoumenonControlService getInstance() {
        return ControlServiceHolder.instance;
    }

    public void initialize(Context context) {
        // Each NoumenonDevice constructor calls initialize, so this guard keeps initProfile from
        // running again once the base class has a context.
        if (appContext == null) {
            initProfile(context);
        }
    }

    private static class ControlServiceHolder {
        private static NoumenonControlService instance = new NoumenonControlService();
    }

    @Override
    protected DeviceAttrReadReq createAttrReadReq() {
        NoumenonDeviceAttrReadReq attrRead = new NoumenonDeviceAttrReadReq();
        // Every request this service builds carries the same from value, 3: read, write, operation
        // and both connection requests.
        attrRead.setFrom(3);
        return attrRead;
    }

    @Override
    public void sendAttrRead(String deviceId, String icodeKey, String attrId, int subDeviceId, Trace trace, ArrayList<Integer> subDeviceIds, ICallback<String> callback) {
        // The passed icodeKey is replaced by two empty strings, and the read result reaches
        // callback through the base readDeviceAttribute.
        readDeviceAttribute(nativeSender, deviceId, "", "", attrId, subDeviceId, trace, subDeviceIds, callback);
    }

    @Override
    protected DeviceAttrWriteReq createAttrWriteReq() {
        NoumenonDeviceAttrWriteReq attrWrite = new NoumenonDeviceAttrWriteReq();
        attrWrite.setFrom(3);
        return attrWrite;
    }

    @Override
    public void sendAttrWrite(String deviceId, String icodeKey, String attrId, String attrVal, int subDeviceId, Trace trace, ArrayList<Integer> subDeviceIds, ErrorOnlyCallback callback) {
        // Same shape as sendAttrRead with attrVal added; icodeKey is dropped the same way.
        writeDeviceAttribute(nativeSender, deviceId, "", "", attrId, attrVal, subDeviceId, trace, subDeviceIds, callback);
    }

    @Override
    protected DeviceOperReq createDeviceOperReq() {
        NoumenonDeviceOperReq operReq = new NoumenonDeviceOperReq();
        operReq.setFrom(3);
        return operReq;
    }

    @Override
    public void sendDeviceOper(String deviceId, String icodeKey, String operation, ArrayList<com.galdarix.uhome.control.base.device.DeviceArgument> operationParameters, int subDeviceId, Trace trace, ErrorOnlyCallback callback) {
        // operationParameters go unchanged to execOperation, and icodeKey is dropped as in the
        // attribute calls.
        execOperation(nativeSender, deviceId, "", "", operation, operationParameters, subDeviceId, trace, callback);
    }

    @Override
    public void sendDeviceOperWithName(String deviceId, String icodeKey, String operation, ArrayList<com.galdarix.uhome.control.base.device.DeviceArgument> operationParameters, int subDeviceId, Trace trace, String operationName, ErrorOnlyCallback callback) {
        // Like sendDeviceOper, but routed through execDeviceOperation carrying operationName.
        execDeviceOperation(nativeSender, deviceId, "", "", operation, operationParameters, subDeviceId, trace, operationName, callback);
    }

    @Override
    public void sendAttrRequest(String deviceId, String icodeKey, int connectOption, String eKey, int eId, DeviceProtocol deviceProtocol, boolean bindNoumenon, TraceNode traceNode, BindInfoCallback bindInfoCallback) {
        final BindInfoCallback callback = bindInfoCallback;

        // Only the callback argument is used: the reply is always ERR_USDK_NOT_SUPPORT, posted to
        // a worker, and a null callback only produces a warning.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                CloudResult result = new CloudResult();
                result.errorCode = ErrorConst.ERR_USDK_NOT_SUPPORT;

                if (callback != null) {

                    // message is whatever a new CloudResult holds, since only errorCode is set
                    // above.
                    callback.onBindInfo(result.errorCode, result.message);
                } else {
                    uSDKLogger.w("getDeviceBindInfo callback is null,so give up callback");
                }
            }
        });
    }

    @Override
    public void queryNetworkQuality(String deviceId, int subDeviceId, Trace trace, ICallback<NetworkQualityInfo> networkQualityInfoCallback) {
        getNetworkQuality(nativeSender, deviceId, subDeviceId, trace, networkQualityInfoCallback);
    }

    public void replyDeviceNotLocal(final ErrorOnlyCallback callback) {
        // Always answers ERR_USDK_DEVICE_NOT_LOCAL through CallbackUtils on a worker, so the
        // caller's callback never runs inside this call.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_DEVICE_NOT_LOCAL);
            }
        });
    }

    public void connectDevice(final String devId, boolean isPost, final ErrorOnlyCallback callback) {
        // Only ERR_USDK_DEVICE_NOT_FOUND or OK can come back. An OK for a device already marked
        // reserved still falls through and sends another connect request, while for an unreserved
        // device isPost has been stored as its pending flag first.
        final ErrorConst result = prepareConnection(devId, isPost, true);

        if (result != ErrorConst.RET_USDK_OK) {
            if (callback != null) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(result);
                    }
                });
            } else {
                uSDKLogger.w("connectDevice callback is null,so give up callback");
            }
            return;
        }

        // A fresh request is built on each call; the catch below turns any exception from the
        // setters into ERR_USDK_INVALID_PARAM.
        final NoumenonDeviceConnReq request = new NoumenonDeviceConnReq();

        try {
            request.setNativeSender(nativeSender);
            request.setDevId(devId);
            // 0: connect
            request.setType(0);
            request.setFrom(3);
        } catch (Exception e) {
            uSDKLogger.e("connectDevice Error" + e.getMessage());

            if (callback != null) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ErrorConst.ERR_USDK_INVALID_PARAM);
                    }
                });
            } else {
                uSDKLogger.w("connectDevice callback is null,so give up callback");
            }

            return;
        }


        // reserved is set only when the reply's errNo maps to RET_USDK_OK and the id is still
        // registered. A device unregistered meanwhile is skipped, but the callback still receives
        // the mapped error.
        RequestSender.getInstance().send(request, new ResponseCallback() {
            @Override
            public void onResponse(final BasicResp resp) {

                if (ErrorConst.getErrorConstById(resp.getErrNo()) == ErrorConst.RET_USDK_OK) {
                    ControlDevice controlDevice = getDevice(devId);
                    if (controlDevice != null) {
                        controlDevice.setReserved(true);
                    }
                }

                if (callback != null) {
                    uSDKLogger.d("NativeService connectDevice resp : " + resp.toString());

                    // The error is looked up again from resp on the worker, giving callers the
                    // same ErrorConst that decided the reserved flag.
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorConst.getErrorConstById(resp.getErrNo()));
                        }
                    });
                } else {
                    uSDKLogger.w("connectDevice callback is null,so give up callback");
                }
            }
        });
    }


    /**
     * Looks up the device first, so an id never registered, or already removed by start, yields
     * ERR_USDK_DEVICE_NOT_FOUND. For a connect on an unreserved device it records keepAlive with
     * setPending; every other branch changes nothing and returns OK. Example: a disconnect of a
     * registered but unreserved id logs and returns OK, so disConnectDevice still sends a type 1
     * request.
     */
    protected ErrorConst prepareConnection(String id, final boolean keepAlive, boolean connect) {
        final ControlDevice device = getDevice(id);
        if (device == null) {
            uSDKLogger.e("try to connect a not find device<id=%s>!!", id);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        if (connect) {
            if (device.isReserved()) {
                uSDKLogger.d("try connect connected device id : %s, return ok", id);
                return ErrorConst.RET_USDK_OK;
            } else {
                // keepAlive is stored before the request goes out, so the pending flag is already
                // set while the connect reply is awaited.
                device.setPending(keepAlive);
            }
        } else {
            if (!device.isReserved()) {
                uSDKLogger.d("try disconnect device id : %s, return ok", id);
                return ErrorConst.RET_USDK_OK;
            }
        }

        return ErrorConst.RET_USDK_OK;
    }

    public void disConnectDevice(final String devId, final ErrorOnlyCallback callback) {

        // With connect false, prepareConnection only checks that devId is registered and never
        // touches the pending flag.
        final ErrorConst result = prepareConnection(devId, false, false);

        if (result != ErrorConst.RET_USDK_OK) {
            if (callback != null) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(result);
                    }
                });
            } else {
                uSDKLogger.w("disConnectDevice callback is null,so give up callback");
            }
            return;
        }

        final NoumenonDeviceConnReq request = new NoumenonDeviceConnReq();

        try {
            request.setNativeSender(nativeSender);
            request.setDevId(devId);
            // 1: disconnect
            request.setType(1);
            request.setFrom(3);
        } catch (Exception e) {
            uSDKLogger.e("disConnectDevice Error" + e.getMessage());

            if (callback != null) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ErrorConst.ERR_USDK_INVALID_PARAM);
                    }
                });
            } else {
                uSDKLogger.w("disConnectDevice callback is null,so give up callback");
            }

            return;
        }


        RequestSender.getInstance().send(request, new ResponseCallback() {
            @Override
            public void onResponse(final BasicResp resp) {
                // On a successful reply the device is told it disconnected before reserved is
                // cleared, so onDisconnect still sees it as reserved; a failed reply leaves both
                // untouched.
                if (ErrorConst.getErrorConstById(resp.getErrNo()) == ErrorConst.RET_USDK_OK) {
                    ControlDevice controlDevice = getDevice(devId);
                    if (controlDevice != null) {
                        controlDevice.onDisconnect();
                        controlDevice.setReserved(false);
                    }
                }

                if (callback != null) {
                    uSDKLogger.d("NativeService disConnectDevice resp : " + resp.toString());
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorConst.getErrorConstById(resp.getErrNo()));
                        }
                    });
                } else {
                    uSDKLogger.w("disConnectDevice callback is null,so give up callback");
                }
            }
        });
    }
}
