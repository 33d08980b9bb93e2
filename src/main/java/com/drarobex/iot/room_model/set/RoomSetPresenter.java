/*
 * Sends the room settings requests: rename, list and change backgrounds, list a room's devices and
 * the user's devices, and move and remove a device. Every method follows the same path. It refills
 * the shared params map, builds the body with HttpUtils, runs the call on an io thread and
 * observes on the main thread, then passes the subscription to addSubscribe. A response goes
 * through validateCode, which calls either successCallBack, where the view is told if it is still
 * attached, or refreshToken, where the same method runs again with the same arguments. Failures
 * passed to error end in showError.
 */
package com.drarobex.iot.room_model.set;

import android.app.Activity;

import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the room settings screens (name, background, the room's devices); results reach the
 * view on the main thread.
 */
public class RoomSetPresenter extends BasePresenter<RoomSetContract.View> implements RoomSetContract.Presenter {

    /**
     * dialog is handed to every ZJYSubscriber this presenter creates.
     */
    public RoomSetPresenter(Activity mActivity, RoomSetContract.View view, CustomDialog dialog) {
        super(mActivity, view);
        this.dialog = dialog;
    }

    @Override
    public void setRoomName(final String roomId, final String roomName) {
        // params is one map shared by every method here. Clearing it first keeps the keys of an
        // earlier request, such as userRoomId or extPlatform, out of this body.
        params.clear();
        params.put("roomId", roomId);
        params.put("roomName", roomName);
        // subscribeOn moves the network call onto an io thread, and observeOn brings successful
        // and error back to the main thread, where the view may be touched.
        addSubscribe(HttpUtils.mService.setRoomName(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
            @Override
            public void successful(BaseInfo info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // The view may have been detached while the request ran; the result is
                        // then dropped without any message.
                        if (getView() != null) {
                            getView().setRoomNameSuccess("修改成功");
                        }
                    }

                    @Override
                    public void refreshToken() {
                        // The retry calls this method again, so params is cleared and refilled and
                        // the same body is sent.
                        setRoomName(roomId, roomName);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        }));
    }

    /**
     * The screens pass the picture type ("0": room backgrounds).
     */
    @Override
    public void getRoomImg(final String itemCode) {
        // itemCode is sent unchanged under the key pictureType.
        params.clear();
        params.put("pictureType", itemCode);
        addSubscribe(HttpUtils.mService.getRoomImg(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<RoomImgInfo>>>(mActivity, dialog) {
            @Override
            public void successful(final BaseInfo<List<RoomImgInfo>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            // The list from getData is handed over as received, with no filtering
                            // or sorting.
                            getView().showRoomImg(listBaseInfo.getData());
                        }
                    }

                    @Override
                    public void refreshToken() {
                        getRoomImg(itemCode);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        }));
    }

    @Override
    public void getRoomDeviceList(final String itemCode, final String roomId) {
        params.clear();
        // itemCode goes out as itemId and roomId as userRoomId; getUserDevice, moveUserDevice and
        // removeDevice use the same itemId key.
        params.put("itemId", itemCode);
        params.put("userRoomId", roomId);
        addSubscribe(HttpUtils.mService.getRoomDevice(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<RoomDeviceListInfo>>>(mActivity, dialog) {
            @Override
            public void successful(final BaseInfo<List<RoomDeviceListInfo>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            getView().showRoomDevice(listBaseInfo.getData());
                        }
                    }

                    @Override
                    public void refreshToken() {
                        // Same retry pattern: this repeats both the params refill and the request.
                        getRoomDeviceList(itemCode, roomId);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        }));
    }

    @Override
    public void getUserDevice(final String itemCode) {
        params.clear();
        // Unlike getRoomDeviceList, no room id is sent, so the request is for the user's devices
        // under this itemId alone.
        params.put("itemId", itemCode);
        addSubscribe(HttpUtils.mService.getUserDevice(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<UserDeviceInfo>>>(mActivity, dialog) {
            @Override
            public void successful(final BaseInfo<List<UserDeviceInfo>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            getView().showUserDevice(listBaseInfo.getData());
                        }
                    }

                    @Override
                    public void refreshToken() {
                        getUserDevice(itemCode);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        }));
    }

    @Override
    public void setRoomBack(final String roomId, final String roomBack) {
        params.clear();
        params.put("roomId", roomId);
        // roomBack is sent as roomPicture, the value chosen from the list that getRoomImg
        // delivered.
        params.put("roomPicture", roomBack);
        addSubscribe(HttpUtils.mService.setRoomBackImg(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
            @Override
            public void successful(BaseInfo info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            // The view gets a fixed success text, not anything from the response.
                            getView().setRoomBackImgSuccess("修改成功");
                        }
                    }

                    @Override
                    public void refreshToken() {
                        setRoomBack(roomId, roomBack);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        }));
    }

    @Override
    public void moveUserDevice(final String itemCode, final String deviceCode, final String roomId, final String extPlatform) {
        params.clear();
        params.put("itemId", itemCode);
        params.put("userDeviceId", deviceCode);
        params.put("userRoomId", roomId);
        // extPlatform is passed through as given; move and remove both send it beside itemId and
        // userDeviceId.
        params.put("extPlatform", extPlatform);
        addSubscribe(HttpUtils.mService.moveDevice(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
            @Override
            public void successful(BaseInfo info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            // moveSuccess also receives a fixed text rather than data from the
                            // server.
                            getView().moveSuccess("移动成功");
                        }
                    }

                    @Override
                    public void refreshToken() {
                        moveUserDevice(itemCode, deviceCode, roomId, extPlatform);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        }));
    }

    @Override
    public void removeDevice(final String itemCode, final String id, final String extPlatform) {
        params.clear();
        params.put("itemId", itemCode);
        // Here id is sent as userDeviceId, the same key moveUserDevice fills from deviceCode.
        params.put("userDeviceId", id);
        params.put("extPlatform", extPlatform);
        addSubscribe(HttpUtils.mService.removeDevice(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
            @Override
            public void successful(BaseInfo info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            getView().removeSuccess("移除成功");
                        }
                    }

                    @Override
                    public void refreshToken() {
                        // Retries with the same three arguments after the token is refreshed.
                        removeDevice(itemCode, id, extPlatform);
                    }
                });
            }

            @Override
            public void error(int code, String message) {
                // As in every method here, the error is shown only when a view is still attached.
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        }));
    }
}
