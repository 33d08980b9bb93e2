/*
 * Lets the user switch one automation on or off and returns that choice as a scene action. The
 * automation id and name come from the intent. When origin is "edit", they and the current switch
 * status are taken from the passed SceneAction's params instead. Pressing on or off builds a
 * SceneAction with uri "action/automation/setSwitch" and posts it in an
 * EventDeviceStatusToAddOrUpdate on the default EventBus, with the edit flag set from origin. It
 * then finishes every activity tracked by ActivityStackUtil.
 */
package com.zy.mcc.ui.scene.scene_actions.auto;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.ActionParams;
import com.zy.mcc.bean.EventDeviceStatusToAddOrUpdate;
import com.zy.mcc.bean.SceneAction;
import com.zy.mcc.ui.scene.ActivityStackUtil;

import de.greenrobot.event.EventBus;

public class AutoSwitchActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.bt_on)
    TextView btOn;
    @BindView(R.id.bt_off)
    TextView btOff;
    private String automationRuleId;
    private String sceneName;
    private String origin;
    private SceneAction sceneAction;
    /**
     * "1" for on and "0" for off once a button is pressed; in edit mode it starts as the stored
     * status.
     */
    private String switchStatus;

    @Override
    protected int getLayout() {
        return R.layout.activity_auto_switch;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        barTitle.setText("自动化开关");
        Intent intent = getIntent();
        automationRuleId = intent.getStringExtra("automationRuleId");
        sceneName = intent.getStringExtra("sceneName");
        sceneAction = (SceneAction) intent.getSerializableExtra("sceneAction");
        origin = intent.getStringExtra("origin");
        // Registering here lets finishAllActivity close this screen along with the rest of the
        // chain.
        ActivityStackUtil.getInstance().addActivity(this);
    }

    @Override
    protected void initEventAndData() {
        if ("edit".equals(origin) ) {
            // In edit mode the intent must carry a "sceneAction" extra, because its params replace
            // the id and name read in initView.
            ActionParams params = sceneAction.getParams();
            automationRuleId = params.getId();
            switchStatus = params.getSwitchStatus();
            sceneName = params.getSceneName();
        }
    }


    @OnClick(R.id.bar_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.bt_on, R.id.bt_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_on:
                switchStatus ="1";
                break;
            case R.id.bt_off:
                switchStatus = "0";
                break;
        }
        // A new action is built on each press; this local name hides the field that holds the
        // action being edited.
        SceneAction sceneAction = new SceneAction();
        sceneAction.setUri("action/automation/setSwitch");
        ActionParams actionParams = new ActionParams();
        actionParams.setId(automationRuleId);
        actionParams.setSwitchStatus(switchStatus);
        actionParams.setSceneName(sceneName);
        sceneAction.setParams(actionParams);
        EventDeviceStatusToAddOrUpdate eventDeviceStatusToAddOrUpdate = new EventDeviceStatusToAddOrUpdate();
        if ("edit".equals(origin)) {
            eventDeviceStatusToAddOrUpdate.setIsEdit(true);
        } else {
            eventDeviceStatusToAddOrUpdate.setIsEdit(false);
        }
        eventDeviceStatusToAddOrUpdate.setSceneAction(sceneAction);
        EventBus.getDefault().post(eventDeviceStatusToAddOrUpdate);
        // Closes every tracked screen, for example the automation list and this one, after the
        // event is posted.
        ActivityStackUtil.getInstance().finishAllActivity();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
