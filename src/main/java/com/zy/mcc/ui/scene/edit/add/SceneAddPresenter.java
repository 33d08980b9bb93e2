/*
 * Sends the scene-creation screen's requests to the server and hands the results back to the view.
 * Each public method clears and refills the shared params map, sends it as a request body on an IO
 * thread, and handles the reply on the main thread through a subscriber registered with
 * addSubscribe. Each reply goes through validateCode, which leads to a success, error or
 * token-refresh callback. On token refresh a method calls itself again with the same arguments,
 * which rebuilds the request.
 */
package com.zy.mcc.ui.scene.edit.add;

import android.app.Activity;
import android.widget.Toast;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.DeviceProtocolInfoSh;
import com.zy.mcc.bean.EventToRefreshSceneList;
import com.zy.mcc.bean.SceneAction;
import com.zy.mcc.bean.SelectPictureInfo;
import com.zy.mcc.ui.scene.ActivityStackUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SceneAddPresenter extends BasePresenter<SceneAddContact.View> implements SceneAddContact.Presenter {

    /**
     * Read once when the presenter is created, so a later change to the stored itemId is not seen
     * by this presenter.
     */
    private final String itemId;

    public SceneAddPresenter(Activity activity, SceneAddContact.View view) {
        super(activity, view);
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
    }

    @Override
    public void addScene(String sceneName, String sceneIcon, List<AutoTrigger> triggers, List<AutoBoundary> conditions, List<SceneAction> actions, String mSceneType) {
        // params is shared by every request this presenter makes, so it is cleared first; without
        // that, keys from an earlier call, such as deviceIds or triggers, would stay in this body.
        params.clear();
        dialog.start();
        params.put("itemId", itemId);
        params.put("sceneName", sceneName);
        params.put("actions", actions);
        //自动化场景才设值触发和约束条件
        if (mSceneType.equals("3")) {
            // Only scene type "3" sends triggers and conditions; for any other type the two lists
            // are left out of the body even when given.
            params.put("triggers", triggers);
            params.put("conditions", conditions);
        }
        params.put("sceneDesc", "");
        params.put("sceneType", mSceneType);
        params.put("sceneIcon", sceneIcon);

        addSubscribe(HttpUtils.mService.addScene(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo info) {
                        info.validateCode(SceneAddPresenter.this.mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                SceneAddPresenter.this.dialog.stop();
                                Toast.makeText(SceneAddPresenter.this.mActivity, "添加成功", Toast.LENGTH_SHORT).show();
                                // On success, ActivityStackUtil's finishAllActivity1 runs before
                                // the refresh event is posted; the event carries the scene type so
                                // receivers can tell which list to reload.
                                ActivityStackUtil.getInstance().finishAllActivity1();
                                //刷新对应的列表
                                EventBus.getDefault().post(new EventToRefreshSceneList(mSceneType));
                            }

                            @Override
                            public void refreshToken() {
                                // Resends with the original arguments; the repeated call clears
                                // params and starts the dialog again.
                                addScene(sceneName, sceneIcon, triggers, conditions, actions, mSceneType);
                            }

                            @Override
                            public void errorCallBack() {
                                // Keeps the callback's default error handling and then closes the
                                // dialog.
                                super.errorCallBack();
                                SceneAddPresenter.this.dialog.stop();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Transport or server errors close the dialog and show a fixed failure
                        // toast; msg is not shown.
                        SceneAddPresenter.this.dialog.stop();
                        Toast.makeText(SceneAddPresenter.this.mActivity, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void getDeviceProtocol(List<String> deviceIds) {
        params.clear();
        dialog.start();
        params.put("deviceIds", deviceIds);
        addSubscribe(HttpUtils.mService.getDeviceProtocolSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<DeviceProtocolInfoSh>>>(mActivity, dialog) {

                    @Override
                    public void successful(final BaseInfo<List<DeviceProtocolInfoSh>> listBaseInfo) {
                        listBaseInfo.validateCode(SceneAddPresenter.this.mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                SceneAddPresenter.this.dialog.stop();
                                // getView can return null once the view is gone; the protocol list
                                // is then dropped instead of being delivered.
                                SceneAddContact.View view = getView();
                                if (view != null) {
                                    view.ScreeningProtocol(listBaseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                getDeviceProtocol(deviceIds);
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                SceneAddPresenter.this.dialog.stop();
                            }
                        });

                    }

                    @Override
                    public void error(int code, String msg) {
                        SceneAddPresenter.this.dialog.stop();
                        SceneAddContact.View view = getView();
                        if (view != null) {
                            // Unlike addScene, this passes the server message to the view's
                            // showError.
                            view.showError(msg);
                        }
                    }
                }));
    }

    /**
     * 获取系统图标
     */
    @Override
    public void getPictureList() {
        // Asks for picture type "1"; unlike the other two requests, this one neither starts the
        // dialog nor stops it in its callbacks.
        params.clear();
        params.put("pictureType", "1");
        addSubscribe(HttpUtils.mService.selectPictureListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SelectPictureInfo>>>(mActivity, dialog) {

                    @Override
                    public void successful(final BaseInfo<List<SelectPictureInfo>> listBaseInfo) {
                        // No errorCallBack is overridden here, so validation failures get only the
                        // callback's default handling and the view is not told.
                        listBaseInfo.validateCode(SceneAddPresenter.this.mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                SceneAddContact.View view = getView();
                                if (view != null) {
                                    view.showIcons(listBaseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                getPictureList();
                            }
                        });

                    }

                    @Override
                    public void error(int code, String msg) {
                        // Request errors only show the message as a short toast and never reach
                        // the view.
                        ToastUtils.showShort(msg);
                    }
                }));
    }
}
