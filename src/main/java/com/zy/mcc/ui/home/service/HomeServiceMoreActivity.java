/*
 * Lists the services of one type in a four-column grid and, on a tap, opens a web page or the
 * phone dialer. initView builds the action bar, the grid and the click handling. initEventAndData
 * then reads the house and user ids and the requested service type, sets the title and starts the
 * request. On a validated response, setData keeps only the menu groups whose type matches and
 * hands their items to the adapter.
 */
package com.zy.mcc.ui.home.service;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.ServiceItemInfo;
import com.zy.mcc.bean.ServiceMenuListInfo;
import com.zy.mcc.ui.home.HomeServiceMenuAdapter;
import com.zy.mcc.ui.user.WebViewActivitySh;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页更多服务
 */

public class HomeServiceMoreActivity extends BaseActivity {


    /**
     * Comes from the "serviceType" intent extra; "1", "2" and "3" pick the screen title, and
     * setData compares it with each group's transaction type.
     */
    private String serviceType;
    private String userId;
    private List<ServiceItemInfo> serviceMenuInfos;
    private ZActionBar actionBar;
    private RecyclerView recycleView;
    private HomeServiceMenuAdapter homeServiceMenuAdapter;
    private String itemId;
    private LinearLayout layoutEmpty;

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        recycleView = (RecyclerView) findViewById(R.id.recycle_View);
        layoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);

        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                HomeServiceMoreActivity.this.finish();
            }
        });
        serviceMenuInfos = new ArrayList<>();
        homeServiceMenuAdapter = new HomeServiceMenuAdapter(mActivity);
        recycleView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recycleView.setAdapter(homeServiceMenuAdapter);

        homeServiceMenuAdapter.setItemClickListener(new HomeServiceMenuAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ServiceItemInfo item) {
                // Status "1" means enabled and "0" shows a disabled toast; any other status does
                // nothing. An enabled item whose service_effect is null or empty shows an
                // under-construction toast instead.
                if ("1".equals(item.getStatus())) {
                    if (item.getService_effect() != null && item.getService_effect().length() > 0) {
                        // Redirect type "1" opens service_effect as a URL in the web view screen
                        // and "2" treats it as a phone number; other types do nothing.
                        if ("1".equals(item.getRedirect_type())) { //跳转页面
                            IntentUtil.startnofinishwithbundle(mActivity, WebViewActivitySh.class,
                                    "url", item.getService_effect());
                        } else if ("2".equals(item.getRedirect_type())) {//打电话
                            // ACTION_DIAL only opens the dialer with the number filled in, so the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + item.getService_effect());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showShort("服务正在建设中~");
                    }
                } else if ("0".equals(item.getStatus())) {
                    ToastUtils.showShort("服务被禁用");
                }
            }

        });

    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        userId = SharedPreferencesUtils.getInstance().getStringParam("userID");
        serviceType = getIntent().getStringExtra("serviceType");
        // Relies on actionBar having been found in initView; an unrecognised type leaves the title
        // unchanged.
        if ("1".equals(serviceType)) {
            actionBar.setTitleName("物业服务");
        } else if ("2".equals(serviceType)) {
            actionBar.setTitleName("社区服务");
        } else if ("3".equals(serviceType)) {
            actionBar.setTitleName("健康服务");
        }

        getServiceMenuList();


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_service_more_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void getServiceMenuList() {
        // params is a field reused across requests, so it is emptied first to drop keys left from
        // an earlier call.
        params.clear();
        params.put("houseId", itemId);
        params.put("memberId", userId);
        // The request runs on an IO thread and its result arrives on the main thread, where
        // setData can change views.
        addSubscribe(HttpUtils.mService.getServiceMenuListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<ServiceMenuListInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<ServiceMenuListInfo> serviceMenuListInfoBaseInfo) {
                        // validateCode chooses between success and a token refresh; after a
                        // refresh, the whole request is sent again.
                        serviceMenuListInfoBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                setData(serviceMenuListInfoBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                getServiceMenuList();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                }));
    }

    private void setData(ServiceMenuListInfo info) {
        // The empty layout is shown only when there are no groups at all; if groups exist but none
        // matches serviceType, the grid stays empty with the empty layout hidden. For example,
        // groups typed "1", "2" and "3" with serviceType "2" show only the "2" group's items.
        if (info.getMenu().size() > 0) {
            for (int i = 0; i < info.getMenu().size(); i++) {
                if (serviceType.equals(info.getMenu().get(i).getTransaction_type())) {
                    serviceMenuInfos.addAll(info.getMenu().get(i).getItem());
                    // serviceMenuInfos is never cleared, and the adapter gets the accumulated list
                    // after each matching group. With two matching groups it receives the list
                    // twice, the second time holding the items of both.
                    homeServiceMenuAdapter.addRefreshData(serviceMenuInfos);
                }
            }
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

}
