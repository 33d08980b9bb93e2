/*
 * Screen for building a new scene; it inflates its layout through getLayout and has its views
 * bound to the annotated fields, which initView then uses. initView sets up only the action bar: a
 * back button that closes the screen and a text button on the right. No data is loaded and no
 * presenter is supplied.
 */
package com.seltavex.iot.scene.scenezy;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.R2;

public class ZySceneAddActivity extends BaseActivity {
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.iv_scene_icon)
    ImageView ivSceneIcon;
    @BindView(R2.id.et_scene_name)
    EditText etSceneName;
    @BindView(R2.id.iv_trigger_type)
    ImageView ivTriggerType;
    @BindView(R2.id.iv_time)
    ImageView ivTime;
    @BindView(R2.id.iv_time_trigger)
    ImageView ivTimeTrigger;
    @BindView(R2.id.iv_device)
    ImageView ivDevice;
    @BindView(R2.id.iv_device_trigger)
    ImageView ivDeviceTrigger;
    @BindView(R2.id.iv_hand)
    ImageView ivHand;
    @BindView(R2.id.iv_add_action)
    ImageView ivAddAction;
    @BindView(R2.id.rv_zje_action)
    RecyclerView rvZjeAction;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_zy_scene;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        // Sets the title text shown in the bar.
        actionBar.setTitleName("新建场景");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // The left action only finishes this activity, so anything typed is discarded
                // without a prompt.
                finish();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {

            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public String setRText() {
                // Text shown on the right-side button, which this override supplies alongside the
                // image and color values above and below.
                return "保存";
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });


    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied; this screen drives its views directly.
        return null;
    }
}
