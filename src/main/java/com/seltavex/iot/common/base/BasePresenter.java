package com.seltavex.iot.common.base;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.view.CustomDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the screen it serves until detachView, after which getView() is null, and the requests it
 * started, which detachView cancels.
 */
public class BasePresenter<V> {
    protected Activity mActivity;
    /**
     * Null after detachView, so a callback that finishes later must check getView() before using
     * it.
     */
    protected V mView;
    protected CustomDialog dialog;
    /**
     * Request fields, shared by the presenter's calls; each call clears it first.
     */
    protected JSONObject params = new JSONObject();
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(Activity mActivity, V mView) {
        this.mActivity = mActivity;
        this.mView = mView;
    }

    public V getView() {
        return mView;
    }

    /**
     * The composite is created on the first request; every subscription added here is cancelled by
     * detachView.
     */
    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            // An unsubscribed CompositeSubscription cancels anything added to it afterwards at
            // once, so addSubscribe does nothing useful after detachView.
            mCompositeSubscription.unsubscribe();
        }
    }
}
