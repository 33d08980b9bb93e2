/*
 * Lets the user choose what starts an automation scene: a time setting or, only when timeType is
 * not "1", a device property. initView reads timeType from the intent, labels the time row for a
 * time point or an active period, hides the device row for "1", and wires each row to its next
 * screen. The activity registers itself with ActivityManagerUtils before doing anything else, so
 * that it is among the scene screens handled by that manager.
 */
package com.seltavex.iot.scene.scenezje.autozje.add.trigger;

import android.view.View;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.DeviceValue;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceListActivity;
import com.seltavex.iot.scene.scenezje.condition_type.time.AutoAddZjeDateActivity;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import java.util.ArrayList;

/**
 * 选择触发条件: a time (AutoAddZjeDateActivity with the same "timeType": "0" a time point that
 * starts the automation, "1" the period it is active in) or, for "0" only, a device's property
 * (DeviceListActivity, readType "0"). Both screens close this one once the pick is posted.
 */
public class AutoAddZjeTriggerActivity extends BaseActivity {

    /**
     * Read from the "timeType" intent extra and forwarded unchanged to AutoAddZjeDateActivity; a
     * missing extra is null, and it is then treated like "0".
     */
    private String timeType;

    @Override
    protected int getLayout() {
        return R.layout.auto_add_zje_trigger_activity;
    }

    @Override
    protected void initView() {
        // Registered first so that this screen is in the manager's list before any pick can finish
        // the flow.
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(this);
        timeType = getIntent().getStringExtra("timeType");
        ZActionBar actionBar = (ZActionBar) findViewById(R.id.action_bar);
        actionBar.setTitleName("选择触发条件");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        ItemView addTime = (ItemView) findViewById(R.id.add_time_layout);
        ItemView addDevice = (ItemView) findViewById(R.id.add_device_layout);
        // Any value other than "1", null included, gives the time-point label.
        addTime.setText("1".equals(timeType) ? "设置生效时间段" : "设置时间点");
        addDevice.setText("设备状态");
        addDevice.setVisibility("1".equals(timeType) ? View.GONE : View.VISIBLE);
        addTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date screen receives the same timeType, so it knows whether a point or a
                // period is wanted.
                IntentUtil.startnofinishwithbundle(mActivity, AutoAddZjeDateActivity.class, "timeType", timeType);
            }
        });
        addDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the device list with readType "0" (a condition rather than an action),
                // autoType "2" and an empty deviceValueList; this screen stays open.
                IntentUtil.startnofinishwithbundle(mActivity, DeviceListActivity.class, "autoType", "2", "readType", "0",
                        "deviceValueList", new ArrayList<DeviceValue>());
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; all the logic here is view wiring.
        return null;
    }
}
