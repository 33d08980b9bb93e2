/*
 * Lets the user choose the kind of limit to add to a scene: a time slot or a device state. The
 * trigger type and the used device properties come from the launching intent. A timer trigger dims
 * the time-slot row and makes its click do nothing, while the device row opens the device list for
 * a limit condition. The screen has no presenter and loads no data of its own.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.ui.scene.device.SceneDeviceListActivity;
import com.zy.mcc.ui.scene.timer.TimeSlotChoseActivity;

import java.util.HashMap;
import java.util.List;

public class BoundaryTypeChoseActivity extends BaseActivity {
    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.iv_time_slot)
    ImageView ivTimeSlot;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.layout_time_slot)
    RelativeLayout layoutTimeSlot;
    @BindView(R.id.iv_device_triggered)
    ImageView ivDeviceTriggered;
    @BindView(R.id.tv_device_triggered)
    TextView tvDeviceTriggered;
    @BindView(R.id.layout_device)
    RelativeLayout layoutDevice;
    private String triggerType;
    private HashMap<String, List<String>> usedProperties;

    @Override
    protected BasePresenter getPresenter() {
        // Returning null means this screen has no presenter; nothing here uses mPresenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_boundary_type_chose;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // This may be null when the caller sends no trigger type; the equals calls are made on the
        // literal, so null simply counts as not a timer.
        triggerType = intent.getStringExtra("triggerType");
        // a timer trigger can't be combined with a time slot limit
        if ("trigger/timer".equals(triggerType)) layoutTimeSlot.setAlpha(0.5f);

        barTitle.setText("添加限制条件");
        usedProperties = (HashMap<String, List<String>>) intent.getSerializableExtra("usedProperties");
        ActivityStackUtil.getInstance().addActivity(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @OnClick({R.id.bar_back, R.id.layout_time_slot, R.id.layout_device})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.layout_time_slot:
                // Matches the dimming in initView: the row stays visible but does nothing for a
                // timer trigger.
                if ("trigger/timer".equals(triggerType)) return;
                intent.putExtra("origin", "add");
                intent.setClass(mActivity, TimeSlotChoseActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_device:
                intent.setClass(mActivity, SceneDeviceListActivity.class);
                // "boundary" marks a limit condition, where the action picker sends "action" to
                // its device screen; usedProperties goes on unchanged and may be null.
                intent.putExtra("conditionType", "boundary");
                intent.putExtra("origin", "add");
                intent.putExtra("usedProperties", usedProperties);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
