/*
 * Lets the user pick a gateway in the current house before configuring a sub-device, then opens
 * the matching configuration screen. initEventAndData reads the three intent extras and requests
 * the house's devices grouped by room. showGateways flattens the rooms, keeps gateway devices on
 * the same extPlatform, and fills the adapter. A row tap calls itemClick, which uses the stored
 * type and productBrand to choose the next activity and passes on this screen's extras plus a
 * "deviceId". The three string fields are read at click time, so they must be set before rows
 * appear.
 */
package com.zy.mcc.ui.configure.gateway_chose;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.modbus_configure.ModBusConfigureActivity;
import com.drarobex.configure.shuncom_configure.ConfigureGuideShuncomSubDeviceActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeSubDeviceActivity;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.ui.configure.ali_device_configure.AliSubDeviceConfigureActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：子设备配网前选择要接入的网关。"type" 为 zje、modbus 或 ali，决定进入的配网页面；
 * 列出本房屋中与该产品同一平台的网关。
 */
public class GateWayChoseActivity extends BaseActivity {

    private ZActionBar bar;
    private RecyclerView rvGateways;
    private RelativeLayout noGateway;
    private GateWayAdapter gateWayAdapter;

    private String type = "";
    /**
     * getStringExtra returns null for an absent extra, and that replaces these defaults; a null
     * extPlatform turns the platform filter in showGateways off, while an empty string would match
     * only devices whose platform is empty.
     */
    private String extPlatform = "";
    private String productBrand = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_gateway_chose_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        rvGateways = (RecyclerView) findViewById(R.id.rv_gateways);
        noGateway = (RelativeLayout) findViewById(R.id.no_gateway);
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        bar.setTitleName("网关选择");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        // The adapter starts empty and gets rows only when showGateways runs after the request
        // returns.
        gateWayAdapter = new GateWayAdapter(mActivity);
        rvGateways.setLayoutManager(new LinearLayoutManager(mActivity));
        rvGateways.setAdapter(gateWayAdapter);
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getStringExtra("type");
        extPlatform = getIntent().getStringExtra("extPlatform");
        productBrand = getIntent().getStringExtra("productBrand");
        // The house id comes from the saved "itemId" preference, the same key DeviceListActivity
        // sends as houseId.
        getGateways(SharedPreferencesUtils.getInstance().getStringParam("itemId"));
    }

    /*
     *  @Description:获取本房屋的网关
     */
    private void getGateways(final String houseId) {
        // params is a map shared by every request of the activity, so it is cleared to keep keys
        // from an earlier request out of this body.
        params.clear();
        customDialog.start();
        params.put("houseId", houseId);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // showGateways can touch views directly.
        addSubscribe(HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByRoomSh>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserItemDeviceListByRoomSh>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                showGateways(listBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the same request is sent again with the
                                // same houseId.
                                getGateways(houseId);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        // The error path stops the loading dialog itself, and the list and empty
                        // view are left as they were.
                        customDialog.stop();
                    }
                }));
    }

    /**
     * Flattens rooms into one gateway list; a null room list or a room whose device list is null
     * adds nothing. Example: room A holds a GATEWAY on platform P and a lamp, room B has a null
     * device list, and extPlatform is P, which gives one row.
     */
    private void showGateways(List<UserItemDeviceListByRoomSh> rooms) {
        List<DeviceInfoSh> gateways = new ArrayList<>();
        if (rooms != null) {
            for (UserItemDeviceListByRoomSh room : rooms) {
                if (room.getDevList() == null) {
                    continue;
                }
                for (DeviceInfoSh device : room.getDevList()) {
                    // A device is kept only if its product type is exactly "GATEWAY" and, when
                    // extPlatform is set, its platform string is equal to it.
                    if ("GATEWAY".equals(device.getProductType()) && (extPlatform == null || extPlatform.equals(device.getExtPlatForm()))) {
                        gateways.add(device);
                    }
                }
            }
        }
        // The empty list is passed on too, so old rows are replaced and the empty-state view below
        // can show.
        gateWayAdapter.addRefreshData(gateways);
        noGateway.setVisibility(gateways.isEmpty() ? View.VISIBLE : View.GONE);
        rvGateways.setVisibility(gateways.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /*
     *  @Description:选中网关后进入子设备配网，产品信息原样带过去
     */
    private void itemClick(DeviceInfoSh gateway) {
        // type is checked first, so "modbus" and "ali" win over the brand; only after that does a
        // productBrand of "shuncom" pick the Shuncom guide, and anything else, including a null
        // type, goes to the Zje guide.
        Class<?> next;
        String deviceId = gateway.getDevId();
        if ("modbus".equals(type)) {
            next = ModBusConfigureActivity.class;
        } else if ("ali".equals(type)) {
            next = AliSubDeviceConfigureActivity.class;
            // The ali screen gets the gateway's external device id, while every other screen gets
            // its own devId.
            deviceId = gateway.getExtDevId();
        } else if ("shuncom".equals(productBrand)) {
            next = ConfigureGuideShuncomSubDeviceActivity.class;
        } else {
            next = ConfigureGuideZjeSubDeviceActivity.class;
        }
        Intent intent = new Intent(mActivity, next);
        // Copies all extras of the intent that opened this screen; "deviceId" is put afterwards,
        // so it replaces any incoming value with that name.
        intent.putExtras(getIntent());
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    /**
     * This is an inner class rather than a static one, so row taps can call the activity's
     * itemClick.
     */
    private class GateWayAdapter extends BaseRecyclerAdapter<DeviceInfoSh, GateWayAdapter.ViewHolder> {

        GateWayAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.gateway_item_sh;
        }

        @Override
        protected ViewHolder onCreateViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, final DeviceInfoSh gateway, int position) {
            holder.gatewayName.setText(gateway.getDeviceName());
            // Each bind sets a fresh listener that holds the gateway for that position, so a
            // recycled row never opens the previous item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(gateway);
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView gatewayName;

            ViewHolder(View view) {
                super(view);
                gatewayName = view.findViewById(R.id.gateway_name);
            }
        }
    }
}
