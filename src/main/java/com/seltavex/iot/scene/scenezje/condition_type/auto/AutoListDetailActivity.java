/*
 * Offers two choices, turning the picked automation on or off, and passes the choice on as an
 * EventBus event. initView reads the automation's id, name and picture from the Intent sent by
 * AutoListActivity. Each click fills a SceneTaskDeviceActionInfo with those values, posts it on
 * the default EventBus and then closes the flow through ActivityManagerUtils.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.view.View;

import butterknife.BindView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import de.greenrobot.event.EventBus;

public class AutoListDetailActivity extends BaseActivity {


    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.open)
    ItemView open;
    @BindView(R.id.close)
    ItemView close;
    /**
     * Filled in initView from the extras sceneId, sceneName and scenePic; a missing extra makes
     * the field null.
     */
    private String sceneId = "";
    private String sceneName = "";
    private String scenePic = "";

    @Override
    protected int getLayout() {
        return R.layout.atuo_list_detail_zje_activity;
    }

    @Override
    protected void initView() {
        initBar();
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(AutoListDetailActivity.this);
        sceneId = getIntent().getStringExtra("sceneId");
        sceneName = getIntent().getStringExtra("sceneName");
        scenePic = getIntent().getStringExtra("scenePic");
        open.setText("开启");
        close.setText("关闭");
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
        // One info object serves both buttons; each click sets every field again, so values from
        // the other button never stay behind.
        final SceneTaskDeviceActionInfo info = new SceneTaskDeviceActionInfo();

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open and close differ only in enable, "1" or "0", and in the description text;
                // type is 2 for both.
                info.setType(2);
                info.setEnable("1");
                info.setIftttId(sceneId);
                info.setScene_Name(sceneName);
                info.setScene_Pic(scenePic);
                info.setScene_Desc("开启自动化：" + sceneName);
                EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(info));
                // Posting comes first, so the event is sent before the manager is asked to finish
                // the screens registered through addZjeSceneActivity, which include
                // ConditionTypeActivity and AutoListActivity.
                ActivityManagerUtils.getAppManager().finishZjeSceneActivity();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info.setType(2);
                info.setEnable("0");
                info.setIftttId(sceneId);
                info.setScene_Name(sceneName);
                info.setScene_Pic(scenePic);
                info.setScene_Desc("关闭自动化：" + sceneName);
                EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(info));
                ActivityManagerUtils.getAppManager().finishZjeSceneActivity();
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
