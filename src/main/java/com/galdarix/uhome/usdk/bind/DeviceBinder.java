/*
 * Binds and unbinds devices through the device cloud and tracks matching cloud push events. One
 * shared instance registers a listener at creation that records the device ids carried by bound
 * and unbound events. retryBindDevice and unbindDevice consume those entries, so a push that
 * arrives while a request is pending or failing still counts as success. bindDevice first fetches
 * a bind-info token with getDeviceBindInfoWithToken and then calls bindDeviceRemote. That path
 * loops in retryBindDevice over blocking bindDeviceOnce attempts, each waiting on
 * sendBindRequest's HTTP call. bindDeviceViaGateway follows a separate path through the cloud
 * client.
 */
package com.galdarix.uhome.usdk.bind;

import android.os.SystemClock;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.LinearActuator;
import com.galdarix.library.common.thread.LinearChain;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.account.api.CustomReqInfo;
import com.galdarix.uhome.account.api.HttpRequestType;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.control.cloud.api.CloudClient;
import com.galdarix.uhome.control.cloud.event.CloudEventDispatcher;
import com.galdarix.uhome.control.cloud.event.EmptyCloudEventListener;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKResultCallback;
import com.galdarix.uhome.usdk.api.uSDKCloudConnectionState;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceNetTypeConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;
import com.galdarix.uhome.usdk.base.util.TimedCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceBinder
{
    /**
     * Per-request timeout set on the HTTP bind request; bindDeviceOnce waits 15200 ms, slightly
     * longer, when enough time is left.
     */
    public final static int TIMEOUT_SECONDS = 15;
    //https url
    public static final String BASE_URL = System.getProperty("galdarix.devicecloud.url", "https://device-cloud.example");
    //绑定设备 URL
    public static final String BIND_DEVICE_PATH = "/uds/v1/protected/bindDevice";
    //解绑绑定设备 URL
    public static final String UNBIND_DEVICE_PATH = "/uds/v1/protected/{deviceId}/unbindDevice";

    /* 重复尝试的间隔 */
    private static final long RETRY_INTERVAL_MS = 1000;

    /* 单次网关绑定请求的最大秒数 */
    private static final int MAX_RETRY_SECONDS = 5;

    /**
     * Cancel flags keyed by device id. This class only reads them, in isCancelled, and exposes the
     * map itself through getCancelFlags.
     */
    private Map<String, AtomicBoolean> cancelFlags = new ConcurrentHashMap<String, AtomicBoolean>();

    /*
     * 收到绑定消息、尚未被消费的设备id集合
     */
    private List<String> bindMsgDevices = Collections.synchronizedList(new LinkedList<String>());

    /*
     * 收到解绑消息、尚未被消费的设备id集合
     */
    private List<String> unbindMsgDevices = Collections.synchronizedList(new LinkedList<String>());

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its event
     * listener are created at that point.
     */
    public static class InstanceHolder
    {
        public static DeviceBinder INSTANCE = new DeviceBinder();
    }

    public static DeviceBinder getInstance()
    {

        return InstanceHolder.INSTANCE;
    }

    /**
     * Because the listener is registered here, bind and unbind events are recorded only after
     * getInstance has been called once.
     */
    private DeviceBinder()
    {
        //注册监听器
        registerListener();
    }

    /**
     * Gateway-path bind. It fails at once if there is no cloud client or the timeout is negative;
     * otherwise it opens an MQTT bind trace and drives the requests from a TimedCallback that
     * ticks every RETRY_INTERVAL_MS.
     */
    public void bindDeviceViaGateway(String deviceId, String uplusId, final long timeout, TraceNode parent, final ICallback<uSDKDevice> callback) {

        final CloudClient cloudClient = uSDKDeviceManager.getSingleInstance().getCloudUser();
        if (cloudClient == null) {
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST.toError());
            return;
        }

        if (timeout < 0) {
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_TIMEOUT.toError());
            return;
        }

        final TraceNode traceNode = startTrace(deviceId, uplusId, parent);

        new TimedCallback<String>(timeout, RETRY_INTERVAL_MS) {
            @Override
            public void onTick(final long remainTime) {

                uSDKLogger.d("bindDeviceGw retry bind once remain %d millisecond", remainTime);

                // Without a cloud connection the tick sends no request and hands an internal error
                // to handleResult.
                if (uSDKDeviceManager.getSingleInstance().getCloudConnectionState() != uSDKCloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTED) {
                    handleResult(new CommonResult(ErrorConst.ERR_INTERNAL.toError()));
                    return;
                }

                // Each request gets the whole seconds remaining, capped at MAX_RETRY_SECONDS:
                // 12345 ms left gives 12, capped to 5, and 3400 ms left gives 3.
                cloudClient.bindDevice(deviceId, uplusId, (int) (remainTime / 1000) > MAX_RETRY_SECONDS ?
                        MAX_RETRY_SECONDS : (int) (remainTime / 1000), traceNode.getTraceId(), new ICallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        CommonResult ret = new CommonResult<String>();
                        ret.setError(ErrorConst.RET_USDK_OK.toError());
                        handleResult(ret);
                    }

                    @Override
                    public void onFailure(uSDKError error) {
                        CommonResult ret = new CommonResult<String>();
                        ret.setError(error);
                        handleResult(ret);
                    }
                });
            }

            @Override
            public void onResult(CommonResult result) {

                // The trace is closed with the result code before the caller is told, on both
                // success and failure.
                endTrace(deviceId, result.getError().getCode(), traceNode);

                if (result.getError().equals(ErrorConst.RET_USDK_OK)) {
                    // On success the device object is built from the ids as a remote-network
                    // device; it is not taken from the cloud call's reply.
                    uSDKDevice device = uSDKDeviceManager.getSingleInstance().enhanceDeviceFromIds(deviceId, uplusId, uSDKDeviceNetTypeConst.NET_REMOTE);
                    CallbackUtils.successCallback(callback, device);
                } else {
                    CallbackUtils.failureCallback(callback, result.getError());
                }
            }
        }.scheduleNext();
    }


    /**
     * 绑定设备
     * 先做获取 token 动作，在远程绑定接口将设备和用户账号关联；
     *
     * @param device   设备
     * @param timeout  截止时间（毫秒时间戳）
     * @param parent   父跟踪节点
     * @param callback 结果回调
     */
    public void bindDevice(final uSDKDevice device, final long timeout, final TraceNode parent, final ICallback<uSDKDevice> callback)
    {
        // A null device fails with invalid-param before any token is read or requested.
        if (null == device)
        {
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM.toError());
            return;
        }

        final String uaid = ContextProvider.getInstance().getAccessToken();
        // Turns the millisecond deadline into whole seconds left for the bind-info request,
        // truncating: a deadline 30500 ms away gives 30.
        final int remainSeconds = (int) (timeout - System.currentTimeMillis()) / 1000;

        // The remote bind starts only after the device returns its bind-info token, and it uses an
        // empty device name and the same millisecond deadline.
        getDeviceBindInfoWithToken(device, uaid, remainSeconds, parent, new ICallback<String>() {
            @Override
            public void onSuccess(String token) {
                bindDeviceRemote(device.getDeviceId(), device.getUplusId(), "", token, timeout, parent, callback);
            }

            @Override
            public void onFailure(uSDKError error) {
                CallbackUtils.failureCallback(callback, error);
            }
        });
    }

    /**
     * 远端设备绑定
     *
     * @param deviceId 设备 id
     * @param token    Token
     * @param timeout  截止时间（毫秒时间戳）
     * @param callback 回调结果
     */
    public void bindDeviceRemote(String deviceId, String uplusId, String deviceName, String token, long timeout, TraceNode parent, final ICallback<uSDKDevice> callback)
    {
        // Runs inside a LinearChain. Every branch reports through notifyError or notifyResult and
        // returns null, so the chain's own value carries nothing.
        new LinearChain()
                .then(new LinearChain.Function<Void, uSDKError>() {
                    @Override
                    public uSDKError apply(Void input) {
                        // Both ids are required. uplusId is not part of the bind request, but it
                        // is needed to build the device on success.
                        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(uplusId)) {
                            notifyError(callback, ErrorConst.ERR_USDK_INVALID_PARAM.toError());
                            return null;
                        }

                        // retryBindDevice blocks until it has an outcome, so this step holds until
                        // success, failure, cancellation or the deadline.
                        uSDKError outcome = retryBindDevice(deviceId, deviceName, token, timeout, parent);
                        if (outcome.equals(ErrorConst.RET_USDK_OK.toError())) {
                            uSDKDevice device = uSDKDeviceManager.getSingleInstance().enhanceDeviceFromIds(deviceId, uplusId, uSDKDeviceNetTypeConst.NET_REMOTE);
                            notifyResult(callback, device);
                        } else {
                            notifyError(callback, outcome);
                        }

                        return null;
                    }
                })
                .execute();
    }

    /**
     * 远端绑定，截止时间前失败可重试时重复尝试
     *
     * @param deviceId 设备 id
     * @param token    Token
     * @param timeout  截止时间（毫秒时间戳）
     * @return 绑定结果
     */
    public uSDKError retryBindDevice(String deviceId, String deviceName, String token, long timeout, TraceNode parent)
    {
        // Starts as the generic timeout error, so a deadline that has already passed before any
        // attempt ends as the bind-timeout error.
        uSDKError result = ErrorConst.ERR_USDK_TIMEOUT.toError();
        // The id is upper-cased for both bind-message matching and the request; null or empty
        // becomes "".
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId.toUpperCase();
        // Drops any bind message recorded before this call, so only one that arrives during the
        // loop can end it as success.
        bindMsgDevices.remove(deviceId);

        TraceNode traceNode = parent;
        while (true)
        {
            final long currentTime = System.currentTimeMillis();
            long remainTime = timeout - currentTime;
            // When the deadline has passed, the last attempt's error is kept; only the untouched
            // initial timeout error is replaced by the bind-timeout error.
            if (remainTime < 0)
            {
                if (result.equals(ErrorConst.ERR_USDK_TIMEOUT))
                {
                    result = ErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT.toError();
                }

                uSDKLogger.d("retryBindDevice timeout");
                break;
            }

            // A bind push for this device counts as success even after failed HTTP attempts;
            // removing it consumes the entry.
            if (bindMsgDevices.remove(deviceId)) // 已收到云端绑定消息
            {
                uSDKLogger.d("CFG&BD", "BD2CLD", "bindDevice receive bind msg");
                result = ErrorConst.RET_USDK_OK.toError();
                uSDKLogger.d("retryBindDevice received onBind message");
                break;
            }

            // Each attempt gets a new HTTP-bind trace node chained under the previous one,
            // starting from parent.
            traceNode = BindTraceFactory.getInstance().buildHttpBind(deviceId, BASE_URL + BIND_DEVICE_PATH, traceNode);

            result = bindDeviceOnce(deviceId, deviceName, token, timeout, traceNode.getTraceId(), traceNode.getSpanId());

            BindTraceFactory.getInstance().buildHttpBindStatus(result.getCode(), deviceId, BASE_URL + BIND_DEVICE_PATH, traceNode);

            uSDKLogger.d("retryBindDevice ... remainTime %d result %s", remainTime, result.toString());

            // Success ends the loop. Otherwise the error's description, which sendBindRequest
            // fills with the server retCode, decides whether to retry, and a code not in the
            // retryable list ends the loop with that error.
            if (result.equals(uSDKErrorConst.RET_USDK_OK))
            {
                // 绑定成功
                uSDKLogger.d("retryBindDevice return 0");
                break;
            }
            else if (!isRetryableError(result.getDescription()))
            {
                uSDKLogger.d("retryBindDevice no need try again");
                break;
            }
            else if (getInstance().isCancelled(deviceId))
            {
                // Cancellation is checked only after a retryable failure, so a flag set during an
                // attempt takes effect once that attempt returns.
                result =  ErrorConst.ERR_USDK_BIND_DEVICE_IS_CANCELED.toError();
                uSDKLogger.d("retryBindDevice be canceled");
                break;
            }

            if (remainTime > 0)
            {
                // Sleeps at most RETRY_INTERVAL_MS and never past the deadline (400 ms left gives
                // a 400 ms sleep). The sleep blocks the calling thread.
                SystemClock.sleep(RETRY_INTERVAL_MS < remainTime ? RETRY_INTERVAL_MS : remainTime);
            }
        }

        return result;
    }

    /**
     * 绑定设备，超时会返回 ERR_USDK_BIND_DEVICE_TIMEOUT
     *
     * @param deviceId 设备 id
     * @param data     数据
     * @param timeout  截止时间（毫秒时间戳）
     * @param traceId  跟踪id
     * @param spanId   跟踪span
     * @return ErrorConst
     */
    private uSDKError bindDeviceOnce(String deviceId, String deviceName, String data, long timeout, String traceId, String spanId)
    {
        // Turns the callback-based request into a blocking call. The callback stores its outcome
        // in a LinearActuator, runWithTimeout waits for it, and the bind-timeout error is passed
        // as the fallback result.
        long remainTime = timeout - System.currentTimeMillis();
        uSDKLogger.d("bindDevice remainTime<%d>", remainTime);

        // 绑定超时
        if (remainTime <= 0)
        {
            return ErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT.toError();
        }

        // 准备工作
        final String id = deviceId;
        final String name = deviceName;
        final String token = data;
        final String traceId2 = traceId;
        final String spanId2 = spanId;

        // The wait is 15200 ms when at least 15000 ms remain and otherwise exactly the time left:
        // 20000 ms left waits 15200, and 9000 ms left waits 9000.
        final LinearActuator actuator = new LinearActuator();

        ICallback<String> callback = new ICallback<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                uSDKError success = ErrorConst.RET_USDK_OK.toError();
                actuator.setResult(success);
            }

            @Override
            public void onFailure(uSDKError error)
            {

                uSDKLogger.d("CFG&BD", "BD2CLD", "bindDevice onBindCallback error  = %s", error);
                actuator.setResult(error);
            }
        };

        // 绑定设备，单次请求最多等待 15.2 秒
        return (uSDKError)actuator.runWithTimeout(new Runnable()
        {
            @Override
            public void run()
            {
                // The bind-info token goes in as the request data, and the current access token is
                // read when the runnable executes.
                sendBindRequest(id, name, token, ContextProvider.getInstance().getAccessToken(), traceId2, spanId2, callback);
            }
        }, ErrorConst.ERR_USDK_BIND_DEVICE_TIMEOUT.toError(), remainTime >= 15000 ? 15200 : remainTime);
    }

    /**
     * 真实发起绑定请求
     *
     * @param deviceId 设备 id
     * @param name     设备名称
     * @param data     数据
     * @param token    用户token
     * @param traceId  跟踪id
     * @param spanId   跟踪span
     * @param callback 请求回调
     */
    public void sendBindRequest(final String deviceId, String name, String data, String token,
                                String traceId, String spanId, final ICallback<String> callback)
    {
        // Both the device id and the bind-info data are required; if either is empty, the call
        // fails with invalid-param and sends nothing.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(data))
        {
            notifyError(callback, ErrorConst.ERR_USDK_INVALID_PARAM.toError());
            return;
        }

        CustomReqInfo custom = new CustomReqInfo();
        custom.setUrl(BASE_URL + BIND_DEVICE_PATH);
        custom.setToken(ContextProvider.getInstance().getAccessToken());
        custom.setBody(buildBindBody(deviceId, name, data));
        custom.setRequestType(HttpRequestType.POST);
        custom.setHttps(true);
        custom.setTimeout(TIMEOUT_SECONDS);
        custom.setToken(token);

        // Trace headers are added only when both the trace id and the span id are present.
        if (!TextUtils.isEmpty(traceId) && !TextUtils.isEmpty(spanId))
        {
            Map<String, String> headers = new HashMap<>(2);
            headers.put("uTraceId", traceId);
            headers.put("uSpanId", spanId);
            custom.setHeaders(headers);
        }

        uAccount.getSingleInstance().sendCustomRequest(ContextProvider.getInstance().getContext(), custom, new IAccountListener<String>()
        {
            @Override
            public void onResponseSuccess(String result)
            {
                uSDKLogger.d("CFG&BD", "BD2CLD", "binddevice sucess");
                notifyResult(callback, result);
            }

            @Override
            public void onResponseFailed(RespCommonModel respCommonModel)
            {
                // The server-rejection path and the HTTP-error path build the same cloud common
                // error. The server retCode goes into the description, which isRetryableError
                // matches, and retInfo goes into the failure reason.
                uSDKError error = ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR.toError();
                error.setDescription(respCommonModel.getRetCode());
                error.setFailureReason(respCommonModel.getRetInfo());
                notifyError(callback, error);

                uSDKLogger.d("CFG&BD", "BD2CLD", "binddevice  onResponseFailed<%s>", respCommonModel.toString());
            }

            @Override
            public void onHttpError(RespCommonModel respCommonModel)
            {
                uSDKError error = ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR.toError();
                error.setDescription(respCommonModel.getRetCode());
                error.setFailureReason(respCommonModel.getRetInfo());
                notifyError(callback, error);

                uSDKLogger.d("CFG&BD", "BD2CLD", "binddevice onHttpError <%s>", respCommonModel.toString());
            }
        });
    }


    public void unbindDevice(final String deviceId, int timeout, String uaid, final IuSDKResultCallback<String> callback)
    {
        // An empty id fails without a request; the failure is still posted on the worker, and a
        // null callback is ignored.
        if (TextUtils.isEmpty(deviceId)) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFail(uSDKErrorConst.ERR_USDK_INVALID_PARAM);
                        uSDKLogger.d("CFG&BD", "BD2CLD", "unbindDevice device is empty <%s>", deviceId);
                    }
                }
            });
            return;
        }

        // The device id fills the path placeholder as given, without the upper-casing used on the
        // bind path.
        String url = BASE_URL + UNBIND_DEVICE_PATH.replace("{deviceId}", deviceId);
        CustomReqInfo info = new CustomReqInfo();
        info.setUrl(url);
        info.setToken(ContextProvider.getInstance().getAccessToken());
        info.setHttps(true);
        info.setRequestType(HttpRequestType.POST);
        info.setBody(emptyBody());
        info.setTimeout(timeout);
        info.setToken(uaid);

        // 清除该设备此前收到的解绑消息
        unbindMsgDevices.remove(deviceId);

        uAccount.getSingleInstance().sendCustomRequest(ContextProvider.getInstance().getContext(), info, new IAccountListener<String>()
        {
            @Override
            public void onResponseSuccess(final String result)
            {
                // Every outcome is delivered on MainThreadRunner's worker, and a null callback
                // silently drops it.
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(result);
                            uSDKLogger.d("CFG&BD", "BD2CLD", "unbindDevice onResponseSuccess :");
                        }
                    }
                });
            }

            @Override
            public void onResponseFailed(final RespCommonModel respCommonModel)
            {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request still reports success if an unbind push for this id has
                        // been recorded since the request was prepared. The entry is consumed only
                        // when a callback is present.
                        if (callback != null) {
                            //已收到解绑消息，视为成功
                            if (unbindMsgDevices.remove(deviceId)) {
                                callback.onSuccess("get unBind msg");
                                uSDKLogger.d("CFG&BD", "BD2CLD", "unbindDevice onResponseFailed, but get unBind msg,so ret ok!");
                            } else {
                                callback.onFail(uSDKErrorConst.ERR_USDK_CLOUD_COMMON_ERROR);
                                uSDKLogger.d("CFG&BD", "BD2CLD", "unbindDevice onResponseFailed : <%s>", respCommonModel.toString());
                            }
                        }
                    }
                });
            }

            @Override
            public void onHttpError(final RespCommonModel respCommonModel)
            {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            //已收到解绑消息，视为成功
                            if (unbindMsgDevices.remove(deviceId)) {
                                callback.onSuccess("get unBind msg");
                                uSDKLogger.d("CFG&BD", "BD2CLD", "unbindDevice onHttpError, but get unBind msg,so ret ok!");
                            } else {
                                callback.onFail(uSDKErrorConst.ERR_USDK_CLOUD_COMMON_ERROR);
                                uSDKLogger.d("CFG&BD", "BD2CLD", "unbindDevice onHttpError : <%s>", respCommonModel.toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * A null name is replaced by the device id as text, while the empty name passed by bindDevice
     * stays "".
     */
    private Map<String, Object> buildBindBody(String deviceId, String deviceName, String data)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("deviceId", deviceId);
        map.put("name", deviceName == null ? "" + deviceId : deviceName);
        map.put("data", data);
        return map;
    }

    /**
     * The list is split on '|' and each code is compared case-insensitively with errorCode; a null
     * or unlisted code is not retryable.
     */
    private boolean isRetryableError(String errorCode)
    {
        // 可重试的错误码
        String errorCodes = "A00001|A00002|A00003|A00004|A00005|-10003|G20908|G20910";
        String[] codes = errorCodes.split("\\|");
        for (String code : codes)
        {
            if (code.equalsIgnoreCase(errorCode))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Here timeout is in seconds. The blocking bind-info fetch runs on a background thread, and
     * onPostExecute records the result in the trace before the callback is invoked; a null
     * callback is only logged.
     */
    public void getDeviceBindInfoWithToken(final uSDKDevice device, final String token, final int timeout, TraceNode parent, final ICallback<String> callback) {

        final TraceNode traceNode = BindTraceFactory.getInstance().buildDeviceBindInfo(device.getDeviceId(),
                device.getSecurityVersion(), token, timeout, parent);

        new BackgroundTask<Void, Void, CommonResult<String>>()
        {
            @Override
            protected CommonResult<String> doInBackground(Void... params)
            {
                return device.retryGetDeviceBindInfo(token, timeout, traceNode);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result)
            {
                //上报日志
                BindTraceFactory.getInstance().buildDeviceBindInfoResult(result.getError().getCode(), device.getDeviceId(),
                        device.getSecurityVersion(), result.getData(), traceNode);

                if (callback != null) {
                    uSDKError error = result.getError();
                    if (error.equals(ErrorConst.RET_USDK_OK)) {
                        CallbackUtils.successCallback(callback, result.getData());
                    } else {
                        notifyError(callback, error);
                    }
                } else {
                    uSDKLogger.w("getDeviceBindInfoWithToken is null,so give up this callback.");
                }
            }
        }.execute();
    }

    /**
     * Opens the MQTT bind trace used only by the gateway path; endTrace closes it with the result
     * code.
     */
    private TraceNode startTrace(final String deviceId, final String uplusId, TraceNode parent) {
        /* Trace start */
        return BindTraceFactory.getInstance().buildMqttBind(deviceId, uplusId, parent);
    }

    private void endTrace(final String deviceId, final int resultCode, TraceNode traceNode) {
        /* Trace end */
        BindTraceFactory.getInstance().buildMqttBindStatus(deviceId, resultCode, traceNode);
    }


    private Map<String, Object> emptyBody()
    {
        return new HashMap<String, Object>();
    }

    /**
     * 查询设备的绑定是否已被取消
     *
     * @param id 设备 id
     * @return 已取消返回 true
     */
    public boolean isCancelled(String id)
    {
        // A device with no entry counts as not cancelled.
        AtomicBoolean obj = getCancelFlags().get(id);

        return obj != null && obj.get();
    }

    protected void notifyError(ICallback<?> callback,uSDKError error)
    {
        if (callback == null)
        {
            uSDKLogger.i(String.format("bindDevice error = %s ,but callback is null", error));
        }
        else
        {
            // The raw cast lets one helper serve callbacks of any result type.
            CallbackUtils.failureCallback((ICallback)callback, error);
        }
    }

    protected <T> void notifyResult(ICallback<T> callback, T result)
    {
        if (callback == null)
        {
            uSDKLogger.i(String.format("bindDevice success = %s ,but callback is null", result + ""));
        }
        else
        {
            CallbackUtils.successCallback(callback, result);
        }
    }

    /**
     * 注册设备绑定/解绑消息监听器
     */
    private void registerListener()
    {
        // Bound and unbound events add their device id once, since a contains check skips
        // duplicates. Added events put the event content string into the same list that
        // retryBindDevice checks.
        CloudEventDispatcher.getInstance().addListener(new EmptyCloudEventListener()
        {
            @Override
            public void onDeviceBound(String content, String currDeviceId, String currUplusId)
            {
                if (!bindMsgDevices.contains(currDeviceId))
                {
                    bindMsgDevices.add(currDeviceId);
                }
            }

            @Override
            public void onDeviceUnbound(String content, String currDeviceId)
            {
                if (!unbindMsgDevices.contains(currDeviceId))
                {
                    unbindMsgDevices.add(currDeviceId);
                }
            }

            @Override
            public void onDeviceAdded(String content, int status, String currDeviceId)
            {
                if (!bindMsgDevices.contains(content))
                {
                    bindMsgDevices.add(content);
                }
            }
        });
    }

    /**
     * Returns the map itself, so entries put by callers are what isCancelled reads.
     */
    public Map<String, AtomicBoolean> getCancelFlags()
    {
        return cancelFlags;
    }
}
