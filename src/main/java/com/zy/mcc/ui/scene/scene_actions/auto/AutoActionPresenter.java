/*
 * Fetches the automation list for the item stored under "itemId" in shared preferences and passes
 * it to the view. getAutoActions clears the shared params, asks for scene type "3", runs the
 * request on the IO scheduler and handles the reply on the main thread. The loading dialog starts
 * before the request and stops on success, on an error code or on failure. A token refresh runs
 * the whole request again.
 */
package com.zy.mcc.ui.scene.scene_actions.auto;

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

public class AutoActionPresenter extends BasePresenter<AutoActionContact.View> implements AutoActionContact.Presenter {

    /**
     * Read once at construction, so a later change to the stored itemId is not seen by this
     * presenter.
     */
    private final String itemId;

    public AutoActionPresenter(Activity mActivity, AutoActionContact.View view) {
        super(mActivity, view);
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
    }

    @Override
    public void getAutoActions() {
        params.clear();
        dialog.start();
        List<String> list = new ArrayList<>();
        // sceneType is sent as a list; "3" is the only type requested here.
        list.add("3");
        params.put("sceneType", list);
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
                                dialog.stop();
                                // getView may return null once the screen is gone; in that case
                                // the result is dropped.
                                AutoActionContact.View view = getView();
                                if (view != null) {
                                    List<SceneInformation> list = listBaseInfo.getData();
                                    // A null data list never reaches the view. An empty list is
                                    // still passed on, and the view shows its empty layout for it.
                                    if (list != null) {
                                        view.showAutoActionList(list);
                                    }
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Calling getAutoActions again clears params and restarts the
                                // dialog before repeating the request.
                                getAutoActions();
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                dialog.stop();
                            }
                        });

                    }

                    @Override
                    public void error(int errCode, String msg) {
                        dialog.stop();
                        AutoActionContact.View view = getView();
                        if (null != view) {
                            view.showError(msg);
                        }
                    }
                }));
    }
}
