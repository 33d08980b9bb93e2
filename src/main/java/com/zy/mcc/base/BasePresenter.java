package com.zy.mcc.base;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.view.CustomDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the screen's view, a wait dialog (screens may hand in their own) and its requests;
 * detachView drops the view and cancels the requests.
 */
public class BasePresenter<V extends BaseView> {
    protected Activity mActivity;
    protected V mView;
    protected CustomDialog dialog;
    protected JSONObject params = new JSONObject();
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(Activity mActivity, V view) {
        this.mActivity = mActivity;
        this.mView = view;
        this.dialog = new CustomDialog(mActivity);
    }

    /**
     * Null after detachView; check it before updating the screen from a late reply.
     */
    public V getView() {
        return mView;
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            // Not reset, so the presenter can't be reused: later addSubscribe calls are cancelled
            // at once.
            mCompositeSubscription.unsubscribe();
        }
    }
}
