/*
 * Sends scene update, scene delete and device protocol requests to the server for the scene
 * editing screen, and reports results through toasts, an EventBus event or the view. Each request
 * rebuilds the params map inherited from BasePresenter, turns it into a request body, runs the
 * call on the io scheduler and handles the reply on the main thread. Replies go through
 * validateCode, whose refreshToken branch sends the same request again with the same arguments. On
 * success, update and delete post EventToRefreshSceneList with the scene type and finish the
 * activity.
 */
package com.zy.mcc.ui.scene.edit.update;

import android.app.Activity;
import android.widget.Toast;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.DeviceProtocolInfoSh;
import com.zy.mcc.bean.EventToRefreshSceneList;
import com.zy.mcc.bean.SceneAction;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SceneUpdatePresenter extends BasePresenter<SceneUpdateContact.View>
        implements SceneUpdateContact.Presenter {
    /**
     * Read once at construction from shared preferences, so a later change to the stored itemId is
     * not seen by this presenter.
     */
    private final String itemId;

    public SceneUpdatePresenter(Activity mActivity, SceneUpdateContact.View mContact) {
        super(mActivity, mContact);
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
    }

    @Override
    public void updateScene(String sceneId, String sceneIcon, String sceneName, List<AutoTrigger> triggers,
                            List<AutoBoundary> conditions, List<SceneAction> actions, String mSceneType) {
        // params is shared by all three requests, so it is cleared first to keep keys from an
        // earlier call out of this body.
        params.clear();
        dialog.start();
        params.put("sceneId", sceneId);
        params.put("itemId", itemId);
        params.put("sceneName", sceneName);
        params.put("actions", actions);
        // Only scene type "3" sends triggers and conditions; for any other type both lists are
        // left out even when non-empty. mSceneType must not be null, or equals throws.
        if(mSceneType.equals("3")){
            params.put("triggers", triggers);
            params.put("conditions", conditions);
        }
        // sceneDesc and sceneOrder are always sent as empty strings.
        params.put("sceneDesc", "");
        params.put("sceneType", mSceneType);
        params.put("sceneIcon", sceneIcon);
        params.put("sceneOrder", "");
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // toasts, the dialog and finish have to run.
        addSubscribe(HttpUtils.mService.updateScene(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,dialog) {
                    @Override
                    public void successful(BaseInfo o) {
                        // validateCode checks the reply's code and runs one of the callbacks
                        // below.
                        o.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                dialog.stop();
                                Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show();
                                // The event carries the scene type; it is posted before the screen
                                // closes.
                                EventBus.getDefault().post(new EventToRefreshSceneList(mSceneType));
                                mActivity.finish();
                            }

                            @Override
                            public void refreshToken() {
                                // Sends the request again with the original arguments, which
                                // clears params and starts the dialog once more.
                                updateScene(sceneId, sceneIcon, sceneName, triggers, conditions, actions, mSceneType);
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                dialog.stop();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        // On a failed request the dialog stops and a failure toast shows, and the
                        // screen stays open.
                        dialog.stop();
                        Toast.makeText(mActivity, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void deleteScene(String sceneId, String mSceneType) {
        // Only sceneId and itemId are sent, and unlike updateScene this method does not start the
        // dialog itself.
        params.clear();
        params.put("sceneId", sceneId);
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.deleteScene(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,dialog) {
                    @Override
                    public void successful(BaseInfo o) {
                        o.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new EventToRefreshSceneList(mSceneType));
                                mActivity.finish();
                            }

                            @Override
                            public void refreshToken() {
                                // Sends the delete again with the same id and type.
                                deleteScene(sceneId,mSceneType);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        // A failed delete shows a toast and leaves the activity open.
                        Toast.makeText(mActivity, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void getDeviceProtocol(final List<String> imeiList) {
        params.clear();
        dialog.start();
        params.put("deviceIds",imeiList);
        addSubscribe(HttpUtils.mService.getDeviceProtocolSh(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<DeviceProtocolInfoSh>>>(mActivity,dialog) {
            @Override
            public void successful(final BaseInfo<List<DeviceProtocolInfoSh>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        dialog.stop();
                        // The view is checked for null before delivery; if there is none, the
                        // fetched list is dropped.
                        SceneUpdateContact.View view = getView();
                        if (view != null) {
                            view.ScreeningProtocol(listBaseInfo.getData());
                        }
                    }

                    @Override
                    public void refreshToken() {
                        // Fetches again with the same device id list.
                        getDeviceProtocol(imeiList);
                    }

                    @Override
                    public void errorCallBack() {
                        super.errorCallBack();
                        dialog.stop();
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                dialog.stop();
                SceneUpdateContact.View view = getView();
                if (view != null) {
                    // Hands the error message from the failed request to the view's showError.
                    view.showError(msg);
                }
            }
        }))
        ;
    }
}
