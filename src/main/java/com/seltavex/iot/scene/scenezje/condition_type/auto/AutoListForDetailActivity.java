/*
 * Screen where the user picks whether a scene task enables or disables an automation. initView
 * reads the task from the launching intent and marks the current choice with one of two check
 * images. Tapping a row updates that same task object, posts it on the default EventBus and asks
 * the shared activity manager to finish the scene-building screens. There is no presenter and no
 * data load.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import de.greenrobot.event.EventBus;

public class AutoListForDetailActivity extends BaseActivity {

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.choose_O)
    ImageView chooseO;
    @BindView(R.id.open_Ly)
    LinearLayout openLy;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.choose_C)
    ImageView chooseC;
    @BindView(R.id.close_Ly)
    LinearLayout closeLy;

    /**
     * Replaced in initView by the intent extra. The launcher must pass a sceneTask, since
     * getEnable is called on it without a null check.
     */
    private SceneTaskDeviceActionInfo sceneTask = new SceneTaskDeviceActionInfo();

    @Override
    protected int getLayout() {
        return R.layout.atuo_list_for_detail_zje_activity;
    }

    @Override
    protected void initView() {

        initBar();

        // Registers with the same manager whose finishZjeSceneActivity is called after a choice,
        // so this screen belongs to that group.
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(this);

        sceneTask = (SceneTaskDeviceActionInfo) getIntent().getSerializableExtra("sceneTask");
        // Only an enable value of exactly "1" shows the open check. Any other value, null
        // included, shows the close check.
        if ("1".equals(sceneTask.getEnable())) {
            chooseO.setVisibility(View.VISIBLE);
            chooseC.setVisibility(View.GONE);
        } else {
            chooseO.setVisibility(View.GONE);
            chooseC.setVisibility(View.VISIBLE);
        }
    }

    private void initBar() {
        bar.setTitleName("开关自动化");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }


    @Override
    protected void initEventAndData() {

    }


    @OnClick({R.id.open_Ly, R.id.close_Ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_Ly:
                // Both branches set type 2 and differ only in enable ("1" or "0") and in the
                // description prefix placed before the scene name. The posted event carries this
                // same mutated instance.
                sceneTask.setType(2);
                sceneTask.setEnable("1");
                sceneTask.setScene_Desc("开启自动化：" + sceneTask.getScene_Name());
                EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(sceneTask));
                ActivityManagerUtils.getAppManager().finishZjeSceneActivity();

                break;
            case R.id.close_Ly:
                sceneTask.setType(2);
                sceneTask.setEnable("0");
                sceneTask.setScene_Desc("关闭自动化：" + sceneTask.getScene_Name());
                EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(sceneTask));
                ActivityManagerUtils.getAppManager().finishZjeSceneActivity();

                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
