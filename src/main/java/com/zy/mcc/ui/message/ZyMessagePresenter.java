/*
 * Fetches home and community messages over HTTP with RxJava, running each request on the io
 * scheduler and delivering the response on the Android main thread. Both methods rebuild the
 * shared params map, post it as a request body and register the subscription through addSubscribe.
 * The public page counters are only read here: a value of 1 sends data to the view's refresh
 * method, and any other value sends it to the load method. When validateCode calls refreshToken,
 * the same request is sent again.
 */
package com.zy.mcc.ui.message;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.CommunityMessageInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZyMessagePresenter extends BasePresenter<ZyMessageContract.View> implements ZyMessageContract.Presenter {

    /**
     * Page numbers sent with the next request, starting at 1; this class never changes them.
     */
    public int homePageIndex = 1;
    public int communityPageIndex = 1;

    public ZyMessagePresenter(Activity context, ZyMessageContract.View view) {
        super(context, view);
    }

    @Override
    public void getHomeMessage(String level, String productSn) {
        // Both requests share params, so it is cleared first to drop keys left from the other
        // request, such as level or rows.
        params.clear();
        // The stored "itemId" preference value is sent as houseId.
        String userId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        params.put("houseId", userId);
        params.put("level", level);
        params.put("pageIndex", "" + homePageIndex);
        // Fixed page size of 20 rows per request.
        params.put("pageSize", "20");
        params.put("productSn", productSn);
        addSubscribe(HttpUtils.mService.getZJEUserDeviceMessageSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()) //被观察者的工作线程类型
                .observeOn(AndroidSchedulers.mainThread())//观察者的工作线程类型
                .subscribe(new ZJYSubscriber<BaseInfo<List<MessageZjeInfo>>>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo<List<MessageZjeInfo>> listBaseInfo) {
                        // Every response that reaches successful first calls showError with an
                        // empty message, before the result code is checked.
                        if (getView() != null) {
                            getView().showError("");
                        }
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    // Example: when homePageIndex is 1 the list goes to
                                    // addRefreshHomeMessage, and when it is 2 or higher it goes to
                                    // addLoadHomeMessage.
                                    if (1 == homePageIndex) {
                                        getView().addRefreshHomeMessage(listBaseInfo.getData());
                                    } else {
                                        getView().addLoadHomeMessage(listBaseInfo.getData());
                                    }
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the request with the same level and productSn, using
                                // whatever page index the field holds at that moment.
                                getHomeMessage(level, productSn);
                            }

                            @Override
                            public void errorCallBack() {
                                getView().showError("");
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        // The error message is passed to the view only if a view is still
                        // attached.
                        if (getView() != null) {
                            getView().showError(message);
                        }
                    }
                }));
    }

    @Override
    public void getCommunityMessage() {
        params.clear();
        String userId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        params.put("houseId", userId);
        // The community endpoint takes page and rows instead of pageIndex and pageSize, again with
        // 20 rows.
        params.put("page", "" + communityPageIndex);
        params.put("rows", "20");
        addSubscribe(HttpUtils.mService.getCommunityMessageSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()) //被观察者的工作线程类型
                .observeOn(AndroidSchedulers.mainThread())//观察者的工作线程类型
                .subscribe(new ZJYSubscriber<BaseInfo<CommunityMessageInfo>>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo<CommunityMessageInfo> listBaseInfo) {
                        if (getView() != null) {
                            getView().showError("");
                        }
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    CommunityMessageInfo communityMessageInfo = listBaseInfo.getData();
                                    // A null data payload is dropped without notifying the view.
                                    if (communityMessageInfo != null) {
                                        if (1 == communityPageIndex) {
                                            getView().addRefreshCommunityMessage(communityMessageInfo);
                                        } else {
                                            getView().addLoadCommunityMessage(communityMessageInfo);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the community request with the current
                                // communityPageIndex.
                                getCommunityMessage();
                            }

                            @Override
                            public void errorCallBack() {
                                getView().showError("");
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
}
