/*
 * Fetches the automation scene list and switches single scenes on or off over HTTP, then reports
 * to the fragment. Both requests build their body in the shared params map, run on an IO thread
 * and deliver results on the main thread. Each reply then passes through validateCode, which
 * routes it to success, token refresh or error. A token refresh repeats the same call with the
 * same arguments, and each callback checks getView for null before touching the view.
 */
package com.zy.mcc.ui.scene.scenelist.auto;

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

public class AutoListPresenter extends BasePresenter<AutoListContact.View> implements AutoListContact.Presenter{

    /**
     * Read once in the constructor from shared preferences, so a later change to the stored itemId
     * is not seen by this presenter.
     */
    private final String itemId;

    public AutoListPresenter(Activity mActivity, AutoListContact.View mIView) {
        super(mActivity, mIView);

        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
    }

    @Override
    public void getAutoList(String type) {
        dialog.start();

        // params is shared by both requests, so it is cleared first to keep keys such as sceneId
        // or enable out of a list request.
        params.clear();
        // the request always asks for automation scenes
        ArrayList<String> sceneType = new ArrayList<>();
        sceneType.add("3");
        params.put("sceneType",sceneType);
        params.put("itemId",itemId);

        addSubscribe(HttpUtils.mService.getSceneList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneInformation>>>(mActivity,dialog) {
                    @Override
                    public void successful(BaseInfo<List<SceneInformation>> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                dialog.stop();
                                AutoListContact.View view = getView();
                                if (view != null){
                                    // getData is passed on as is; showAutoList shows the empty
                                    // layout for both a null and an empty list.
                                    view.showAutoList(baseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // type is not used in the request itself; it is kept only so this
                                // retry repeats the original call.
                                getAutoList(type);
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                dialog.stop();
                                AutoListContact.View view = getView();
                                if (view != null){
                                    // An empty message makes the fragment stop its spinner without
                                    // a toast.
                                    view.showError("");
                                }
                            }
                        });
                    }

                    @Override
                    public void error(int code, String errStr) {
                        dialog.stop();
                        AutoListContact.View view = getView();
                        if (view != null){
                            view.showError(errStr);
                        }
                    }
                }));
    }

    @Override
    public void enableScene(String sceneId, String enable) {

        params.clear();
        params.put("sceneId",sceneId);
        params.put("itemId",itemId);
        params.put("enable",enable);

        addSubscribe(HttpUtils.mService.enableScene(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                AutoListContact.View view = getView();
                                if (view != null){
                                    // The fragment reacts by reloading the list, which is how the
                                    // switch icon comes to show the new state.
                                    view.showEnableResult();
                                }
                            }

                            @Override
                            public void refreshToken() {
                                enableScene(sceneId,enable);
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                AutoListContact.View view = getView();
                                if (view != null){
                                    view.showError("");
                                }
                            }
                        });
                    }

                    @Override
                    public void error(int code, String errStr) {
                        AutoListContact.View view = getView();
                        if (view != null){
                            // On a transport or HTTP error the list is still reloaded, so each
                            // switch icon goes back to the enable value the server returns.
                            view.showEnableResult();
                        }
                    }
                }));
    }
}
