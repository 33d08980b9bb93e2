package com.galdarix.uhome.usdk.base.json;

import android.os.Handler;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.api.RespCallback;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.request.RequestRegistry;

/**
 * Request to the native core. It is sent as the JSON of buildJson, carrying its sn; the response
 * with the same sn, or a response of the paired class with errNo ERR_USDK_TIMEOUT when none comes
 * in time, goes to the callback. A RespCallback gets a response in onResponse and the timeout in
 * onFailure; a plain FailureRespCallback gets both in onFailure.
 */
public abstract class BasicReq {

    private int sn;

    private Handler handler;

    private int timeout;

    private FailureRespCallback callback;

    private NativeSender nativeSender;

    /**
     * A single Runnable per request, so removeCallbacks removes exactly this request's timeout
     * post.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    /**
     * Assigns the next sn.
     */
    public void init() {
        // Must run before handle, because registration and the timeout both key on sn.
        sn = RequestRegistry.getInstance().nextSn();
    }

    /**
     * timeout is in milliseconds.
     */
    public void prepare(Handler handler, int timeout, FailureRespCallback callback) {
        this.handler = handler;
        this.timeout = timeout;
        this.callback = callback;
    }

    /**
     * Registers the request as pending and starts its timeout.
     */
    public void handle() {
        // Registered before the timeout is posted, so the take(sn) in onTimeout can find it.
        RequestRegistry.getInstance().register(this);
        // Without a handler no timeout is posted, and onFailure is never called with a timeout for
        // this request.
        if (handler != null) {
            handler.postDelayed(timeoutTask, timeout);
        }
    }

    public void setResponse(BasicResp response) {
        if (handler != null) {
            // Cancelled first, so the timeout cannot also fire after a response arrives.
            handler.removeCallbacks(timeoutTask);
        }
        uSDKLogger.d("request <%d> got response %s", sn, response);
        if (callback instanceof RespCallback) {
            ((RespCallback) callback).onResponse(response);
        } else if (callback != null) {
            callback.onFailure(response);
        }
    }

    private void onTimeout() {
        // take removes the pending entry. Null means the request is no longer pending, so no
        // timeout response is sent.
        if (RequestRegistry.getInstance().take(sn) == null) {
            return;
        }
        // Built as the paired response class, so a callback that casts to that class still works
        // on a timeout.
        BasicResp response = ProtocolProcessor.newResponse(getClass());
        response.setSn(sn);
        response.setErrNo(ErrorConst.ERR_USDK_TIMEOUT.getErrorId());
        uSDKLogger.w("request <%d> %s timeout", sn, this);
        if (callback != null) {
            callback.onFailure(response);
        }
    }

    @JSONField(name = "sn")
    public int getSn() {
        return sn;
    }

    @JSONField(serialize = false)
    public NativeSender getNativeSender() {
        return nativeSender;
    }

    public void setNativeSender(NativeSender nativeSender) {
        this.nativeSender = nativeSender;
    }

    /**
     * The JSON text sent to the core.
     */
    @JSONField(serialize = false)
    public String getContent() {
        return buildJson();
    }

    public abstract String buildJson();
}
