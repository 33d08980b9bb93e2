/*
 * Shows one device passed in by the launching screen: its name, room, product name and product
 * picture. Tapping the name row opens the nickname screen. initEventAndData writes into the views
 * that initView looks up, so it must run after initView. The activity listens on the default
 * EventBus from initView until onDestroy, and an EventUpdateDeviceName with this device's id
 * replaces the name shown.
 */
package com.drarobex.iot.device_model.device.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 设备详情：显示设备列表传来的设备（"userDeviceInfo"，列表位置 "pos"），点备注一栏去修改设备备注名，
 * 改名成功后由 EventUpdateDeviceName 更新显示。
 */
public class DeviceDetailActivity extends BaseActivity {

    ZActionBar actionBar;
    ImageView deviceImg;
    TextView deviceNameText;
    TextView roomNameText;
    TextView productNameText;
    LinearLayout setNameLayout;

    private UserDeviceInfo userDeviceInfo;
    /**
     * The list position as a string, passed on unchanged to the nickname screen as "devicePos".
     */
    private String pos;

    @Override
    protected int getLayout() {
        return R.layout.device_detail_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        deviceImg = (ImageView) findViewById(R.id.device_img);
        deviceNameText = (TextView) findViewById(R.id.device_name_text);
        roomNameText = (TextView) findViewById(R.id.room_name_text);
        productNameText = (TextView) findViewById(R.id.product_name_text);
        setNameLayout = (LinearLayout) findViewById(R.id.set_name_layout);
        // Paired with the unregister in onDestroy. The bus keeps a reference to each registered
        // subscriber, so without that unregister it would hold this activity and keep delivering
        // events to it.
        EventBus.getDefault().register(this);
        actionBar.setTitleName("设备详情");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        setNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the name currently on screen, which may already come from a rename event,
                // along with the list position and the device id.
                IntentUtil.startnofinishwithbundle(mActivity, DeviceDetailSetNickNameActivity.class,
                        "deviceNickName", deviceNameText.getText().toString(), "devicePos", pos, "id", userDeviceInfo.getId());
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The launching screen must put a UserDeviceInfo under this key, because the setText calls
        // below and the click listener dereference it.
        userDeviceInfo = (UserDeviceInfo) getIntent().getSerializableExtra("userDeviceInfo");
        pos = getIntent().getStringExtra("pos");
        deviceNameText.setText(userDeviceInfo.getDeviceName());
        roomNameText.setText(userDeviceInfo.getUserRoomName());
        productNameText.setText(userDeviceInfo.getProductName());
        // The default device icon shows while the picture loads and stays in place if loading
        // fails.
        Glide.with(mActivity)
                .load(userDeviceInfo.getProductPic())
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .into(deviceImg);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName event) {
        // Events for other devices are ignored. A device whose id is null never matches, so its
        // name is not updated by events.
        if (userDeviceInfo.getId() != null && userDeviceInfo.getId().equals(event.getId())) {
            deviceNameText.setText(event.getDeviceName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
