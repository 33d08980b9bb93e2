/*
 * Lets the user pick how a scene is triggered: manually, at a time, or by a device. Each choice
 * first posts an EventSceneTypeToSceneAdd on the default EventBus. Manual also posts an
 * AutoTrigger with uri "trigger/manual" and empty params, then closes this screen. Timed opens
 * TimeChoseActivity, and device opens SceneDeviceListActivity, both leaving this screen open. The
 * activity adds itself to ActivityStackUtil in initView and removes itself in onDestroy.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.EventSceneTypeToSceneAdd;
import com.zy.mcc.bean.TriggerParams;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.ui.scene.device.SceneDeviceListActivity;
import com.zy.mcc.ui.scene.timer.TimeChoseActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class TriggerTypeChoseActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.layout_timed)
    RelativeLayout layoutTimed;
    @BindView(R.id.layout_device)
    RelativeLayout layoutDevice;
    /**
     * Filled from the "usedProperties" extra and only passed on to the device list; it is null
     * when the caller sent no such extra.
     */
    private HashMap<String, List<String>> usedProperties;

    @Override
    protected int getLayout() {
        return R.layout.activity_trigger_type_chose;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        barTitle.setText("添加触发条件");
        // The cast is unchecked, so the extra must be a HashMap; if it is something else, this
        // line throws ClassCastException.
        usedProperties = (HashMap<String, List<String>>) getIntent().getSerializableExtra("usedProperties");
        // Must stay paired with the removal in onDestroy, or ActivityStackUtil keeps holding a
        // finished activity.
        ActivityStackUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.getInstance().removeActivity(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @OnClick({R.id.bar_back, R.id.layout_timed, R.id.layout_device, R.id.layout_manual})
    public void onViewClicked(View view) {
        // Only the timed and device branches use this intent; back and manual ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.layout_manual:
                EventSceneTypeToSceneAdd eventTypeChoseS = new EventSceneTypeToSceneAdd();
                // Manual posts type 1, while timed and device both post type 2, so subscribers
                // cannot tell those two apart from this event alone.
                eventTypeChoseS.setType(1);
                EventBus.getDefault().post(eventTypeChoseS);


                AutoTrigger autoTrigger = new AutoTrigger();
                autoTrigger.setUri("trigger/manual");
                autoTrigger.setParams(new TriggerParams());
                // Posted after the type event on the same thread, and finish comes last, so both
                // events go out before the screen closes.
                EventBus.getDefault().post(autoTrigger);
                finish();
                break;
            case R.id.layout_timed:
                EventSceneTypeToSceneAdd eventTypeChose = new EventSceneTypeToSceneAdd();
                eventTypeChose.setType(2);
                EventBus.getDefault().post(eventTypeChose);

                intent.setClass(mActivity, TimeChoseActivity.class);
                intent.putExtra("origin", "add");
                startActivity(intent);
                break;
            case R.id.layout_device:
                EventSceneTypeToSceneAdd eventTypeChoseD = new EventSceneTypeToSceneAdd();
                eventTypeChoseD.setType(2);
                EventBus.getDefault().post(eventTypeChoseD);

                intent.setClass(mActivity, SceneDeviceListActivity.class);
                intent.putExtra("conditionType", "trigger");
                // Passed on unchanged, including when it is null.
                intent.putExtra("usedProperties", usedProperties);

                startActivity(intent);
                break;
        }
    }

}
