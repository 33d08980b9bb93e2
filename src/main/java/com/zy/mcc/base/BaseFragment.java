package com.zy.mcc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.view.CustomDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's tabs: onCreateView inflates and binds the layout; once the view exists the
 * presenter is made and initView and initEventAndData run, so subclasses that bind views again in
 * their own onCreateView have them bound before initView.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected Activity mActivity;
    protected T mPresenter;
    protected CustomDialog customDialog;
    protected JSONObject params = new JSONObject();
    /**
     * The fragment's view, null once it is destroyed (late replies check it).
     */
    protected View mView;
    private CompositeSubscription mCompositeSubscription;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract T getPresenter();

    protected abstract void initView(View view);

    protected abstract void initEventAndData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context throws ClassCastException.
        mActivity = (Activity) context;
        // Made in onAttach, so the dialog exists before the view and survives the view being
        // recreated.
        customDialog = new CustomDialog(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the view to the container itself.
        mView = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter for each view; the previous one was detached in onDestroyView.
        mPresenter = getPresenter();
        initView(view);
        initEventAndData();
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Reset so a recreated view gets a fresh composite; one already unsubscribed would
            // cancel anything added later.
            mCompositeSubscription = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        mView = null;
    }
}
