/*
 * Fetches product categories, and the products in a category, over HTTP with RxJava and hands the
 * results back to the view. Each request runs on the io scheduler and delivers on the main thread.
 * It stops the shared dialog on success or error. BaseInfo.validateCode then chooses between
 * delivering the data and re-issuing the same call through refreshToken.
 */
package com.zy.mcc.ui.configure.productlist;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.ListProductBySecondCategroyCodeSh;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZyProductsPresenter extends BasePresenter<ZyProductsContract.View> implements ZyProductsContract.Presenter{
    public ZyProductsPresenter(Activity activity, ZyProductsContract.View view, CustomDialog customDialog) {
        super(activity, view);
        // dialog is the activity's CustomDialog. Both requests stop it, but only getCategories
        // starts it.
        dialog = customDialog;
    }

    @Override
    public void getCategories(String level) {
        // Started before the request so the indicator shows while categories load. It is stopped
        // in both successful and error.
        dialog.start();
        JSONObject jsonObject = new JSONObject();
        // The request body is a JSON object with one key, for example {"level":"1"} from the list
        // screen.
        jsonObject.put("level", level);
        addSubscribe(HttpUtils.mService.listProductCategorySh(HttpUtils.getRequestBody(jsonObject)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ZJYSubscriber<BaseInfo<List<ListProductCategory>>>(mActivity, dialog) {

                    @Override
                    public void successful(BaseInfo<List<ListProductCategory>> listBaseInfo) {
                        dialog.stop();
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                List<ListProductCategory> data = listBaseInfo.getData();
                                // Null data is not passed on, so the view never gets a null
                                // category list. Delivery is also skipped when getView returns
                                // null.
                                if (data != null && getView() != null) {
                                    getView().showCategories(data);
                                }


                            }

                            @Override
                            public void refreshToken() {

                                // Re-sends the request with the same level, and each further
                                // refresh signal repeats it again.
                                getCategories(level);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        dialog.stop();
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                }));
    }

    @Override
    public void getProductsByCategory(final String categoryFirstCode,final String extPlatform) {
        // params is a BasePresenter field reused between calls. It is cleared first to drop keys
        // from an earlier request, leaving only categoryFirstCode.
        params.clear();
        params.put("categoryFirstCode", categoryFirstCode);

        addSubscribe(HttpUtils.mService.listProductByCategroyCodeSh(HttpUtils.getRequestBody(params)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ZJYSubscriber<BaseInfo<List<ListProductBySecondCategroyCodeSh>>>(mActivity, dialog) {

                    @Override
                    public void successful(BaseInfo<List<ListProductBySecondCategroyCodeSh>> listBaseInfo) {
                        dialog.stop();
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Unlike getCategories, null data is forwarded here, and
                                // showProductsByCategory treats it as an empty list.
                                List<ListProductBySecondCategroyCodeSh> data = listBaseInfo.getData();
                                if (getView() != null) {
                                    getView().showProductsByCategory(data);
                                }

                            }

                            @Override
                            public void refreshToken() {
                                // Re-sends the request with the same category code and platform.
                                getProductsByCategory(categoryFirstCode,extPlatform);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        // The error message reaches the view as a toast through showError.
                        dialog.stop();
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                }));
    }
}
