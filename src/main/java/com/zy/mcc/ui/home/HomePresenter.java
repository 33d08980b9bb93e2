/*
 * Sends the home screen's backend requests and hands each result to the HomeContract view; the
 * requests cover houses, rooms, devices, gateway types, weather, service menu, community messages,
 * sharing, upgrade info, scenes and voice commands. Every request method follows one pattern:
 * clear the shared params map inherited from BasePresenter, fill it, turn it into a request body,
 * run the call on Schedulers.io(), deliver on the Android main thread, and register the
 * subscription through addSubscribe. A response that arrives goes to validateCode, whose
 * HttpRequestCallBack decides the outcome. successCallBack passes the data on, and refreshToken
 * calls the same method again with the same arguments. The two voice methods report to a
 * caller-supplied VoiceControlCallback instead of the view.
 */
package com.zy.mcc.ui.home;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.CommunityMessageInfo;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.bean.ServiceMenuListInfo;
import com.zy.mcc.bean.UpgradeInfoSh;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemInfoSh;
import com.zy.mcc.bean.WeatherInfoSh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All request methods share the single params map, so each one must clear it before putting its
 * own keys, or keys from the previous request would be sent too.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(Activity mActivity, HomeContract.View view) {
        super(mActivity, view);
    }

    /**
     * 查询用户房屋列表
     */
    @Override
    public void getUserItemList() {
        // The house list request carries no parameters, so clearing leaves an empty body.
        params.clear();
        // The body is built from params at call time, before the request runs on the io scheduler;
        // the ZJYSubscriber receives mActivity and dialog along with the response.
        addSubscribe(HttpUtils.mService.getUserItemListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemInfoSh>>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<List<UserItemInfoSh>> listBaseInfo) {
                        // Runs for every response that reaches successful, before validateCode has
                        // checked the response code, so showData("") reaches the view whatever
                        // that check decides.
                        if (getView() != null) {
                            getView().showData("");
                        }
                        // Only successCallBack hands the list to the view; the refreshToken branch
                        // issues the whole request again.
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().showUserItemList(listBaseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Re-entering getUserItemList rebuilds params from scratch, so the
                                // retry is identical to the first call.
                                getUserItemList();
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
     * 设置默认房屋
     */
    @Override
    public void setUserItemDefault(String itemId) {
        // The chosen house id goes under the key itemId, the only parameter of this request.
        params.clear();
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.setUserItemDefaultSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // On success the view only gets a fixed confirmation text; no data
                                // from the response is used.
                                getView().showSuccess("设置成功！");
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with the same itemId captured by this callback, so the
                                // same house is set again.
                                setUserItemDefault(itemId);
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
     * 获取用户房间列表
     */
    @Override
    public void getAllUserRoom(String houseId) {
        params.clear();
        // The method's houseId argument is sent under the key itemId.
        params.put("itemId", houseId);
        addSubscribe(HttpUtils.mService.selectAllUserRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<Map<String, UserHouseInfoSh>>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<Map<String, UserHouseInfoSh>> mapBaseInfo) {
                        mapBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view receives the response data as a map from String to
                                // UserHouseInfoSh.
                                getView().showAllUserRoom(mapBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                // The retry reuses the houseId captured when the request was first
                                // made.
                                getAllUserRoom(houseId);
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                }));
    }


    /**
     * 获得支持的网关产品类型
     */
    @Override
    public void getGatewayType() {
        params.clear();
        // Neither value comes from a method argument: roomId is read from the communityHouseCode
        // preference and userId from the userID preference, at the moment of each call, including
        // each retry.
        params.put("roomId", SharedPreferencesUtils.getInstance().getStringParam("communityHouseCode"));
        params.put("userId", SharedPreferencesUtils.getInstance().getStringParam("userID"));
        addSubscribe(HttpUtils.mService.getGatewayType(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<JSONArray>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<JSONArray> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The raw fastjson JSONArray is passed to the view without
                                // conversion into typed objects.
                                JSONArray array = baseInfo.getData();
                                getView().setTypeArray(array);
                            }

                            @Override
                            public void refreshToken() {
                                getGatewayType();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }

    /**
     * 获取房间内设备列表
     */
    @Override
    public void getUserDeviceList(String houseId) {
        params.clear();
        // Unlike getAllUserRoom, this request sends the id under the key houseId.
        params.put("houseId", houseId);
        addSubscribe(HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByRoomSh>>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<List<UserItemDeviceListByRoomSh>> userDeviceListInfos) {
                        userDeviceListInfos.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                getView().showUserDeviceList(userDeviceListInfos.getData());
                            }

                            @Override
                            public void refreshToken() {
                                getUserDeviceList(houseId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }

    /**
     * 获取天气信息
     */
    @Override
    public void getWeather(String lon, String lat) {
        params.clear();
        // Longitude and latitude are passed through as strings exactly as received, with no
        // parsing or range check.
        params.put("lon", lon);
        params.put("lat", lat);
        addSubscribe(HttpUtils.mService.getWeatherByGeoSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<WeatherInfoSh>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<WeatherInfoSh> weatherInfoShBaseInfo) {
                        weatherInfoShBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view gets the WeatherInfoSh object from the response data.
                                getView().showWeather(weatherInfoShBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                getWeather(lon, lat);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }

    /**
     * 获取服务菜单列表
     */
    @Override
    public void getServiceMenuList(String itemId, String userId) {
        params.clear();
        // The arguments are renamed for the backend: itemId goes out as houseId and userId as
        // memberId.
        params.put("houseId", itemId);
        params.put("memberId", userId);
        addSubscribe(HttpUtils.mService.getServiceMenuListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<ServiceMenuListInfo>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<ServiceMenuListInfo> serviceMenuListInfoBaseInfo) {
                        serviceMenuListInfoBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                getView().showServiceMenuList(serviceMenuListInfoBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                // Retrying passes both original arguments again, so the rebuilt
                                // params match the first request.
                                getServiceMenuList(itemId, userId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }

    /*
    语音控制一个设备
     */
    @Override
    public void controlDeviceByVoice(final String action, final String deviceName, final String deviceCode,
                                     final String zone, final String num, final VoiceControlCallback callback) {
        params.clear();
        // The house and member come from preferences (itemId and userID) rather than arguments, so
        // the command applies to whichever house is stored when the call is made.
        String houseId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        String memberId = SharedPreferencesUtils.getInstance().getStringParam("userID");
        params.put("houseId", houseId);
        params.put("memberId", memberId);
        // Besides the ids and the device fields, the body carries CommonSdk.app_key under appKey.
        params.put("appKey", CommonSdk.app_key);
        params.put("action", action);
        params.put("deviceCode", deviceCode);
        params.put("deviceName", deviceName);
        // zone is added only when it is non-null and non-empty, so a missing zone leaves the key
        // out of the body instead of sending an empty value; for example, zone "" sends no zone
        // key.
        if (zone != null && !zone.isEmpty()) {
            params.put("zone", zone);
        }
        // num follows the same rule as zone: null or "" means the key is left out.
        if (num != null && !num.isEmpty()) {
            params.put("num", num);
        }
        addSubscribe(HttpUtils.mService.controlDeviceByVoiceSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The caller receives the response's message text, not any data
                                // payload.
                                callback.onSuccess(baseInfo.getMessage());
                            }

                            @Override
                            public void refreshToken() {
                                // The retry passes every original argument and the same callback,
                                // so the caller is still answered once the retried request
                                // finishes.
                                controlDeviceByVoice(action, deviceName, deviceCode, zone, num, callback);
                            }

                            @Override
                            public void aiuiErrorCallBack(String errorMsg) {
                                callback.onFailure(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        // Transport or server errors also end in onFailure, so the callback hears
                        // about failures from both paths.
                        callback.onFailure(message);
                    }
                }));
    }

    /*
    语音执行场景或模式
     */
    @Override
    public void executeManualByVoice(final String manualName, final VoiceControlCallback callback) {
        params.clear();
        // As in controlDeviceByVoice, house and member are taken from the itemId and userID
        // preferences at call time.
        String houseId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        String memberId = SharedPreferencesUtils.getInstance().getStringParam("userID");
        params.put("houseId", houseId);
        // The scene or mode is identified to the backend by its spoken name under sceneName, not
        // by an id.
        params.put("sceneName", manualName);
        params.put("memberId", memberId);
        addSubscribe(HttpUtils.mService.executeManualByVoiceSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                callback.onSuccess(baseInfo.getMessage());
                            }

                            @Override
                            public void refreshToken() {
                                // Re-issuing with the same name and callback keeps the caller's
                                // callback attached to the retried request.
                                executeManualByVoice(manualName, callback);
                            }

                            @Override
                            public void aiuiErrorCallBack(String errorMsg) {
                                callback.onFailure(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        callback.onFailure(message);
                    }
                }));
    }

    /**
     * 获取社区消息
     */
    @Override
    public void getCommunityMessage(String itemId) {
        params.clear();
        params.put("houseId", itemId);
        addSubscribe(HttpUtils.mService.getCommunityMessageSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<CommunityMessageInfo>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<CommunityMessageInfo> listBaseInfo) {
                        // Called for every response that reaches successful, before validateCode
                        // runs, with an empty message.
                        if (getView() != null) {
                            getView().showError("");
                        }
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    CommunityMessageInfo data = listBaseInfo.getData();
                                    // A successful response without data is not passed on, so
                                    // addCommunityMessage never gets null from this branch.
                                    if (data != null) {
                                        getView().addCommunityMessage(data);
                                    }
                                }
                            }

                            @Override
                            public void refreshToken() {
                                getCommunityMessage(itemId);
                            }

                            @Override
                            public void errorCallBack() {
                                // After the base handling, the view gets
                                // addCommunityMessage(null), so null is what it receives when the
                                // response code is rejected.
                                super.errorCallBack();
                                getView().addCommunityMessage(null);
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
     * 二维码分享
     */
    @Override
    public void qrShareHouseCode(String code) {
        params.clear();
        params.put("scanCode", code);
        addSubscribe(HttpUtils.mService.scanCodeShareSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // After a successful share the view is asked to update its house
                                // list, and a long toast confirms the share.
                                getView().updateItemList();
                                ToastUtils.showLong("分享成功");
                            }

                            @Override
                            public void refreshToken() {
                                // Retrying resends the same scanned code.
                                qrShareHouseCode(code);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }

    /**
     * 获取升级信息
     */
    @Override
    public void getUpdateInfo(String version) {
        params.clear();
        // platform and applicationId are fixed literals; only the version argument changes between
        // calls.
        params.put("platform", "android");

        params.put("applicationId", "com.zy.mcc");
        params.put("version", version);
        addSubscribe(HttpUtils.mService.getUpgradeInfoSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UpgradeInfoSh>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<UpgradeInfoSh> userInfoShBaseInfo) {
                        userInfoShBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view receives the UpgradeInfoSh data for the version that
                                // was sent.
                                getView().showUpdateInfo(userInfoShBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                getUpdateInfo(version);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }

    @Override
    public void getUserSceneList(final String itemId) {
        List<String> autoTypes = new ArrayList<>();
        // autoTypes is sent as a list with one element, "0", alongside the itemId.
        autoTypes.add("0");
        params.clear();
        params.put("autoTypes", autoTypes);
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getSceneList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneInformation>>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<List<SceneInformation>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                getView().showUserSceneList(listBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                // The retry rebuilds both the autoTypes list and params from the
                                // captured itemId.
                                getUserSceneList(itemId);
                            }

                            @Override
                            public void errorCallBack() {
                                // A rejected response still gives the view a list, an empty one,
                                // so the scene list is replaced with nothing.
                                super.errorCallBack();
                                getView().showUserSceneList(new ArrayList<>());
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                }));
    }

    @Override
    public void executeScene(final String itemId, final String sceneId, final String name) {
        params.clear();
        params.put("itemId", itemId);
        params.put("sceneId", sceneId);
        addSubscribe(HttpUtils.mService.executeScene(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // A short toast confirms execution, then sceneStatistic receives
                                // the scene name.
                                ToastUtils.showShort("场景执行成功");
                                sceneStatistic(mActivity, name);
                            }

                            @Override
                            public void refreshToken() {
                                executeScene(itemId, sceneId, name);
                            }

                            // When the response code is rejected, sceneStatistic is still called
                            // with the name after the base error handling.
                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                sceneStatistic(mActivity, name);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        // A transport or server error also calls sceneStatistic, so every outcome
                        // except a token refresh, which re-executes the scene, reaches it.
                        sceneStatistic(mActivity, name);
                    }
                }));
    }

    private void sceneStatistic(Context context, String name) {

    }
}
