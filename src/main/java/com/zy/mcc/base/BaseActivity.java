package com.zy.mcc.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.CustomDialog;
import com.seltavex.iot.common.view.StandardDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: sets the layout, binds views, makes the wait dialog and the
 * presenter, then calls initView and initEventAndData. Requests added with addSubscribe end with
 * the screen. saveDialog is for screens that ask before leaving unsaved input.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    protected Activity mActivity;
    protected T mPresenter;
    protected CustomDialog customDialog;
    protected StandardDialog.Builder saveDialog;
    protected JSONObject params = new JSONObject();
    /**
     * For name fields: a typed space is dropped with a hint.
     */
    protected InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only input that is exactly one space is dropped; a paste or committed word
            // containing spaces passes. Returning null keeps the input unchanged.
            if (source.equals(" ")) {
                ToastUtils.showShort("不能输入空格");
                return "";
            }
            return null;
        }
    };
    private CompositeSubscription mCompositeSubscription;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract T getPresenter();

    protected abstract void initView();

    protected abstract void initEventAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The views must exist before ButterKnife binds them.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        // Registered here and removed in onDestroy; the two calls stay paired.
        AppManagerUtils.getAppManager().addActivity(this);
        // The dialog and the presenter are made before initView, so subclasses can use both there.
        mPresenter = getPresenter();
        initView();
        initEventAndData();
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Dims the screen behind a pop-up (e.g. 0.5) and restores it (1).
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            // The composite is not reset, so a subscription added after this is unsubscribed at
            // once.
            mCompositeSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // customDialog and unbinder are set in onCreate, so they are not null here.
        customDialog.stop();
        unbinder.unbind();
        AppManagerUtils.getAppManager().removeActivity(this);
    }
}
