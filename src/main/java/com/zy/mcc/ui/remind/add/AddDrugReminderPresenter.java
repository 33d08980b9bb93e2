/*
 * Sends the reminder screen's create, update and delete requests through HttpUtils.mService and
 * reports success back to the AddDrugReminderContract.View. Each call starts the progress dialog,
 * refills the shared params map, subscribes on the io scheduler and delivers results on the main
 * thread. A response goes through BaseInfo.validateCode, which either confirms success to the view
 * or asks for a token refresh, and a refresh repeats the same call. Errors only stop the dialog
 * and are never passed to the view.
 */
package com.zy.mcc.ui.remind.add;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DrugReminderItemInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddDrugReminderPresenter extends BasePresenter<AddDrugReminderContract.View> implements AddDrugReminderContract.Presenter {

    /**
     * The dialog comes from the activity so that progress can be shown around each request.
     */
    public AddDrugReminderPresenter(Activity context, AddDrugReminderContract.View view, CustomDialog dialog) {
        super(context, view);
        this.dialog = dialog;
    }

    @Override
    public void postReminderInfo(DrugReminderItemInfo info) {
        dialog.start();
        // params is shared by all three requests, so it is cleared first; otherwise a drugId left
        // by changeInfo or deleteInfo would go out with a new reminder.
        params.clear();
        params.put("drugName", info.getDrugName());
        params.put("drugDescribe", info.getDrugDescribe());
        params.put("remindTime", info.getRemindTime());
        // New reminders are always sent with state 1, whereas changeInfo sends the reminder's own
        // state.
        params.put("remindState", 1);
        params.put("remindDescription", info.getRemindDescription());
        LogUtils.d("remind", params.toJSONString());
        // Subscribing on io and observing on the main thread means the callbacks below may touch
        // the view.
        addSubscribe(HttpUtils.mService.addRemindInfo(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view may be gone by the time the response arrives, so it is
                                // checked before use.
                                if (getView() != null) {
                                    LogUtils.d("remind", "成功");
                                    getView().isPostSuccess(true);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the request with the same reminder after a token
                                // refresh; the new call starts the dialog and rebuilds params
                                // itself.
                                postReminderInfo(info);
                            }
                        });
                        // Stops the progress dialog once the response has been passed to
                        // validateCode.
                        dialog.stop();
                    }

                    @Override
                    public void error(int status, String msg) {
                        // A failure only closes the dialog, and the view gets no callback, so the
                        // screen stays open.
                        dialog.stop();
                        LogUtils.d("remind", "失败");
                    }
                }));
    }

    @Override
    public void changeInfo(DrugReminderItemInfo info) {
        dialog.start();
        params.clear();
        params.put("drugId", info.getDrugId());
        params.put("drugName", info.getDrugName());
        params.put("drugDescribe", info.getDrugDescribe());
        params.put("remindTime", info.getRemindTime());
        params.put("remindDescription", info.getRemindDescription());
        // drugId selects the reminder to update, and its current state is sent along with it.
        params.put("remindState", info.isRemindState());
        addSubscribe(HttpUtils.mService.changeRemindInfo(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().isChangeSuccess(true);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                changeInfo(info);
                            }
                        });
                        dialog.stop();
                    }

                    @Override
                    public void error(int status, String msg) {
                        dialog.stop();
                    }
                }));
    }

    @Override
    public void deleteInfo(String drugId) {
        dialog.start();
        params.clear();
        // Deleting needs only the id.
        params.put("drugId", drugId);
        addSubscribe(HttpUtils.mService.deleteRemindInfo(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().isDeleteSuccess(true);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                deleteInfo(drugId);
                            }
                        });
                        dialog.stop();
                    }

                    @Override
                    public void error(int status, String msg) {
                        dialog.stop();
                    }
                }));
    }
}
