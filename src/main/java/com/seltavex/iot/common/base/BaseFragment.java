/*
 * Base for fragments whose setup is spread over three callbacks. onAttach stores the host Activity
 * and makes the wait dialog, and onCreateView inflates and binds the layout. onViewCreated makes
 * the presenter before running initView(view) and initEventAndData. onDestroyView ends that view's
 * subscriptions and presenter, so one fragment can pass through several view lifetimes.
 */
package com.seltavex.iot.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.view.CustomDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment base: inflates getLayout(), binds the views, makes the presenter, then calls initView and
 * initEventAndData. Requests added with addSubscribe end with the view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected Activity mActivity;
    protected P mPresenter;
    protected CustomDialog customDialog;
    protected JSONObject params = new JSONObject();
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity; a context that is not an Activity throws
        // ClassCastException here.
        mActivity = (Activity) context;
        customDialog = new CustomDialog(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter is made for each created view, replacing the one detached in
        // onDestroyView.
        mPresenter = getPresenter();
        initView(view);
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract P getPresenter();

    protected abstract void initView(View view);

    protected abstract void initEventAndData();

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
            // Reset so that addSubscribe builds a new composite for the next view; an unsubscribed
            // CompositeSubscription would cancel anything added to it at once.
            mCompositeSubscription = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
