/*
 * Runs router-assisted (R+) provisioning as a process-wide singleton. start checks the params,
 * registers a CoAP request handler whose listener waits for the target device to report, and
 * submits a RouterApConfigTask to an executor. That task subscribes to router events and asks the
 * cloud to enroll the device, with the router as registrar. State moves through IDLE, PREPARING,
 * PREPARED, STARTED and FINISHED as the task and its callbacks progress; cancel tears down the
 * handler, the subscription and the task and returns to IDLE.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * R+ 配置管理器
 */
public class RouterApConfigStrategy implements Provisioner {
    /**
     * Future of the submitted RouterApConfigTask, kept so that cancelEnrolleeTask can interrupt
     * it.
     */
    private Future enrolleeTask = null;
    private IAlcsCoAPResHandler routerRequestHandler = null;
    private AlcsCoAPRequest subscribeRequest = null;
    /**
     * Id returned by CoapClient.sendRequest for the event subscription; -1 means no subscription
     * was sent.
     */
    private long subscribeId = -1;
    private ProvisionState state = ProvisionState.IDLE;
    /**
     * Gateway URI of the current subscription, which cancel needs in order to drop it; it is null
     * after cancel.
     */
    private String coapUri = null;

    /**
     * Static bridges that let RouterApConfigTask and the callbacks call this strategy's private
     * methods on a given instance.
     */
    static void subscribeRouterEvent(RouterApConfigStrategy strategy, DeviceInfo routerDeviceInfo) {
        strategy.subscribeRouterEvent(routerDeviceInfo);
    }

    static void setState(RouterApConfigStrategy strategy, ProvisionState state) {
        strategy.setState(state);
    }

    public static RouterApConfigStrategy getInstance() {
        return RouterApInstanceHolder.INSTANCE;
    }

    private RouterApConfigStrategy() {
    }

    static class RouterApInstanceHolder {
        private static final RouterApConfigStrategy INSTANCE = new RouterApConfigStrategy();
    }


    @Override
    public void start(ProvisionCallback callback, ConfigParams configParams) throws Exception {
        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "startConfig RouterAP configParams=" + configParams);
        // Any earlier run is torn down first, so the handler, subscription and task of a previous
        // start are dropped before the new run begins.
        cancel();
        // The cast throws ClassCastException for any other ConfigParams type, and that exception
        // escapes start, which declares throws Exception.
        final P2PConfigParams routerConfigParams = (P2PConfigParams) configParams;
        setState(ProvisionState.PREPARING);
        // An empty productKey fails the run at once. The error carries subcode 60201 and, as
        // extra, the current state, which is PREPARING here; the state then becomes FINISHED.
        if (TextUtils.isEmpty(routerConfigParams.productKey)) {
            AppContextHolder.getInstance().notifyResult(
                    new ProvisionParams()
                            .setListener(callback)
                            .setSucceeded(false)
                            .setError(DCErrorCode.PARAMS_ERROR().setMsg("productKey=empty").setSubcode(60201).setExtra(getState()))
            );
            setState(ProvisionState.FINISHED);
            return;
        }
        // cancel() unregisters the old handler but keeps the field, so the handler is released and
        // the field nulled here before a new one is registered.
        releaseRouterRequestHandler();
        routerRequestHandler = new CoapRequestHandler(new RouterApProvisionListener(this, routerConfigParams, callback));
        CoapClient.getInstance().registerRequestHandler(routerRequestHandler);
        DcTraceHelper.sendTrace("ALP_routerRequestEnrolleeStart", (Map) null);
        // The rest of the work runs off the caller's thread; the Future is kept for cancel.
        enrolleeTask = ScheduledExecutors.submit(
                new RouterApConfigTask(RouterApConfigStrategy.this, configParams, callback)
        );
    }

    private void subscribeRouterEvent(DeviceInfo routerDeviceInfo) {
        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "subcribeRouterEvent routerInfo=" + routerDeviceInfo);
        // Any earlier subscription is cancelled before a new one is sent.
        cancelRouterEventSubscription(subscribeRequest, subscribeId);
        // 发送coap订阅xr事件
        coapUri = RouterInfoManager.getInstance().getGatewayIp() + ":5683/sys/awss/router/event/notification/get";
        CoapRequestPayload<Map<String, Object>> requestPayload = new CoapRequestPayload<Map<String, Object>>()
                .new Builder()
                .setVersion("1.0")
                .setParams(new HashMap<String, Object>())
                .setMethod("awss.router.event.notification.get")
                .build();
        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "coapUri=" + coapUri);
        DcTraceHelper.sendTrace("ALP_routerSubscribeStart", (Map) null);
        // The returned id replaces the old one so that cancel can stop this request. Replies to
        // the subscription go to RouterEventSubscribeHandler.
        subscribeId = CoapClient.getInstance().sendRequest(
                requestPayload.toString(),
                coapUri,
                new RouterEventSubscribeHandler(RouterApConfigStrategy.this)
        );
    }

    /**
     * 结束等待配网结果
     */
    @Override
    public void cancel() {
        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "stopConfig");
        // Tears down in this order: handler, subscription, task, then sets state IDLE. A caller
        // that set FINISHED just before calling cancel therefore ends up with the state IDLE.
        CoapClient.getInstance().unregisterRequestHandler(routerRequestHandler);
        cancelRouterEventSubscription(subscribeRequest, subscribeId);
        cancelEnrolleeTask();
        setState(ProvisionState.IDLE);
        // Rebuilds the same version, method and empty params that subscribeRouterEvent sent, and
        // passes them with the stored coapUri to cancelSubscription.
        CoapRequestPayload<Object> requestPayload = new CoapRequestPayload<Object>()
                .new Builder()
                .setVersion("1.0")
                .setParams(new HashMap<String, Object>())
                .setMethod("awss.router.event.notification.get")
                .build();
        CoapClient.getInstance().cancelSubscription(requestPayload.toString(), coapUri);
        coapUri = null;
    }

    /**
     * 释放路由器请求handler
     */
    private void releaseRouterRequestHandler() {
        if (null != routerRequestHandler) {
            CoapClient.getInstance().unregisterRequestHandler(routerRequestHandler);
            routerRequestHandler = null;
        }
    }

    @Override
    public ProvisionState getState() {
        return state;
    }

    private void setState(ProvisionState state) {
        this.state = state;
    }

    /**
     * Both parts are optional: a null request is skipped, and so is an id of -1.
     */
    private void cancelRouterEventSubscription(AlcsCoAPRequest subscribeRequest, long subscribeId) {
        if (null != subscribeRequest) {
            subscribeRequest.cancel();
        }

        if (subscribeId != -1) {
            CoapClient.getInstance().cancelRequest(subscribeId);
        }
    }

    private void cancelEnrolleeTask() {
        // cancel(true) interrupts the task if it is still running, while a task that is already
        // done is left alone. The field is cleared in both cases.
        if (enrolleeTask != null && !enrolleeTask.isDone()) {
            enrolleeTask.cancel(true);
        }
        enrolleeTask = null;
    }
}
