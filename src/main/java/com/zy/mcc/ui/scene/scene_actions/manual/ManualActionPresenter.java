/*
 * Loads the scene list for the stored itemId and delivers it to the view. getManualActions fills
 * the shared params map, starts the dialog, and sends the request on the io scheduler, observing
 * the result on the main thread. A response is checked with validateCode. On success the data goes
 * to the view when both exist, a token refresh repeats the whole request, and an error only stops
 * the dialog. Request errors stop the dialog and show the message.
 */
package com.zy.mcc.ui.scene.scene_actions.manual;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.SceneInformation;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ManualActionPresenter extends BasePresenter<ManualActionContact.View> implements ManualActionContact.Presenter{


    /**
     * Read once when the presenter is constructed, so this instance does not see a later change to
     * the stored itemId.
     */
    private final String itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");

    public ManualActionPresenter(Activity mActivity, ManualActionContact.View view) {
        super(mActivity, view);
    }

    @Override
    public void getManualActions() {
        // params is reused across calls, so it is cleared to drop keys from earlier requests,
        // including the repeat made by refreshToken.
        params.clear();
        dialog.start();
        List<String> sceneTypes = new ArrayList<>();
        // Both scene types, "0" and "1", go in a single list under one key.
        sceneTypes.add("0");
        sceneTypes.add("1");
        params.put("sceneType", sceneTypes);
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getSceneList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneInformation>>>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo<List<SceneInformation>> listBaseInfo) {
                        listBaseInfo.validateCode(ManualActionPresenter.this.mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ManualActionPresenter.this.dialog.stop();
                                // The view is null-checked before use. A null data list is skipped
                                // without touching the view.
                                ManualActionContact.View  view = getView();
                                if (view != null) {
                                    List<SceneInformation> sceneInformations = listBaseInfo.getData();
                                    if (sceneInformations != null) {
                                        view.showManualActionList(sceneInformations);
                                    }
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Re-runs the full request, which clears params and restarts the
                                // dialog.
                                getManualActions();
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                ManualActionPresenter.this.dialog.stop();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        ManualActionPresenter.this.dialog.stop();
                        ManualActionContact.View view = getView();
                        if (view != null) {
                            view.showError(msg);
                        }
                    }
                })
        );
    }
}
