/*
 * Base subscriber for requests that hides an optional progress dialog on any outcome and turns
 * results into successful or error callbacks; onCompleted does nothing.
 */
package com.seltavex.iot.common.tools;

import android.content.Context;

import com.seltavex.iot.common.view.CustomDialog;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class ZJYSubscriber<T> extends Subscriber<T> {
    private CustomDialog dialog;
    private Context mContext;

    public ZJYSubscriber(Context context,CustomDialog dialog) {
        this.dialog = dialog;
        this.mContext = context;
    }

    //网络请求成功
    public abstract void successful(T t);
    //网络请求失败
    public abstract void error(int code,String msg);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Shared handling runs first, then the dialog stops, then one error code is chosen: the
        // HTTP status, 18888 for an SSL handshake failure, else 404.
        HttpUtils.dealError(e,mContext);
        if (null!=dialog){
            dialog.stop();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            httpException.response().message();
            error(httpException.response().code(),e.getMessage());
        } else if (e instanceof SSLHandshakeException){
            error(18888,e.getMessage());
        }else {
            error(404,e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog stops before successful runs, for each emitted item.
        if (null!=dialog){
            dialog.stop();
        }
        successful(t);
    }
}
