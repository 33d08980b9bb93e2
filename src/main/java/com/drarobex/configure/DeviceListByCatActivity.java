/*
 * Lists the products of one category and opens the setup guide that fits a tapped product.
 * initView reads the category key and platform from the launching intent, and getData sends them
 * as request parameters. After the response code is validated, getData refills the shared list and
 * passes it to the adapter. The adapter calls back into OnToBoneKit with the tapped product's
 * fields. That method picks a guide activity from platform, device type, bind type, link type and
 * brand, and starts it without finishing this screen.
 */
package com.drarobex.configure;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarobex.configure.ble_configure.HealthDeviceGuideActivity;
import com.drarobex.configure.modbus_configure.ModBusConfigureActivity;
import com.drarobex.configure.shuncom_configure.ConfigureGuideShuncomGatewayActivity;
import com.drarobex.configure.shuncom_configure.ConfigureGuideShuncomSubDeviceActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeGatewayActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeSubDeviceActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.ListProductBySecondCategroyCode;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceListByCatActivity extends BaseActivity implements DeviceListByCatAdapter.DeviceListByCatListener {
    private DeviceListByCatAdapter adapter;
    /**
     * Empty by default but overwritten in initView; getStringExtra yields null when the intent
     * lacks the extra, and that null then goes into the request and the guide extras.
     */
    private String catKey = "";
    private String extPlatform = "";
    private List<ListProductBySecondCategroyCode> list = new ArrayList<>();
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.recycle_View)
    RecyclerView recycleView;

    @Override
    protected int getLayout() {
        return R.layout.device_list_by_cat_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initBar();
        // Joins the configuration stack so finishAllActivity_Device_Config can close this list
        // along with the other registered screens.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        catKey = getIntent().getStringExtra("catKey");
        extPlatform = getIntent().getStringExtra("extPlatform");
        // This activity is the adapter's listener, so a tap on a row's name lands in OnToBoneKit.
        adapter = new DeviceListByCatAdapter(mActivity,this);
        adapter.addRefreshData(list);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
    }

    private void initBar() {
        bar.setTitleName("设备列表");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    private void getData() {
        customDialog.start();
        // params comes from the base class and is reused across calls, so it is cleared first; the
        // first-level code goes out as an empty string beside the second-level key and platform
        // read in initView.
        params.clear();
        params.put("categoryFirstCode","");
        params.put("categorySecondCode", catKey);
        params.put("extPlatform",extPlatform);
        addSubscribe(HttpUtils.mService.listProductByCategroyCode(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<ListProductBySecondCategroyCode>>>(mActivity, customDialog) {
            @Override
            public void successful(final BaseInfo<List<ListProductBySecondCategroyCode>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // The adapter keeps the same list reference; only its contents are swapped
                        // for the response data.
                        list.clear();
                        list.addAll(listBaseInfo.getData());
                        adapter.addRefreshData(list);
                    }

                    @Override
                    public void refreshToken() {
                        // A token-refresh answer repeats the request with the same parameters.
                        getData();
                    }
                });
            }

            @Override
            public void error(int code, String errorMsg) {
            }
        }));
    }

    @Override
    protected void initEventAndData() {
        getData();
    }

    // Opens the configuration guide matching the selected product
    @Override
    public void OnToBoneKit(String name, String model, String deviceType,String shortModel,String networkConfigPic,
                            String extPlatform,String extBindType,String extLinkType, String productBrand
                            , String productVersion) {
        // The compared value is the parameter, the tapped product's platform, which shadows the
        // field read from the intent; any other platform starts nothing. Literal-first equals
        // keeps null fields from throwing.
        if ("ZJEIOT".equals(extPlatform)) {
            //独立设备
            if ("INDEPENDENT".equals(deviceType)) {
                // For independent devices, a BLUETOOTH link goes to the health guide, which alone
                // also gets name and productVersion; any other link type goes to the sub-device
                // guide.
                if ("BLUETOOTH".equals(extLinkType)) {
                    IntentUtil.startnofinishwithbundle(mActivity, HealthDeviceGuideActivity.class, "name", name, "model", model, "device_Type", deviceType, "shortModel", shortModel, "networkConfigPic", networkConfigPic, "catKey", catKey,"extPlatform",extPlatform,"extBindType",extBindType, "extLinkType", extLinkType , "productBrand", productBrand
                            , "productVersion", productVersion);
                } else {
                    // Each value follows a string key naming it; every guide call adds this
                    // screen's catKey and passes deviceType under the key device_Type.
                    IntentUtil.startnofinishwithbundle(mActivity, ConfigureGuideZjeSubDeviceActivity.class, "model", model, "device_Type", deviceType, "shortModel", shortModel, "networkConfigPic", networkConfigPic, "catKey", catKey,"extPlatform",extPlatform,"extBindType",extBindType, "extLinkType", extLinkType , "productBrand", productBrand);
                }
                //子设备
            } else if ("SUB".equals(deviceType)) {
                // For sub-devices, ZIG_BEE splits by brand and ETHERNET opens the ModBus screen;
                // any other bind type starts nothing.
                if ("ZIG_BEE".equals(extBindType)) {
                    //顺舟
                    if ("shuncom".equals(productBrand)) {
                        IntentUtil.startnofinishwithbundle(mActivity, ConfigureGuideShuncomSubDeviceActivity.class, "model", model, "device_Type", deviceType, "shortModel", shortModel, "networkConfigPic", networkConfigPic, "catKey", catKey,"extPlatform",extPlatform,"extBindType",extBindType, "extLinkType", extLinkType , "productBrand", productBrand);
                    } else {
                        IntentUtil.startnofinishwithbundle(mActivity, ConfigureGuideZjeSubDeviceActivity.class, "model", model, "device_Type", deviceType, "shortModel", shortModel, "networkConfigPic", networkConfigPic, "catKey", catKey,"extPlatform",extPlatform,"extBindType",extBindType, "extLinkType", extLinkType , "productBrand", productBrand);

                    }
                } else if ("ETHERNET".equals(extBindType)) {
                    // Started without extras; for example, deviceType "SUB" with extBindType
                    // "ETHERNET" ends here whatever the brand.
                    IntentUtil.startnofinish(mActivity, ModBusConfigureActivity.class);
                }
                //网关
            } else {
                //顺舟
                if ("shuncom".equals(productBrand)) {
                    // Reached for any deviceType other than INDEPENDENT or SUB, null included; the
                    // matched brand gets this gateway guide, and every other brand gets the one
                    // below.
                    IntentUtil.startnofinishwithbundle(mActivity, ConfigureGuideShuncomGatewayActivity.class, "model", model, "device_Type", deviceType, "shortModel", shortModel, "networkConfigPic", networkConfigPic, "catKey", catKey,"extPlatform",extPlatform,"extBindType",extBindType, "extLinkType", extLinkType , "productBrand", productBrand);
                } else {
                    IntentUtil.startnofinishwithbundle(mActivity, ConfigureGuideZjeGatewayActivity.class, "model", model, "device_Type", deviceType, "shortModel", shortModel, "networkConfigPic", networkConfigPic, "catKey", catKey,"extPlatform",extPlatform,"extBindType",extBindType, "extLinkType", extLinkType , "productBrand", productBrand);
                }
            }

        }
    }
}
