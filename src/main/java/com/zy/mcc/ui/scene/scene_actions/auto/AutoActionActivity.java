/*
 * Lists automation scenes so the user can pick one to switch on or off as a scene action. The
 * presenter fetches the list. showAutoActionList marks entries whose extSceneId is in the
 * usedAutos intent extra as used and then fills the adapter. Tapping an entry opens
 * AutoSwitchActivity with that scene's id and name. The activity registers itself in
 * ActivityStackUtil so the switch screen can close the whole chain after a choice, and onDestroy
 * removes it again.
 */
package com.zy.mcc.ui.scene.scene_actions.auto;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.ui.scene.scene_actions.ManualOrAutoActionAdapter;

import java.util.List;

public class AutoActionActivity extends BaseActivity<AutoActionPresenter> implements AutoActionContact.View {

    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.rv_auto_action)
    RecyclerView rvAutoAction;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private ManualOrAutoActionAdapter manualOrAutoActionAdapter;

    /**
     * Ids of automations already in use, read from the "usedAutos" extra in initView;
     * showAutoActionList depends on it being set.
     */
    private List<String> usedAutos;

    @Override
    protected int getLayout() {
        return R.layout.activity_auto_action;
    }

    @Override
    protected AutoActionPresenter getPresenter() {
        return new AutoActionPresenter(mActivity, this);
    }

    @Override
    protected void initView() {
        ActivityStackUtil.getInstance().addActivity(this);
        barTitle.setText("开启/关闭自动化");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAutoAction.setLayoutManager(layoutManager);
        manualOrAutoActionAdapter = new ManualOrAutoActionAdapter(mActivity);
        rvAutoAction.setAdapter(manualOrAutoActionAdapter);
        // The automation id is passed under "automationRuleId", the key that AutoSwitchActivity
        // reads.
        manualOrAutoActionAdapter.setOnItemClickListener(information -> {
            Intent intent = new Intent(mActivity, AutoSwitchActivity.class);
            intent.putExtra("automationRuleId",information.getExtSceneId());
            intent.putExtra("sceneName",information.getSceneName());
            startActivity(intent);

        });
        // The extra is a serialized List<String>, so the cast is unchecked.
        usedAutos = (List<String>) getIntent().getSerializableExtra("usedAutos");
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getAutoActions();
    }


    @Override
    public void showData(Object data) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showError(String error) {
        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoData(String data) {

    }

    /**
     * Each entry's extSceneId is checked against usedAutos. For example, with usedAutos ["a1"] and
     * entries a1 and b2, only a1 gets used set to true.
     */
    @Override
    public void showAutoActionList(List<SceneInformation> list) {
        for (SceneInformation information : list) {
            String extSceneId = information.getExtSceneId();
            if (usedAutos.contains(extSceneId)) {
                information.setUsed(true);
            }
        }
        if (list.size()>0){
            manualOrAutoActionAdapter.addRefreshData(list);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
