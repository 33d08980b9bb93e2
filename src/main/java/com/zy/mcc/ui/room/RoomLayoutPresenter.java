/*
 * Sends the layout screen's two network requests, saving room coordinates and deleting a room, on
 * an IO thread and delivers the results on the main thread. Each successful response is checked
 * with BaseInfo.validateCode, which either confirms success to the view or asks for a token
 * refresh. On a refresh, the same request is sent again with the same arguments. Every
 * subscription is registered with addSubscribe, and each view call is skipped when getView()
 * returns null.
 */
package com.zy.mcc.ui.room;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.UserRoomXYSh;
import com.zy.mcc.view.TagDeleteCallback;
import com.zy.mcc.view.TagView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomLayoutPresenter extends BasePresenter<RoomLayoutContract.View> implements RoomLayoutContract.Presenter {
    public RoomLayoutPresenter(Activity mActivity, RoomLayoutContract.View mView) {
        super(mActivity, mView);

    }

    @Override
    public void updateUserRoomXY(final List<UserRoomXYSh> uploadUserRoomXYShes) {
        // params is a shared map reused by both requests, so it is cleared first to keep the
        // previous request's keys out of this body.
        params.clear();
        params.put("list",uploadUserRoomXYShes);
        Subscription mSubscription = HttpUtils.mService.updateUserRoomXYSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo baseInfo) {
                        // showData("") runs for every successful response, before validateCode
                        // decides the outcome.
                        if (getView() != null)
                            getView().showData("");
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null)
                                    getView().updateSuccess("保存成功");
                            }

                            @Override
                            public void refreshToken() {
                                // Resends the same list; each refresh issues a new request, so
                                // repeated refreshes nest calls.
                                updateUserRoomXY(uploadUserRoomXYShes);
                            }
                        });

                    }

                    @Override
                    public void error(int code, String errorMessage) {
                        if (getView() != null)
                            getView().showError(errorMessage);

                    }
                });
        // Ties the request to the presenter's subscription handling in BasePresenter.
        addSubscribe(mSubscription);
    }


    @Override
    public void deleteUserRoom(final String itemId, final TagDeleteCallback tagDeleteCallback, final TagView tagView, final String roomId, final String iotToken) {
        params.clear();
        // The body carries itemId, roomId and iotToken, which the activity takes from
        // SharedPreferences and the tag.
        params.put("itemId",itemId);
        params.put("roomId",roomId);
        params.put("iotToken",iotToken);

        Subscription mSubscription = HttpUtils.mService.deleteUserRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo baseInfo) {
                        if (getView() != null)
                            getView().showData("");
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null)
                                    getView().deleteSuccess( tagDeleteCallback,tagView,"删除成功");
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with identical arguments, so the original tag and
                                // callback are still the ones completed on success.
                                deleteUserRoom(itemId, tagDeleteCallback, tagView,roomId,iotToken);

                            }
                        });

                    }

                    @Override
                    public void error(int code, String errorMessage) {
                        // On error the delete callback is never invoked, so the tag stays on the
                        // plan.
                        if (getView() != null)
                            getView().showError(errorMessage);

                    }
                });
        addSubscribe(mSubscription);
    }
}
