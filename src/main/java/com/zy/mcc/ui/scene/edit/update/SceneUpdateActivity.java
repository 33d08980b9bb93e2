/*
 * Edits an existing scene passed in through the launching intent. initView unpacks the scene's
 * name, icon and actions into lists shown by three adapters, and for type "3" it also unpacks
 * triggers and boundary conditions. Tapping an item either opens a timer or automation-switch
 * editor directly, or stores the item in mChoseItem and mPos and asks the presenter for the device
 * protocol. ScreeningProtocol then sorts the protocol fields and opens DeviceActionStatusActivity
 * with the matching field. Edited items return as main-thread EventBus events that rewrite the
 * shared lists, and saving checks the name, actions and triggers before handing every list to the
 * presenter.
 */
package com.zy.mcc.ui.scene.edit.update;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.StandardDialog;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.ActionParams;
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.BoundaryParams;
import com.zy.mcc.bean.DeviceProtocolInfoSh;
import com.zy.mcc.bean.EventDeviceStatusToAddOrUpdate;
import com.zy.mcc.bean.EventSceneIconToScene;
import com.zy.mcc.bean.FieldInfoSh;
import com.zy.mcc.bean.ProtocolInfoSh;
import com.zy.mcc.bean.SceneAction;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.bean.TriggerParams;
import com.zy.mcc.ui.scene.NoVerticalScrollLinearLayoutManager;
import com.zy.mcc.ui.scene.device.DeviceActionStatusActivity;
import com.zy.mcc.ui.scene.edit.AutoBoundaryAdapter;
import com.zy.mcc.ui.scene.edit.AutoTriggerAdapter;
import com.zy.mcc.ui.scene.edit.SceneActionAdapter;
import com.zy.mcc.ui.scene.edit.type.ActionTypeChoseActivity;
import com.zy.mcc.ui.scene.icon.SceneIconActivity;
import com.zy.mcc.ui.scene.scene_actions.auto.AutoSwitchActivity;
import com.zy.mcc.ui.scene.timer.TimeChoseActivity;
import com.zy.mcc.ui.scene.timer.TimeSlotChoseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SceneUpdateActivity extends BaseActivity<SceneUpdatePresenter> implements SceneUpdateContact.View {

    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.tv_no_trigger)
    TextView tvNoTrigger;
    @BindView(R.id.iv_trigger_add)
    ImageView ivTriggerAdd;
    @BindView(R.id.layout_trigger)
    LinearLayout layoutTrigger;
    @BindView(R.id.rv_trigger)
    RecyclerView rvTrigger;
    @BindView(R.id.iv_boundary_add)
    ImageView ivBoundaryAdd;
    @BindView(R.id.tv_no_boundary)
    TextView tvNoBoundary;
    @BindView(R.id.layout_boundary_condition)
    RelativeLayout layoutBoundaryCondition;
    @BindView(R.id.rv_boundary)
    RecyclerView rvBoundary;
    @BindView(R.id.tv_no_action)
    TextView tvNoAction;
    @BindView(R.id.layout_action_content)
    RelativeLayout layoutActionContent;
    @BindView(R.id.layout_action_add)
    LinearLayout layoutActionAdd;
    @BindView(R.id.layout_boundary_condition_content)
    RelativeLayout layoutBoundaryConditionContent;
    @BindView(R.id.layout_trigger_content)
    RelativeLayout layoutTriggerContent;
    @BindView(R.id.trigger_divider)
    View triggerDivider;
    @BindView(R.id.boundary_condition_divider)
    View boundaryConditionDivider;
    @BindView(R.id.action_divider)
    View actionDivider;
    /**
     * Despite its name, this view is the delete button: its click runs the scene-delete path in
     * onViewClicked, not a save.
     */
    @BindView(R.id.bt_save_scene)
    TextView btDelete;
    @BindView(R.id.layout_scene_icon)
    LinearLayout layoutSceneIcon;
    @BindView(R.id.layout_condition_add)
    LinearLayout layoutConditionAdd;
    @BindView(R.id.iv_action_add)
    ImageView ivActionAdd;
    @BindView(R.id.rv_action)
    RecyclerView rvAction;
    @BindView(R.id.layout_scene_name)
    LinearLayout layoutSceneName;
    @BindView(R.id.title_boundary_condition)
    LinearLayout titleBoundaryCondition;
    @BindView(R.id.et_scene_name)
    EditText etSceneName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_scene_icon)
    ImageView ivSceneIcon;

    private AutoTriggerAdapter autoTriggerAdapter;
    private AutoBoundaryAdapter autoBoundaryAdapter;
    private SceneActionAdapter sceneActionAdapter;
    /**
     * One builder is shared by the action long-press delete and the whole-scene delete. Each path
     * sets its positive button right before create().show(), so the dialog runs the action of the
     * click that opened it.
     */
    private StandardDialog.Builder deleteDialog;
    private StandardDialog.Builder saveDialog;
    /**
     * Becomes true only when an action is deleted, added or replaced. The back button uses it
     * together with the name comparison to decide whether to ask before leaving. Trigger, boundary
     * and icon changes do not set it.
     */
    private boolean isShowSaveDialog;
    /**
     * Index in actions that the next edit event with getIsEdit() true will overwrite. The
     * automation-switch tap sets it directly, and ScreeningProtocol copies it from mPos for device
     * actions.
     */
    private int mEditPos;

    private List<SceneAction> actions;
    private List<AutoTrigger> triggers;
    private List<AutoBoundary> conditions;
    /**
     * Name as it was on entry. The back button compares the current text with it to detect an
     * unsaved rename.
     */
    private String originName;
    private String sceneId;
    private String sceneType;
    /**
     * Icon URL sent to updateScene. It starts as the scene's own icon and is replaced by
     * EventSceneIconToScene when the user picks another.
     */
    private String sceneIcon = "";

    @Override
    protected SceneUpdatePresenter getPresenter() {
        // Builds the presenter with this activity as its view, so presenter results come back
        // through the SceneUpdateContact.View methods below.
        return new SceneUpdatePresenter(mActivity, this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Registers for the edit-result events handled by the onEventMainThread methods. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // The scene to edit must be supplied under the "sceneIfo" key. Every later step reads from
        // it, so launching without it fails here.
        SceneInformation serializableExtra = (SceneInformation) getIntent().getSerializableExtra("sceneIfo");
        sceneIcon = serializableExtra.getSceneIcon();
        sceneType = serializableExtra.getSceneType();
        // The activity edits this list in place (remove, set, add), and updateScene later receives
        // the same list.
        actions = serializableExtra.getActions();

        barTitle.setText("编辑场景");
        barRight.setText("保存");
        barRight.setTextColor(Color.parseColor("#FFED3535"));

        rvTrigger.setLayoutManager(new NoVerticalScrollLinearLayoutManager(this));
        autoTriggerAdapter = new AutoTriggerAdapter(this);
        rvTrigger.setAdapter(autoTriggerAdapter);

        rvBoundary.setLayoutManager(new NoVerticalScrollLinearLayoutManager(this));
        autoBoundaryAdapter = new AutoBoundaryAdapter(this);
        rvBoundary.setAdapter(autoBoundaryAdapter);

        rvAction.setLayoutManager(new NoVerticalScrollLinearLayoutManager(this));
        sceneActionAdapter = new SceneActionAdapter(this);
        rvAction.setAdapter(sceneActionAdapter);

        originName = serializableExtra.getSceneName();
        sceneId = serializableExtra.getId();
        etSceneName.setText(serializableExtra.getSceneName());
        Glide.with(mActivity)
                .load(sceneIcon)
                .into(ivSceneIcon);
        etSceneName.setHint("请输入场景名称");
        // Type "3" is the only type that loads triggers and conditions. For every other type those
        // fields stay null and the trigger and boundary sections are hidden, which is why
        // collatingData null-checks them and the save check tests the type before triggers.
        if ("3".equals(sceneType)) {
            triggers = serializableExtra.getTriggers();
            conditions = serializableExtra.getConditions();
            layoutTriggerContent.setVisibility(View.VISIBLE);
            tvNoTrigger.setVisibility(View.GONE);
            // A type-3 scene with no boundary conditions hides the whole boundary section rather
            // than showing the empty-state text.
            if (conditions.size() > 0) {
                layoutBoundaryConditionContent.setVisibility(View.VISIBLE);
                tvNoBoundary.setVisibility(View.GONE);
            } else {
                layoutBoundaryCondition.setVisibility(View.GONE);
            }
            tvNoAction.setVisibility(View.GONE);
            layoutActionContent.setVisibility(View.VISIBLE);
            autoTriggerAdapter.addRefreshData(triggers);
            autoBoundaryAdapter.addRefreshData(conditions);
        } else {
            layoutTrigger.setVisibility(View.GONE);
            layoutBoundaryCondition.setVisibility(View.GONE);
            tvNoAction.setVisibility(View.GONE);
            layoutActionContent.setVisibility(View.VISIBLE);
        }
        // Actions are shown for every scene type. The layout shows the action content from the
        // start, and the empty view reappears only after the last action is deleted.
        sceneActionAdapter.addRefreshData(actions);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scene_update;
    }

    @Override
    protected void initEventAndData() {

        deleteDialog = new StandardDialog.Builder(mActivity, "", "确定删除？", "取消", "确定", 0)
                .setCancelButton((dialog, which) -> {
                    dialog.dismiss();
                });

        saveDialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                .setCancelButton((dialog, which) -> {
                    dialog.dismiss();
                }).setPositiveButton((dialog, which) -> {
                    SceneUpdateActivity.this.finish();
                });
        /**
         * 触发条件
         */
        autoTriggerAdapter.setShortClickListener((data, position) -> {
            // Timer triggers open their own editor with the trigger itself and "origin" set to
            // "edit". Device triggers instead need the device protocol first, so the item and its
            // position are remembered for ScreeningProtocol.
            if ("trigger/timer".equals(data.getUri())) {
                Intent intent = new Intent();
                intent.setClass(mActivity, TimeChoseActivity.class);
                intent.putExtra("origin", "edit");
                intent.putExtra("data", data);
                startActivity(intent);
            } else if ("trigger/device/property".equals(data.getUri()) || "trigger/device/event".equals(data.getUri())) {
                TriggerParams triggerParams = data.getParams();
                ArrayList<String> list = new ArrayList<>();
                list.add(triggerParams.getDeviceId());
                // mChoseItem and mPos must be set before the protocol request, because
                // ScreeningProtocol reads them to decide which editor to open.
                mChoseItem = data;
                mPos = position;
                mPresenter.getDeviceProtocol(list);
            }

        });

        /**
         * 界限条件
         */
        autoBoundaryAdapter.setShortClickListener((data, position) -> {
            // Same split as for triggers: a time range opens the slot picker directly, and a
            // device-property condition goes through the protocol request.
            if (data.getUri().equals("condition/timeRange")) {
                Intent intent = new Intent();
                intent.putExtra("origin", "edit");
                intent.putExtra("data", data);
                intent.setClass(mActivity, TimeSlotChoseActivity.class);
                startActivity(intent);
            } else if (data.getUri().equals("condition/device/property")) {
                BoundaryParams params = data.getParams();
                ArrayList<String> list = new ArrayList<>();
                list.add(params.getDeviceId());
                mChoseItem = data;
                mPos = position;
                mPresenter.getDeviceProtocol(list);
            }
        });

        /**
         * 执行动作界面 -- 长按删除动作
         */
        sceneActionAdapter.setLongClickListener(data -> {
            // The delete runs only on confirmation. The captured data is removed by equals, so the
            // first equal action in the list is removed.
            deleteDialog.setPositiveButton((dialog, which) -> {
                dialog.dismiss();
                isShowSaveDialog = true;
                actions.remove(data);
                //更新视图
                if (actions.size() > 0) {
                    sceneActionAdapter.addRefreshData(actions);
                } else {
                    tvNoAction.setVisibility(View.VISIBLE);
                    layoutActionContent.setVisibility(View.GONE);
                }
            });
            deleteDialog.create().show();
        });

        /**
         * 执行动作界面 -- 点击修改动作
         */
        sceneActionAdapter.setShortClickListener((data, position) -> {
            // Device actions go through the protocol request. In that case mEditPos is set later
            // in ScreeningProtocol, once the editor is opened.
            if ("action/device/setProperty".equals(data.getUri())) {
                ActionParams params = data.getParams();
                ArrayList<String> list = new ArrayList<>();
                list.add(params.getDeviceId());
                mChoseItem = data;
                mPos = position;
                mPresenter.getDeviceProtocol(list);
            } else if ("action/automation/setSwitch".equals(data.getUri())) {
                Intent intent = new Intent();
                intent.putExtra("sceneAction", data);
                intent.putExtra("origin", "edit");
                intent.setClass(mActivity, AutoSwitchActivity.class);
                startActivity(intent);
                // Recorded after startActivity, which returns before the new screen runs, so
                // mEditPos is ready when the edit event arrives.
                mEditPos = position;
            }
        });

        // Limits the name to 6 characters, combined with the other input filter.
        etSceneName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});
        etSceneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear-text icon is shown only while the name is non-empty. Tapping it
                // (iv_delete) empties the field, which hides the icon again.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeviceStatusToAddOrUpdate event) {
        // Any returned action marks the scene as changed, even if the edit left the action the
        // same.
        isShowSaveDialog = true;
        // An edit replaces the action at mEditPos. A new action is appended. For example, editing
        // the second of three actions (mEditPos 1) keeps three actions, while an add makes four.
        if (event.getIsEdit()) {
            actions.set(mEditPos, event.getSceneAction());
        } else {
            actions.add(event.getSceneAction());
        }
        //更新视图
        if (actions.size() > 0) {
            sceneActionAdapter.addRefreshData(actions);
            tvNoAction.setVisibility(View.GONE);
            layoutActionContent.setVisibility(View.VISIBLE);
        } else {
            tvNoAction.setVisibility(View.VISIBLE);
            layoutActionContent.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AutoTrigger event) {
        // Replaces the whole list, so after any trigger event it holds exactly one trigger. This
        // relies on triggers having been assigned, which happens only for type-3 scenes.
        triggers.clear();
        triggers.add(event);
        //更新视图
        if (triggers.size() > 0) {
            autoTriggerAdapter.addRefreshData(triggers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AutoBoundary event) {
        // As with triggers, the condition list is reduced to the single returned condition.
        conditions.clear();
        conditions.add(event);
        if (conditions.size() > 0) {
            autoBoundaryAdapter.addRefreshData(conditions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventSceneIconToScene event) {
        // Only the displayed image and the sceneIcon value passed to updateScene change. The
        // change does not set isShowSaveDialog.
        sceneIcon = event.getIconUrl();
        Glide.with(mActivity)
                .load(sceneIcon)
                .into(ivSceneIcon);
    }

    //存储使用过的设备，协议，MANUAL，AUTO
    private final HashMap<String, List<String>> usedProperties = new HashMap<>();
    /**
     * The IDs of scenes run by "action/scene/trigger" actions and of automations toggled by
     * "action/automation/setSwitch" actions. collatingData rebuilds these lists and the property
     * map before each visit to the action-type chooser.
     */
    private final List<String> usedManuals = new ArrayList<>();
    private final List<String> usedAutos = new ArrayList<>();


    @OnClick({R.id.bar_back, R.id.bar_right, R.id.iv_action_add, R.id.bt_save_scene, R.id.iv_delete, R.id.tv_no_action,
            R.id.layout_scene_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                // Leaves at once only when the name is unchanged and no action was changed.
                // Otherwise the user must confirm leaving.
                if (etSceneName.getText().toString().equals(originName) && isShowSaveDialog == false) {
                    finish();
                } else {
                    // Resets the positive button so it dismisses the dialog before finishing.
                    saveDialog.setPositiveButton((dialog, which) -> {
                        dialog.dismiss();
                        SceneUpdateActivity.this.finish();
                    });
                    saveDialog.create().show();
                }
                break;
            case R.id.bar_right:
                String name = etSceneName.getText().toString();
                if (name.isEmpty()) {
                    Toast.makeText(mActivity, "请输入场景名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in a fixed order (name, actions, then triggers for type 3), and
                // the first failure shows its toast and stops the save.
                if (actions.isEmpty()) {
                    Toast.makeText(mActivity, "执行动作不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The type is tested first, so triggers, null for other types, is never read for
                // them.
                if (sceneType.equals("3") && triggers.isEmpty()) {
                    Toast.makeText(mActivity, "触发条件不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For scenes other than type 3, triggers and conditions are passed as null.
                mPresenter.updateScene(sceneId, sceneIcon, name, triggers, conditions, actions, sceneType);
                break;
            case R.id.iv_delete:
                etSceneName.setText("");
                break;
            case R.id.tv_no_action:
            case R.id.iv_action_add:
                // The empty-state text and the add icon both open the action-type chooser after
                // collecting what the scene already uses.
                collatingData();
                break;
            case R.id.bt_save_scene:
                // The positive button is bound here to delete the whole scene, overriding any
                // action-delete listener set earlier on the shared builder.
                deleteDialog.setPositiveButton((dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.deleteScene(sceneId, sceneType);
                });
                deleteDialog.create().show();
                break;
            case R.id.layout_scene_icon:
                IntentUtil.startnofinish(mActivity, SceneIconActivity.class);
                break;
        }
    }

    /**
     * Builds a record of what the scene already uses, so the action-type chooser can see it. Only
     * the first trigger and first condition are read, and every action is read. For example, a
     * trigger on device D property "a", a condition on D "b" and an action on D "c" give
     * usedProperties {D: [a, b, c]}. The same property used twice appears twice in the list.
     */
    private void collatingData() {
        //清空数组
        usedAutos.clear();
        usedManuals.clear();
        usedProperties.clear();

        //条件触发器
        if (triggers != null && triggers.size() > 0) {
            AutoTrigger autoTrigger = triggers.get(0);
            String uri = autoTrigger.getUri();
            if ("trigger/device/property".equals(uri) || "trigger/device/event".equals(uri)) {
                TriggerParams params = autoTrigger.getParams();
                List<String> list = new ArrayList<>();
                list.add(params.getPropertyName());
                usedProperties.put(params.getDeviceId(), list);
            }
        }


        //条件界限条件
        if (conditions != null && conditions.size() > 0) {
            AutoBoundary condition = conditions.get(0);
            String uri = condition.getUri();
            if ("condition/device/property".equals(uri)) {
                BoundaryParams params = condition.getParams();
                String deviceId = params.getDeviceId();
                //判断是否有当前设备
                if (usedProperties.containsKey(deviceId)) {
                    usedProperties.get(deviceId).add(params.getPropertyName());
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(params.getPropertyName());
                    usedProperties.put(params.getDeviceId(), list);
                }
            }
        }

        //执行动作
        if (actions != null && actions.size() > 0) {
            for (SceneAction action : actions) {
                String uri = action.getUri();
                if ("action/device/setProperty".equals(uri)) {
                    ActionParams params = action.getParams();
                    String deviceId = params.getDeviceId();
                    //看是否已经存在设备
                    if (usedProperties.containsKey(deviceId)) {
                        usedProperties.get(deviceId).add(params.getPropertyName());
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(params.getPropertyName());
                        usedProperties.put(params.getDeviceId(), list);
                    }
                } else if ("action/scene/trigger".equals(uri)) {
                    // Scene-trigger and automation-switch actions record only the target ID, with
                    // no device or property.
                    String id = action.getParams().getId();
                    usedManuals.add(id);
                } else if ("action/automation/setSwitch".equals(uri)) {
                    String id = action.getParams().getId();
                    usedAutos.add(id);
                }
            }
        }

        Intent intent = new Intent();
        // HashMap is Serializable and goes in directly. The lists are declared as List, so they
        // are cast to Serializable to select that putExtra overload.
        intent.putExtra("usedProperties", usedProperties);
        intent.putExtra("usedManuals", (Serializable) usedManuals);
        intent.putExtra("usedAutos", (Serializable) usedAutos);
        intent.setClass(mActivity, ActionTypeChoseActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filled by ScreeningProtocol from the requested device protocol: actionFieldInfoList holds
     * fields from "DOWN" frames and triggerFieldInfoList holds fields from "UP" frames that are
     * marked for IFTTT. Both are cleared at the start of each call.
     */
    private final List<FieldInfoSh> actionFieldInfoList = new ArrayList<>();
    private final List<FieldInfoSh> triggerFieldInfoList = new ArrayList<>();
    /**
     * The last tapped trigger, condition or device action, with mPos as its position in the
     * adapter. ScreeningProtocol branches on its runtime type.
     */
    private Object mChoseItem;
    private int mPos;

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String tag) {

    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public void showError(String o) {

    }

    @Override
    public void ScreeningProtocol(List<DeviceProtocolInfoSh> list) {
        // Cleared before the empty check, so an empty response also drops the fields from the
        // previous request.
        actionFieldInfoList.clear();
        triggerFieldInfoList.clear();

        // An empty or null protocol list shows a toast and stops here. No editor opens, and
        // mChoseItem keeps its value.
        if (list == null || list.size() == 0) {
            Toast.makeText(mActivity, "设备协议为空", Toast.LENGTH_SHORT).show();
            return;
        }

        for (DeviceProtocolInfoSh protocolInfo : list) {
            Map<String, ProtocolInfoSh> protocol = protocolInfo.getProtocol();
            Set<String> keys = protocol.keySet();
            for (String key : keys) {
                ProtocolInfoSh protocolInfoX = protocol.get(key);
                String frameType = protocolInfoX.getFrameType();
                //上行数据，作为设备主动上报数据，做触发条件
                if (frameType.contains("UP")) {
                    List<FieldInfoSh> fieldInfoXES = protocolInfoX.getFields();
                    for (int i = 0; i < fieldInfoXES.size(); i++) {
                        FieldInfoSh fieldInfoX = fieldInfoXES.get(i);
                        if (fieldInfoX.isUsedForIFTTT()) {
                            // Stamps each field with its command ID, mutating the protocol's own
                            // field objects, so the matching below can compare cmdId with the
                            // item's.
                            fieldInfoX.setCmdId(protocolInfoX.getCmdId());
                            triggerFieldInfoList.add(fieldInfoX);
                        }
                    }
                }
                //下行数据，作为动作数据显示，做执行动作
                if (frameType.contains("DOWN")) {
                    List<FieldInfoSh> fieldInfoXES = protocolInfoX.getFields();
                    for (int i = 0; i < fieldInfoXES.size(); i++) {
                        FieldInfoSh fieldInfoX = fieldInfoXES.get(i);
                        // Every field of a downlink frame is an action candidate. The IFTTT flag
                        // filters only trigger fields.
                        fieldInfoX.setCmdId(protocolInfoX.getCmdId());
                        actionFieldInfoList.add(fieldInfoX);
                    }
                }
            }
        }


        //条件触发器
        if (mChoseItem instanceof AutoTrigger) {
            Intent intent = new Intent();

            AutoTrigger autoTrigger = (AutoTrigger) mChoseItem;
            TriggerParams triggerParams = autoTrigger.getParams();

            String propertyName = triggerParams.getPropertyName();
            String cmdId = triggerParams.getCmdId();

            // Matches on both command ID and property name. If several fields match, each putExtra
            // overwrites the last, so the final match is sent. If none match, the editor gets no
            // "filedInfo" extra.
            for (FieldInfoSh fieldInfo : triggerFieldInfoList) {
                if (fieldInfo.getCmdId().equals(cmdId) && propertyName.equals(fieldInfo.getName())) {
                    intent.putExtra("filedInfo", fieldInfo);
                }
            }
            intent.setClass(mActivity, DeviceActionStatusActivity.class);
            intent.putExtra("origin", "edit");
            intent.putExtra("autoTrigger", autoTrigger);
            intent.putExtra("deviceName", triggerParams.getDeviceName());
            intent.putExtra("conditionType", "trigger");
            intent.putExtra("extDevId", triggerParams.getDeviceId());
            intent.putExtra("devicePic", triggerParams.getDevicePic());
            intent.putExtra("deviceRoomName", triggerParams.getRoomName());
            startActivity(intent);

        }
        //条件界限条件
        else if (mChoseItem instanceof AutoBoundary) {
            AutoBoundary autoBoundary = (AutoBoundary) mChoseItem;
            BoundaryParams boundaryParams = autoBoundary.getParams();

            Intent intent = new Intent();

            String propertyName = boundaryParams.getPropertyName();
            String cmdId = boundaryParams.getCmdId();

            // Boundary conditions are matched against the uplink trigger fields, not the action
            // fields, since both describe reported device state.
            for (FieldInfoSh fieldInfoX : triggerFieldInfoList) {
                if (fieldInfoX.getCmdId().equals(cmdId) && propertyName.equals(fieldInfoX.getName())) {
                    intent.putExtra("filedInfo", fieldInfoX);
                }
            }

            intent.setClass(mActivity, DeviceActionStatusActivity.class);
            intent.putExtra("origin", "edit");
            intent.putExtra("autoBoundary", autoBoundary);
            intent.putExtra("deviceName", boundaryParams.getDeviceName());
            intent.putExtra("conditionType", "boundary");
            intent.putExtra("extDevId", boundaryParams.getDeviceId());
            intent.putExtra("devicePic", boundaryParams.getDevicePic());
            intent.putExtra("deviceRoomName", boundaryParams.getRoomName());
            startActivity(intent);
        }
        //执行动作
        else if (mChoseItem instanceof SceneAction) {

            Intent intent = new Intent();
            ActionParams params = ((SceneAction) mChoseItem).getParams();
            // For actions, the command ID comes from the propertyItems map under "cmdId" rather
            // than from a dedicated getter as for triggers and conditions.
            HashMap<String, String> map = params.getPropertyItems();
            String propertyName = params.getPropertyName();
            String cmdId = map.get("cmdId");

            for (FieldInfoSh fieldInfoX : actionFieldInfoList) {
                if (fieldInfoX.getCmdId().equals(cmdId) && propertyName.equals(fieldInfoX.getName())) {
                    intent.putExtra("filedInfo", fieldInfoX);
                }
            }

            intent.putExtra("sceneAction", (SceneAction) mChoseItem);
            intent.putExtra("origin", "edit");
            intent.putExtra("deviceName", params.getDeviceName());
            intent.putExtra("conditionType", "action");
            intent.putExtra("extDevId", params.getDeviceId());
            intent.putExtra("devicePic", params.getDevicePic());
            intent.putExtra("deviceRoomName", params.getRoomName());
            intent.setClass(mActivity, DeviceActionStatusActivity.class);
            startActivity(intent);
            // Copies the tapped position into mEditPos, so the EventDeviceStatusToAddOrUpdate edit
            // that comes back replaces this action rather than appending one.
            mEditPos = mPos;
        }
    }
}
