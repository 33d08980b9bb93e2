/*
 * Lists manual scenes the user can pick as a scene-trigger action and hands the chosen one back
 * through EventBus. initView wires up the list and reads the ids of scenes already in use from the
 * launching intent. initEventAndData then asks the presenter to load scenes, and the presenter
 * calls back into showManualActionList or showError. Scenes whose ids are in the used list are
 * flagged before they reach the adapter. Picking an item posts an event and closes every activity
 * registered with ActivityStackUtil; this one registers itself in initView and unregisters in
 * onDestroy.
 */
package com.zy.mcc.ui.scene.scene_actions.manual;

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
import com.zy.mcc.bean.ActionParams;
import com.zy.mcc.bean.EventDeviceStatusToAddOrUpdate;
import com.zy.mcc.bean.SceneAction;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.ui.scene.scene_actions.ManualOrAutoActionAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ManualActionActivity extends BaseActivity<ManualActionPresenter> implements ManualActionContact.View {


    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.rv_scene_action)
    RecyclerView rvSceneAction;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * Created and given its click handler in initView, then filled by showManualActionList.
     */
    private ManualOrAutoActionAdapter manualOrAutoActionAdapter;
    /**
     * Ids checked against each loaded scene's ext scene id to decide which scenes are marked used.
     */
    private List<String> usedManuals;

    @Override
    protected ManualActionPresenter getPresenter() {
        return new ManualActionPresenter(mActivity, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_manual_action;
    }

    @Override
    protected void initView() {
        // Registered so that the item click's finishAllActivity closes this screen along with the
        // others on the stack.
        ActivityStackUtil.getInstance().addActivity(this);
        barTitle.setText("启动手动场景");
        barBack.setOnClickListener(view -> finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSceneAction.setLayoutManager(linearLayoutManager);
        manualOrAutoActionAdapter = new ManualOrAutoActionAdapter(this);
        rvSceneAction.setAdapter(manualOrAutoActionAdapter);
        // Builds a trigger action from the clicked scene's ext id and name and posts it with
        // isEdit false. It then closes every activity on the stack, not only this one.
        manualOrAutoActionAdapter.setOnItemClickListener(information -> {
            SceneAction sceneAction = new SceneAction();
            sceneAction.setUri("action/scene/trigger");
            ActionParams actionParams = new ActionParams();
            actionParams.setId(information.getExtSceneId());
            actionParams.setSceneName(information.getSceneName());
            sceneAction.setParams(actionParams);
            EventDeviceStatusToAddOrUpdate eventDeviceStatusToAddOrUpdate = new EventDeviceStatusToAddOrUpdate();
            eventDeviceStatusToAddOrUpdate.setIsEdit(false);
            eventDeviceStatusToAddOrUpdate.setSceneAction(sceneAction);
            EventBus.getDefault().post(eventDeviceStatusToAddOrUpdate);
            ActivityStackUtil.getInstance().finishAllActivity();
        });

        Intent intent = getIntent();
        // Unchecked cast, because the extra is expected to hold a list of scene id strings.
        usedManuals = (List<String>) intent.getSerializableExtra("usedManuals");

    }

    @Override
    protected void initEventAndData() {
        mPresenter.getManualActions();
    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void showManualActionList(List<SceneInformation> actionList) {
        // Flags each scene whose ext id is already used. For example, with usedManuals ["a"] and
        // scenes a and b, only a gets setUsed(true), and the adapter receives the flagged objects.
        for (SceneInformation sceneInformation : actionList) {
            String extSceneId = sceneInformation.getExtSceneId();
            if (usedManuals.contains(extSceneId)) {
                sceneInformation.setUsed(true);
            }
        }
        // An empty list shows the empty layout and leaves the adapter unchanged. A non-empty list
        // refreshes the adapter and hides the empty layout.
        if (actionList.size() > 0) {
            manualOrAutoActionAdapter.addRefreshData(actionList);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Shows the message the presenter passes on when the request fails.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the stack from holding a destroyed activity.
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
