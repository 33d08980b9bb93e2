/*
 * Shows a gateway device's title and image and, when the button is tapped, asks the server to
 * search for sub-devices, then requests the newest user devices again and again until at least one
 * comes back. initEventAndData fills the title and image from intent extras and reads the itemId
 * that both requests send as their only parameter. searchDevice clears the inherited params map
 * and the mData name list before each search. After a valid reply it starts the dialog and hands
 * over to getNewUserDevice, which stops the dialog when names arrive or when any error is
 * reported.
 */
package com.drarobex.iot.device_model.dynamic;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 动态网关设备详情
 */
@Route(path = "/device/DynamicGateWayDetailActivity")
public class DynamicGateWayDetailActivity extends BaseActivity {
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.detail_img)
    ImageView detailImg;


    private String productSn;
    private String deviceName;

    @BindView(R2.id.device_get_btn)
    Button deviceGetBtn;
    private String itemId;
    /**
     * Names of devices found by the newest-device requests; a non-empty list is what stops the
     * repeated requests.
     */
    private List<String> mData;

    @Override
    protected int getLayout() {
        return R.layout.dynamic_gateway_activity;
    }

    private boolean isFirst = true;

    @Override
    protected void initView() {
        // Must exist before searchDevice runs, since both it and getNewUserDevice use mData
        // without a null check.
        mData = new ArrayList<>();

        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {

        productSn = getIntent().getStringExtra("productSn");
        deviceName = getIntent().getStringExtra("deviceName");
        actionBar.setTitleName(deviceName);
        // The productSn extra is the image source given to Glide; ic_device_default shows while
        // loading and whenever loading fails.
        Glide.with(mActivity)
                .load(productSn)
                .placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .into(detailImg);
        // Read once here and reused as the only request parameter of both searchDevice and
        // getNewUserDevice.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");


    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R2.id.device_get_btn)
    protected void onClick() {

        searchDevice();
    }


    /**
     * 查询子设备
     */
    private void searchDevice() {
        // params is inherited and shared by every request of this screen, so it is cleared to keep
        // keys from an earlier request out of this body.
        params.clear();
        mData.clear();
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getJoin(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // getNewUserDevice passes null instead of customDialog to its
                                // subscriber, so the dialog started here is stopped only by that
                                // method's own calls: on a non-empty result, on errorCallBack or
                                // on error.
                                customDialog.start();
                                getNewUserDevice();
                            }

                            @Override
                            public void refreshToken() {
                                // Resends the whole search, which clears params and mData again.
                                searchDevice();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        customDialog.stop();
                        ToastUtils.showShort("未搜索到子设备");
                    }
                }));
    }

    /**
     * 获取最新设备
     */
    private void getNewUserDevice() {
        // Unlike searchDevice, this method leaves mData as it is; after the first call from
        // searchDevice it runs again only after a reply that added no names, or on refreshToken.
        params.clear();
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getNewUserDevices(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<UserDeviceInfo>>>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo<List<UserDeviceInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                listBaseInfo.getData().toString();
                                // Names are appended to mData. It is cleared when a new search
                                // starts, so names from earlier searches are not counted.
                                for (int i = 0; i < listBaseInfo.getData().size(); i++) {
                                    mData.add(listBaseInfo.getData().get(i).getDeviceName());
                                }
                                // Example: a reply of [] adds nothing, so the size is 0 and the
                                // request is sent again at once; a later reply with one device
                                // adds its name, the size is 1, the toast shows and the dialog
                                // stops.
                                if (mData.size() > 0) {
                                    ToastUtils.showLong("设备配网成功！");
                                    customDialog.stop();
                                } else {
                                    // 尚无新设备，继续查询
                                    getNewUserDevice();
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Sends the same request again while the dialog keeps running.
                                getNewUserDevice();

                            }

                            @Override
                            public void errorCallBack() {
                                customDialog.stop();
                            }
                        });

                    }

                    @Override
                    public void error(int code, String message) {
                        customDialog.stop();
                    }
                }));
    }
}
