/*
 * Shows the menu of condition kinds a user can pick from and forwards the data it was started with
 * to the matching picker screen. initView reads the scene type, read type, chosen scene IDs,
 * chosen automation IDs and device values from the Intent. initEventAndData then attaches one
 * click listener per tile, and each listener starts the next activity without finishing this one.
 * The screen registers itself with ActivityManagerUtils so that a later screen in the flow can
 * close it through the same manager.
 */
package com.seltavex.iot.scene.scenezje.condition_type;

import android.view.View;

import butterknife.BindView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.DeviceValue;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scenezje.condition_type.auto.AutoListActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceListActivity;
import com.seltavex.iot.scene.scenezje.condition_type.manual.ManualListActivity;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import java.util.ArrayList;

public class ConditionTypeActivity extends BaseActivity {


    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.auto)
    ItemView auto;
    @BindView(R.id.manual)
    ItemView manual;
    @BindView(R.id.time_point)
    ItemView timePoint;
    @BindView(R.id.device)
    ItemView device;
    @BindView(R.id.time_solt)
    ItemView timeSolt;
    /**
     * The blank defaults last only until initView, which overwrites both fields with the Intent
     * extras; getStringExtra yields null when an extra is absent.
     */
    private String sceneType = " ";
    private String readType = " ";
    //场景的ID
    private ArrayList<String> sceneList = new ArrayList<>();
    //自动化的ID
    private ArrayList<String> autoList = new ArrayList<>();

    private ArrayList<DeviceValue> deviceValueList=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.condition_type_zje_activity;
    }

    @Override
    protected void initView() {
        initBar();
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(ConditionTypeActivity.this);
        sceneType = getIntent().getStringExtra("autoType");
        readType = getIntent().getStringExtra("readType");

        // These lists are handed on unchanged; AutoListActivity uses the automation list to gray
        // out automations that are already chosen.
        sceneList = getIntent().getStringArrayListExtra("manualList");
        autoList = getIntent().getStringArrayListExtra("autoList");
        // The cast assumes the sender stored an ArrayList of DeviceValue under this key; a missing
        // extra leaves the field null.
        deviceValueList= (ArrayList<DeviceValue>) getIntent().getSerializableExtra("deviceValueList");

        auto.setText("开启关闭自动化");
        manual.setText("执行场景");
        timePoint.setText("设置时间点");
        device.setText("添加设备");
        timeSolt.setText("添加延时");
    }

    private void initBar() {
        bar.setTitleName("选择条件");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startnofinishwithbundle(mActivity, AutoListActivity.class, "autoList", autoList);
            }
        });
        manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startnofinishwithbundle(mActivity, ManualListActivity.class, "manualList", sceneList);
            }
        });
        timePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong("timePoint");
            }
        });
        device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the scene type, read type and device values on under the same keys this
                // screen received them with.
                IntentUtil.startnofinishwithbundle(mActivity,DeviceListActivity.class,"autoType",sceneType,"readType",readType,"deviceValueList",deviceValueList);
            }
        });
        timeSolt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong("timeSolt");
            }
        });
    }

    /**
     * No presenter is used; this screen only reads Intent data and navigates.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
