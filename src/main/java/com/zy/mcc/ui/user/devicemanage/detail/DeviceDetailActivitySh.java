/*
 * Shows one device passed in by the opening screen and lets the user open the nickname editor or
 * confirm deleting the device. The shown name is kept in step through a rename event on the bus.
 * initView finds the views and registers with the EventBus; initEventAndData reads the intent
 * extras and fills the views. Deletion runs from a confirm dialog to a server call built in the
 * shared params map. On success it posts two bus events and finishes.
 */
package com.zy.mcc.ui.user.devicemanage.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventDeleteDeviceToDeviceList;
import com.seltavex.iot.common.beaninfo.EventDeleteDeviceToHomeFragment;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DeviceInfoSh;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备详情：显示设备列表传来的设备（"userDeviceInfo"），可修改备注名、删除设备。
 */
public class DeviceDetailActivitySh extends BaseActivity implements View.OnClickListener {

    ZActionBar actionBar;
    ImageView ivDevicePic;
    TextView deviceNameText;
    TextView roomNameText;
    TextView productNameText;
    LinearLayout setNameLayout;
    TextView deleteText;

    /**
     * Set from the intent and never replaced; a rename event only changes the text view.
     */
    private DeviceInfoSh deviceInfo;
    /**
     * Passed on to the nickname screen as "devicePos" and not used anywhere else here.
     */
    private String pos;

    @Override
    protected int getLayout() {
        return R.layout.device_detail_activity_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        ivDevicePic = (ImageView) findViewById(R.id.iv_Device_Pic);
        deviceNameText = (TextView) findViewById(R.id.device_name_text);
        roomNameText = (TextView) findViewById(R.id.room_name_text);
        productNameText = (TextView) findViewById(R.id.product_name_text);
        setNameLayout = (LinearLayout) findViewById(R.id.set_name_layout);
        deleteText = (TextView) findViewById(R.id.delete_text);
        setNameLayout.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        EventBus.getDefault().register(this);
        actionBar.setTitleName("设备详情");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The extra has to be a DeviceInfoSh, or the cast throws.
        deviceInfo = (DeviceInfoSh) getIntent().getSerializableExtra("userDeviceInfo");
        pos = getIntent().getStringExtra("pos");
        deviceNameText.setText(deviceInfo.getDeviceName());
        roomNameText.setText(deviceInfo.getRoomName());
        productNameText.setText(deviceInfo.getProductName());
        // One drawable serves as both placeholder and error image, so an empty or failed picture
        // URL still shows it.
        Glide.with(mActivity)
                .load(deviceInfo.getProductPic())
                .placeholder(R.drawable.img_load_error_100x100px)
                .error(R.drawable.img_load_error_100x100px)
                .into(ivDevicePic);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_name_layout) {
            // The name view's current text is sent, not the name in deviceInfo, so a rename made
            // earlier on this screen becomes the starting value.
            IntentUtil.startnofinishwithbundle(mActivity, DeviceDetailSetNickNameActivitySh.class,
                    "deviceNickName", deviceNameText.getText().toString(), "devicePos", pos, "id", deviceInfo.getDevId());
        } else if (v.getId() == R.id.delete_text) {
            new StandardDialog.Builder(mActivity, "", "确定删除该设备吗？", "取消", "确定", 0)
                    .setCancelButton((dialog, which) -> dialog.dismiss())
                    .setPositiveButton((dialog, which) -> {
                        // The dialog is dismissed before the delete request starts.
                        dialog.dismiss();
                        deleteDevice();
                    }).create().show();
        }
    }

    /**
     * 解绑设备，成功后通知设备列表和首页刷新
     */
    private void deleteDevice() {
        params.clear();
        // params is the base class's shared map; clearing it first keeps fields from other
        // requests out of the delete.
        params.put("deviceId", deviceInfo.getDevId());
        addSubscribe(HttpUtils.mService.deviceDeleteSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("删除成功");
                                // Two separate events let the device list and the home screen each
                                // refresh. Both are posted before the activity finishes.
                                EventBus.getDefault().post(new EventDeleteDeviceToDeviceList());
                                EventBus.getDefault().post(new EventDeleteDeviceToHomeFragment());
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the delete with the same device id.
                                deleteDevice();
                            }
                        });
                    }

                    // On failure the screen stays open and no event is posted.
                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName event) {
        // Example: an event whose id equals getDevId updates the shown name, while any other id
        // leaves it alone. A null device id never matches.
        if (deviceInfo.getDevId() != null && deviceInfo.getDevId().equals(event.getId())) {
            deviceNameText.setText(event.getDeviceName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
