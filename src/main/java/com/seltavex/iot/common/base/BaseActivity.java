/*
 * Base for screens: subclasses supply the layout, the presenter and two init hooks, and onCreate
 * runs them in a fixed order. Because of that order, initView and initEventAndData can rely on
 * bound views, the wait dialog and mPresenter already being in place. Each instance is registered
 * with AppManagerUtils when it is created and removed when it is destroyed. On destroy its pending
 * subscriptions are also cancelled and its presenter is detached.
 */
package com.seltavex.iot.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.view.CustomDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Screen base: sets getLayout(), binds the views, makes the wait dialog and the presenter, then calls
 * initView and initEventAndData. Requests added with addSubscribe end with the screen.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Activity mActivity;
    protected P mPresenter;
    protected CustomDialog customDialog;
    /**
     * Request fields, shared by the screen's calls; each call clears it first.
     */
    protected JSONObject params = new JSONObject();
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayout());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        AppManagerUtils.getAppManager().addActivity(this);
        // getPresenter may return null; onDestroy checks for that before detaching.
        mPresenter = getPresenter();
        initView();
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract P getPresenter();

    protected abstract void initView();

    protected abstract void initEventAndData();

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The composite exists only if addSubscribe was called at least once.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        customDialog.stop();
        AppManagerUtils.getAppManager().removeActivity(this);
    }
}
