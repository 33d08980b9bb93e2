/*
 * Sends the add-room and room-image requests for RoomAddActivity. Each request fills the shared
 * params map, sends it as the request body on an IO thread and receives the reply on the main
 * thread. There validateCode either passes the result to the view or calls refreshToken, which
 * sends the same request again with the same arguments. Every subscription is registered through
 * addSubscribe.
 */
package com.drarobex.iot.room_model.add;

import android.app.Activity;

import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomAddPresenter extends BasePresenter<RoomAddContract.View> implements RoomAddContract.Presenter {

    public RoomAddPresenter(Activity mActivity, RoomAddContract.View view, CustomDialog dialog) {
        super(mActivity, view);
        // The dialog is kept and passed to each request's ZJYSubscriber.
        this.dialog = dialog;
    }

    @Override
    public void addRoomData(String itemId, String roomName,String roomPicture) {
        // Both requests share params, so it is cleared first; otherwise a pictureType key left by
        // getRoomImg would be sent along with the add request.
        params.clear();

        params.put("roomName",roomName);
        params.put("itemId",itemId);
        params.put("roomPicture",roomPicture);

        // subscribeOn runs the call on an IO thread, and observeOn brings the callbacks back to
        // the main thread, where the view may be touched.
        addSubscribe(HttpUtils.mService.addRoom(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,dialog) {
                    @Override
                    public void successful(final BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view may be gone when the reply arrives, so the callback is
                                // skipped when getView() returns null.
                                if (getView() != null){
                                    getView().addSuccess("添加成功");
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // The retry reuses the captured arguments and clears and refills
                                // params again, so its body matches the first request.
                                addRoomData(itemId, roomName,roomPicture);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }

    @Override
    public void getRoomImg(String pictureType) {
        params.clear();

        params.put("pictureType",pictureType);
        addSubscribe(HttpUtils.mService.getRoomImg(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<RoomImgInfo>>>(mActivity,dialog) {
                    @Override
                    public void successful(final BaseInfo<List<RoomImgInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null){
                                    // The whole list is passed on; the activity uses only its
                                    // first entry.
                                    getView().showRoomImg(listBaseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                getRoomImg(pictureType);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }
}
