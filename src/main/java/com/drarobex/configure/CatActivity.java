/*
 * Shows a list of product categories. On start it posts a JSON request with a level of "2" and a
 * fixed extPlatform value. Once the response code is validated, it refills the shared list and
 * hands that list to the adapter again. The activity also joins ConfigureConfig's
 * device-configuration stack, so the whole flow can be closed together. A token-refresh answer
 * makes the request run again from the start.
 */
package com.drarobex.configure;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.ListProductCategory;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/configure/cat")
public class CatActivity extends BaseActivity {
    /**
     * Compared against incoming results in onActivityResult; the extras are read only for this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_DEVICE = 0x2000;
    /**
     * One list instance shared with the adapter; responses clear and refill it rather than
     * replacing the reference.
     */
    private List<ListProductCategory> list = new ArrayList<>();
    private CatAdapter adapter;
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.recycle_View)
    RecyclerView recycleView;

    @Override
    protected int getLayout() {
        return R.layout.add_device_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initBar();
        // Adds this screen to the configuration stack, which first drops entries that are null or
        // already finishing, so finishAllActivity_Device_Config can later close it with the other
        // registered screens.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        adapter = new CatAdapter(mActivity);
        adapter.addRefreshData(list);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
    }

    private void initBar() {
        bar.setTitleName("类目列表");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ADD_DEVICE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                String uuid = data.getStringExtra("uuid");
                String shortSn = data.getStringExtra("model");
            }
        }
    }

    @Override
    protected void initEventAndData() {
        getData();
    }

    private void getData() {
        customDialog.start();
        JSONObject object = new JSONObject();
        object.put("level","2");
        object.put("extPlatform", "ZJEIOT");
        // The request runs on the IO scheduler and its callbacks on the Android main thread, so
        // the list and adapter below are only touched on the UI thread; the dialog started above
        // is handed to the subscriber.
        addSubscribe(HttpUtils.mService.listProductCategory(HttpUtils.getRequestBody(object)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<ListProductCategory>>>(mActivity, customDialog) {
            @Override
            public void successful(final BaseInfo<List<ListProductCategory>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // Clear-then-addAll keeps the list identity the adapter already holds;
                        // this relies on initView having created the adapter.
                        list.clear();
                        list.addAll(listBaseInfo.getData());
                        adapter.addRefreshData(list);
                    }

                    @Override
                    public void refreshToken() {
                        // The token-refresh path re-issues the same request, which starts the
                        // dialog again.
                        getData();
                    }
                });
            }

            @Override
            public void error(int code, String errorMsg) {
            }
        }));
    }
}
