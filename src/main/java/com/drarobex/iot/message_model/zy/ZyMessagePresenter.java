/*
 * Fetches one page of messages for a level and product and routes it to the view. getZjeMessage
 * fills the shared params map, posts it through HttpUtils on an IO thread and handles the reply on
 * the main thread. The page number comes from the public pageIndex field, which callers set before
 * each call, and it decides whether the view gets a refresh or an appended page. Failures go to
 * the view's showError.
 */
package com.drarobex.iot.message_model.zy;

import android.app.Activity;

import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZyMessagePresenter extends BasePresenter<ZyMessageContract.View> implements
        ZyMessageContract.Presenter {

    /**
     * This class only reads the page number and never changes it; a value of 1 marks the first
     * page.
     */
    public int pageIndex = 1;

    public ZyMessagePresenter(Activity mActivity, ZyMessageContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getZjeMessage(final String level, String productSn) {
        // The map is cleared first so that keys from an earlier request are not sent again.
        params.clear();
        params.put("level", level);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        params.put("productSn", productSn);
        addSubscribe(HttpUtils.mService.getZJEUserDeviceMessage(
                HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<MessageZjeInfo>>>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo<List<MessageZjeInfo>> listBaseInfo) {
                        if (getView() != null) {
                            // Runs on every successful response, before the response code is
                            // checked, and passes an empty message.
                            getView().showError("");
                        }
                        listBaseInfo.validateCode(mActivity,
                                new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        if (getView() != null) {
                                            // With pageIndex 1 the data goes to
                                            // addRefreshZjeMessage; with pageIndex 2 or more it
                                            // goes to addLoadZjeMessage.
                                            if (1 == pageIndex) {
                                                getView().addRefreshZjeMessage(listBaseInfo.getData());
                                            } else {
                                                getView().addLoadZjeMessage(listBaseInfo.getData());
                                            }
                                        }
                                    }

                                    @Override
                                    public void refreshToken() {

                                    }
                                });
                    }

                    @Override
                    public void error(int code, String message) {
                        if (getView() != null) {
                            getView().showError(message);
                        }
                    }
                })
        );
    }
}
