/*
 * Sends the two reminder requests through HttpUtils.mService on the io scheduler and delivers
 * results on the Android main thread, registering each subscription with addSubscribe. Both build
 * the request body from the shared params map, which is cleared first so one call's drugId and
 * remindState never reach the other. Responses go through validateCode; success reaches the view
 * only while getView() is non-null, and the refreshToken branch repeats the same request.
 */
package com.zy.mcc.ui.remind.drugreminder;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DrugReminderItemInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrugReminderPresenter extends BasePresenter<DrugReminderContract.View> implements DrugReminderContract.Presenter {

    public DrugReminderPresenter(Activity context, DrugReminderContract.View v, CustomDialog dialog) {
        super(context, v);
        // Keeps the activity's dialog so the list request can stop it when it ends.
        this.dialog = dialog;
    }

    @Override
    public void getRemindInfo() {

        // Clearing leaves the list request with empty params, even right after a postStatus call
        // filled the map.
        params.clear();
        addSubscribe(HttpUtils.mService.getRemindInfoList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<DrugReminderItemInfo>>>(mActivity, null) {
                    @Override
                    public void successful(final BaseInfo<List<DrugReminderItemInfo>> drugReminderItemInfoBaseInfo) {

                        drugReminderItemInfoBaseInfo.validateCode(mActivity, new BaseInfo.SuccessCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().getRemindInfoList(drugReminderItemInfoBaseInfo.getData());
                                    LogUtils.d("remind", "成功！" + drugReminderItemInfoBaseInfo.getData());
                                }
                            }

                            @Override
                            public void errorCallBack() {
                                LogUtils.d("remind", "失败！errorCallBack()");
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the whole list request from the start.
                                getRemindInfo();
                            }

                            @Override
                            public void aiuiErrorCallBack(String msg) {

                            }
                        });
                        // Stops the dialog after validateCode returns, whichever callback it
                        // chose.
                        dialog.stop();
                    }

                    @Override
                    public void error(int code, String msg) {
                        // The dialog is also stopped on failure, so it never stays open after the
                        // list request ends.
                        dialog.stop();
                        LogUtils.d("remind", "失败！error" + msg);

                    }

                }));

    }
    @Override
    public void postStatus(final String status, final String drugId) {
        // params is shared state, so it is cleared before the two keys are put.
        params.clear();
        params.put("drugId", drugId);
        params.put("remindState", status);
        addSubscribe(HttpUtils.mService.changeRemindStatus(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo data) {

                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().isChangeStatusSucceed(status, drugId);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with the same status and drugId.
                                postStatus(status, drugId);
                            }
                        });
                    }
            // The view is not told about a failure, so the row keeps its old icon, since the list
            // only changes in isChangeStatusSucceed.
            @Override
            public void error(int code, String msg) {

            }

        }));
    }
}
