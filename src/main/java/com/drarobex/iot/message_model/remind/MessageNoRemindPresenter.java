/*
 * Loads the device list for an item id over HTTP and passes it to the view. getDevice refills the
 * shared params map, sends it as the request body, runs the call on the IO scheduler and handles
 * the reply on the main thread. The subscription is registered through addSubscribe. A reply goes
 * through validateCode, which either forwards the data through successCallBack or repeats the same
 * request through refreshToken.
 */
package com.drarobex.iot.message_model.remind;

import android.app.Activity;

import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageNoRemindPresenter extends BasePresenter<MessageNoRemindContract.View> implements MessageNoRemindContract.Presenter {

    public MessageNoRemindPresenter(Activity mActivity, MessageNoRemindContract.View mView, CustomDialog dialog) {
        super(mActivity, mView);
        this.dialog = dialog;
    }


    @Override
    public void getDevice(String itemId) {
        // params is shared from the base class; clearing it first keeps keys from earlier requests
        // out of this body.
        params.clear();
        params.put("itemId", itemId);

        addSubscribe(HttpUtils.mService.getUserDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserDeviceInfo>>>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserDeviceInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view may be gone when the reply arrives, so each callback
                                // checks getView before using it.
                                if (getView() != null)
                                    getView().showDevice(listBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                // Sends the same request again with the same item id; each repeat
                                // adds another subscription.
                                getDevice(itemId);
                            }
                        });

                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        // Failures end here, and only the message is passed on to the view.
                        if (getView() != null)
                            getView().showError(msg);
                    }
                }));
    }


}
