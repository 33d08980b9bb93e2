/*
 * Lets the user build a new scene from a name, an icon, at most one trigger, at most one boundary
 * condition and a list of actions, then passes them to the presenter's addScene. Picker and editor
 * screens are opened with plain startActivity, and their results come back as EventBus events. The
 * onEventMainThread overloads handle those events by replacing or appending list entries and
 * switching each card between its empty and filled views. Tapping an existing device-based item
 * stores it in mChoseItem and mPos and asks the presenter for that device's protocol, and
 * ScreeningProtocol then sorts the protocol fields and opens DeviceActionStatusActivity for
 * editing. collatingData runs before each type picker opens, so the picker receives the device
 * properties, manual scenes and automations already in use.
 */
package com.zy.mcc.ui.scene.edit.add;

import android.content.Intent;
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
import com.seltavex.iot.common.tools.ToastUtils;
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
import com.zy.mcc.bean.EventSceneTypeToSceneAdd;
import com.zy.mcc.bean.FieldInfoSh;
import com.zy.mcc.bean.ProtocolInfoSh;
import com.zy.mcc.bean.SceneAction;
import com.zy.mcc.bean.SelectPictureInfo;
import com.zy.mcc.bean.TriggerParams;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.ui.scene.NoVerticalScrollLinearLayoutManager;
import com.zy.mcc.ui.scene.device.DeviceActionStatusActivity;
import com.zy.mcc.ui.scene.edit.AutoBoundaryAdapter;
import com.zy.mcc.ui.scene.edit.AutoTriggerAdapter;
import com.zy.mcc.ui.scene.edit.SceneActionAdapter;
import com.zy.mcc.ui.scene.edit.type.ActionTypeChoseActivity;
import com.zy.mcc.ui.scene.edit.type.BoundaryTypeChoseActivity;
import com.zy.mcc.ui.scene.edit.type.TriggerTypeChoseActivity;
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

/**
 * 场景管理-新增场景
 */
public class SceneAddActivity extends BaseActivity<SceneAddPresenter> implements SceneAddContact.View {
    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.et_scene_name)
    EditText etSceneName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.layout_trigger)
    LinearLayout layoutTrigger;
    @BindView(R.id.layout_trigger_content)
    RelativeLayout layoutTriggerContent;
    @BindView(R.id.rv_trigger)
    RecyclerView rvTrigger;
    @BindView(R.id.trigger_divider)
    View triggerDivider;
    @BindView(R.id.rv_boundary)
    RecyclerView rvBoundary;
    @BindView(R.id.boundary_condition_divider)
    View boundaryConditionDivider;
    @BindView(R.id.rv_action)
    RecyclerView rvAction;
    @BindView(R.id.layout_scene_name)
    LinearLayout layoutSceneName;
    @BindView(R.id.layout_condition_add)
    LinearLayout layoutConditionAdd;
    @BindView(R.id.tv_no_trigger)
    TextView tvNoTrigger;
    @BindView(R.id.iv_trigger_add)
    ImageView ivTriggerAdd;
    @BindView(R.id.layout_boundary_condition)
    RelativeLayout layoutBoundaryCondition;
    @BindView(R.id.tv_no_boundary)
    TextView tvNoBoundary;
    @BindView(R.id.iv_boundary_add)
    ImageView ivBoundaryAdd;
    @BindView(R.id.layout_boundary_condition_content)
    RelativeLayout layoutBoundaryConditionContent;
    @BindView(R.id.tv_no_action)
    TextView tvNoAction;
    @BindView(R.id.iv_action_add)
    ImageView ivActionAdd;
    @BindView(R.id.layout_action_content)
    RelativeLayout layoutActionContent;
    @BindView(R.id.layout_action_add)
    LinearLayout layoutActionAdd;
    @BindView(R.id.layout_scene_icon)
    LinearLayout layoutSceneIcon;
    @BindView(R.id.iv_scene_icon)
    ImageView ivSceneIcon;
    @BindView(R.id.action_divider)
    View actionDivider;
    @BindView(R.id.title_boundary_condition)
    LinearLayout titleBoundaryCondition;
    /**
     * Holds at most one trigger, because its only insertion, in the AutoTrigger event handler,
     * clears the list first.
     */
    private final List<AutoTrigger> triggers = new ArrayList<>();
    /**
     * Holds at most one boundary condition, for the same reason: the AutoBoundary event handler
     * clears the list before adding.
     */
    private final List<AutoBoundary> boundaries = new ArrayList<>();
    /**
     * Actions in display order. Indexes here must match the adapter positions later stored in
     * mEditPos, because an edit event overwrites the entry at that index.
     */
    private final List<SceneAction> actions = new ArrayList<>();
    /**
     * Maps a device ID to the property names already used by the trigger, the boundary and the
     * device actions. collatingData rebuilds it, and it is passed to every type picker.
     */
    private final HashMap<String, List<String>> usedProperties = new HashMap<>();
    /**
     * IDs of scenes run by "action/scene/trigger" actions, rebuilt by collatingData for the action
     * picker.
     */
    private final List<String> usedManuals = new ArrayList<>();
    /**
     * IDs of automations switched by "action/automation/setSwitch" actions, rebuilt by
     * collatingData for the action picker.
     */
    private final List<String> usedAutos = new ArrayList<>();
    /**
     * Fields from protocol frames whose type contains DOWN. ScreeningProtocol fills it, and it is
     * searched when a device action is edited.
     */
    private final List<FieldInfoSh> actionFieldInfoList = new ArrayList<>();
    /**
     * Fields from frames whose type contains UP and that are flagged for IFTTT. It is searched
     * when editing both triggers and boundaries.
     */
    private final List<FieldInfoSh> triggerFieldInfoList = new ArrayList<>();
    private final String type = "";
    private AutoTriggerAdapter triggerAddAdapter;
    private AutoBoundaryAdapter boundaryAddAdapter;
    private SceneActionAdapter actionAddAdapter;
    private StandardDialog.Builder saveDialog;
    private StandardDialog.Builder deleteDialog;
    /**
     * Icon URL sent to addScene. It starts empty, is first set from the first picture list entry,
     * and is replaced by the icon picker event.
     */
    private String sceneIcon = "";
    /**
     * Item whose tap last requested a device protocol. ScreeningProtocol checks its runtime type
     * to decide which editor extras to build.
     */
    private Object mChoseItem;
    /**
     * Adapter position of that tapped item; it is copied into mEditPos only when the item is an
     * action.
     */
    private int mPos;
    /**
     * Scene type code passed to addScene, either "0" or "3", set by the scene-type event. While it
     * is null, saving is refused.
     */
    private String mSceneType;
    /**
     * Index in actions that the next edit event overwrites. It is set whenever an action editor is
     * opened.
     */
    private int mEditPos;

    @Override
    protected SceneAddPresenter getPresenter() {
        return new SceneAddPresenter(mActivity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scene_add;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initView() {
        // Registers with ActivityStackUtil; onDestroy removes it again.
        ActivityStackUtil.getInstance().addActivity1(this);
        barTitle.setText("新建场景");
        etSceneName.setHint("请输入场景名称");//设置hint
        barRight.setText("保存");
        // The length filter caps the scene name at 6 characters, in addition to the other filter
        // in the array.
        etSceneName.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(6)});

        etSceneName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the name field has text.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);

                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        // Without this registration, results posted by the picker screens never reach the
        // onEventMainThread handlers. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        rvTrigger.setLayoutManager(new NoVerticalScrollLinearLayoutManager(this));
        triggerAddAdapter = new AutoTriggerAdapter(this);
        // One delete dialog builder serves all three lists. Each long-press therefore sets the
        // positive button again, so confirming acts on the list that was pressed.
        triggerAddAdapter.setLongClickListener(autoTrigger -> {
            deleteDialog.setPositiveButton((dialog, which) -> {
                dialog.dismiss();
                // Removing the single trigger resets the trigger card to its empty state. Existing
                // boundaries are kept, and the boundary section is made visible again.
                triggers.clear();
                triggerAddAdapter.addRefreshData(triggers);
                //清空后 显示加号和提示
                tvNoTrigger.setVisibility(View.VISIBLE);
                layoutTriggerContent.setVisibility(View.GONE);
                ivTriggerAdd.setVisibility(View.VISIBLE);

                layoutBoundaryCondition.setVisibility(View.VISIBLE);

            });
            deleteDialog.create().show();

        });

        // A timer trigger opens the time picker directly with the item. A device property or event
        // trigger instead goes through the protocol lookup first.
        triggerAddAdapter.setShortClickListener((item, pos) -> {
            String uri = item.getUri();
            if ("trigger/timer".equals(uri)) {
                Intent timerIntent = new Intent();
                timerIntent.setClass(mActivity, TimeChoseActivity.class);
                timerIntent.putExtra("origin", "edit");
                timerIntent.putExtra("data", item);
                startActivity(timerIntent);

            } else if ("trigger/device/property".equals(uri) || "trigger/device/event".equals(uri)) {
                TriggerParams params = item.getParams();
                ArrayList<String> deviceList = new ArrayList<>();
                deviceList.add(params.getDeviceId());
                mChoseItem = item;
                mPos = pos;
                // The editor opens only once the protocol result reaches ScreeningProtocol, which
                // relies on the mChoseItem and mPos values set just above.
                mPresenter.getDeviceProtocol(deviceList);
            }
        });
        rvTrigger.setAdapter(triggerAddAdapter);

        rvBoundary.setLayoutManager(new NoVerticalScrollLinearLayoutManager(this));
        boundaryAddAdapter = new AutoBoundaryAdapter(this);
        // Long-pressing the boundary clears the one boundary and restores the add icon and hint.
        boundaryAddAdapter.setLongClickListener(() -> {
            deleteDialog.setPositiveButton((dialog, which) -> {
                dialog.dismiss();
                boundaries.clear();
                boundaryAddAdapter.addRefreshData(boundaries);
                //清空后 显示加号和提示
                tvNoBoundary.setVisibility(View.VISIBLE);
                ivBoundaryAdd.setVisibility(View.VISIBLE);
                layoutBoundaryConditionContent.setVisibility(View.GONE);

            });
            deleteDialog.create().show();

        });
        // A time-range boundary opens the time-slot picker with the item; a device property
        // boundary goes through the protocol lookup, like triggers.
        boundaryAddAdapter.setShortClickListener((item, pos) -> {
            String uri = item.getUri();
            if (uri.equals("condition/timeRange")) {
                //邊界條件-具體時間段
                Intent timeIntent = new Intent();
                timeIntent.putExtra("origin", "edit");
                timeIntent.putExtra("data", item);
                timeIntent.setClass(mActivity, TimeSlotChoseActivity.class);
                startActivity(timeIntent);
            } else if (uri.equals("condition/device/property")) {
                BoundaryParams params = item.getParams();
                ArrayList<String> deviceList = new ArrayList<>();
                deviceList.add(params.getDeviceId());
                mChoseItem = item;
                mPos = pos;
                mPresenter.getDeviceProtocol(deviceList);
            }
        });
        rvBoundary.setAdapter(boundaryAddAdapter);

        rvAction.setLayoutManager(new NoVerticalScrollLinearLayoutManager(this));
        actionAddAdapter = new SceneActionAdapter(this);
        actionAddAdapter.setLongClickListener((action) -> {
            deleteDialog.setPositiveButton((dialog, which) -> {
                dialog.dismiss();
                // Only the pressed action is removed. The empty-state hint and add icon come back
                // once the last action is gone.
                actions.remove(action);
                actionAddAdapter.addRefreshData(actions);
                if (actions.size() == 0) {
                    //没数据时 显示加号和提示
                    tvNoAction.setVisibility(View.VISIBLE);
                    ivActionAdd.setVisibility(View.VISIBLE);
                    layoutActionContent.setVisibility(View.GONE);
                }
            });
            deleteDialog.create().show();

        });
        actionAddAdapter.setShortClickListener((item, pos) -> {
            String uri = item.getUri();
            // A device property action goes through the protocol lookup. An automation switch
            // action opens AutoSwitchActivity directly instead.
            if ("action/device/setProperty".equals(uri)) {

                ActionParams params = item.getParams();
                ArrayList<String> deviceList = new ArrayList<>();
                deviceList.add(params.getDeviceId());
                mChoseItem = item;
                mPos = pos;
                mPresenter.getDeviceProtocol(deviceList);
            } else if ("action/automation/setSwitch".equals(uri)) {
                Intent autoSwitchIntent = new Intent();
                autoSwitchIntent.putExtra("sceneAction", item);
                autoSwitchIntent.putExtra("origin", "edit");
                autoSwitchIntent.setClass(mActivity, AutoSwitchActivity.class);
                startActivity(autoSwitchIntent);
                // Remembers the tapped position so that a later edit event replaces this entry
                // rather than appending.
                mEditPos = pos;
            }

        });

        // Requests the icon list; showIcons takes its first entry as the default icon.
        mPresenter.getPictureList();
        rvAction.setAdapter(actionAddAdapter);

        // Leave-confirmation dialog for the back button when unsaved input exists.
        saveDialog = new StandardDialog.Builder(mActivity,
                "",
                "您还有未保存数据，确定离开？",
                "取消", "确定",
                0)
                .setCancelButton((dialog, which) -> dialog.dismiss())
                .setPositiveButton((dialog, which) -> {
                    finish();

                });

        // Delete dialog is created with only a cancel action; the long-press handlers supply the
        // positive action each time.
        deleteDialog = new StandardDialog.Builder(mActivity,
                "",
                "确定删除？",
                "取消", "确定",
                0)
                .setCancelButton((dialog, which) -> dialog.dismiss());

    }

    @Override
    public void ScreeningProtocol(List<DeviceProtocolInfoSh> list) {
        // Both lists are cleared so that fields from an earlier device lookup cannot match the
        // item being edited now.
        actionFieldInfoList.clear();
        triggerFieldInfoList.clear();
        //根据指令类型分组
        for (DeviceProtocolInfoSh deviceProtocolInfo : list) {
            Map<String, ProtocolInfoSh> protocolInfoMap = deviceProtocolInfo.getProtocol();
            Set<String> keys = protocolInfoMap.keySet();
            for (String key : keys) {
                ProtocolInfoSh protocolInfo = protocolInfoMap.get(key);
                String frameType = protocolInfo.getFrameType();
                // A frame type containing UP supplies fields for triggers and boundaries; one
                // containing DOWN supplies action fields. A type containing both strings feeds
                // both lists.
                if (frameType.contains("UP")) {
                    List<FieldInfoSh> fieldInfoList = protocolInfo.getFields();
                    for (int i = 0; i < fieldInfoList.size(); i++) {
                        FieldInfoSh fieldInfo = fieldInfoList.get(i);
                        // 只收集用于 IFTTT 的 FieldInfo 字段
                        if (fieldInfo.isUsedForIFTTT()) {
                            // Stamps the parent protocol's cmdId onto the field, so the editor
                            // lookup below can match on command and property name together.
                            fieldInfo.setCmdId(protocolInfo.getCmdId());
                            triggerFieldInfoList.add(fieldInfo);
                        }
                    }
                }
                if (frameType.contains("DOWN")) {
                    List<FieldInfoSh> fieldInfoList = protocolInfo.getFields();
                    for (int i = 0; i < fieldInfoList.size(); i++) {
                        FieldInfoSh fieldInfo = fieldInfoList.get(i);
                        fieldInfo.setCmdId(protocolInfo.getCmdId());
                        actionFieldInfoList.add(fieldInfo);
                    }
                }
            }

        }

        // The item's runtime type picks the editor setup: trigger, boundary or action.
        if (mChoseItem instanceof AutoTrigger) {
            Intent triggerIntent = new Intent();
            AutoTrigger choseItem = (AutoTrigger) mChoseItem;
            TriggerParams params = choseItem.getParams();

            String propertyName = params.getPropertyName();
            String cmdId = params.getCmdId();
            // Each match overwrites the "filedInfo" extra, so when several fields share cmdId and
            // name the last one wins. With no match, the editor gets no field extra at all.
            for (FieldInfoSh fieldInfo : triggerFieldInfoList) {
                if ((fieldInfo.getCmdId()).equals(cmdId) && propertyName.equals(fieldInfo.getName())) {
                    triggerIntent.putExtra("filedInfo", fieldInfo);
                }
            }

            triggerIntent.setClass(mActivity, DeviceActionStatusActivity.class);
            triggerIntent.putExtra("origin", "edit");
            triggerIntent.putExtra("autoTrigger", choseItem);
            triggerIntent.putExtra("deviceName", params.getDeviceName());
            triggerIntent.putExtra("conditionType", "trigger");
            triggerIntent.putExtra("extDevId", params.getDeviceId());
            triggerIntent.putExtra("devicePic", params.getDevicePic());
            triggerIntent.putExtra("deviceRoomName", params.getRoomName());
            startActivity(triggerIntent);
        } else if (mChoseItem instanceof AutoBoundary) {
            AutoBoundary choseItem = (AutoBoundary) mChoseItem;
            BoundaryParams params = choseItem.getParams();
            Intent boundaryIntent = new Intent();

            String propertyName = params.getPropertyName();
            String cmdId = params.getCmdId();
            // Boundaries are matched against the same UP-frame field list used for triggers.
            for (FieldInfoSh fieldInfo : triggerFieldInfoList) {
                if ((fieldInfo.getCmdId()).equals(cmdId) && propertyName.equals(fieldInfo.getName())) {
                    boundaryIntent.putExtra("filedInfo", fieldInfo);
                }
            }

            boundaryIntent.setClass(mActivity, DeviceActionStatusActivity.class);
            boundaryIntent.putExtra("origin", "edit");
            boundaryIntent.putExtra("autoBoundary", choseItem);
            boundaryIntent.putExtra("deviceName", params.getDeviceName());
            boundaryIntent.putExtra("conditionType", "boundary");
            boundaryIntent.putExtra("extDevId", params.getDeviceId());
            boundaryIntent.putExtra("devicePic", params.getDevicePic());
            boundaryIntent.putExtra("deviceRoomName", params.getRoomName());
            startActivity(boundaryIntent);

        } else if (mChoseItem instanceof SceneAction) {
            SceneAction choseItem = (SceneAction) mChoseItem;
            Intent actionIntent = new Intent();
            ActionParams params = choseItem.getParams();

            String propertyName = params.getPropertyName();

            // For actions the command ID is read from the propertyItems map under "cmdId", not
            // from a dedicated getter.
            String cmdId = params.getPropertyItems().get("cmdId");

            for (FieldInfoSh fieldInfo : actionFieldInfoList) {
                if ((fieldInfo.getCmdId()).equals(cmdId) && propertyName.equals(fieldInfo.getName())) {
                    actionIntent.putExtra("filedInfo", fieldInfo);
                }
            }
            actionIntent.putExtra("sceneAction", choseItem);
            actionIntent.putExtra("origin", "edit");
            actionIntent.putExtra("deviceName", params.getDeviceName());
            actionIntent.putExtra("conditionType", "action");
            actionIntent.putExtra("extDevId", params.getDeviceId());
            actionIntent.putExtra("devicePic", params.getDevicePic());
            actionIntent.putExtra("deviceRoomName", params.getRoomName());
            actionIntent.setClass(mActivity, DeviceActionStatusActivity.class);
            startActivity(actionIntent);
            // Copies the tapped position so that the resulting edit event replaces this action in
            // place.
            mEditPos = mPos;
        }
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showIcons(List<SelectPictureInfo> data) {
        // An empty picture list leaves sceneIcon empty and the image unchanged.
        if (data.size() > 0) {
            sceneIcon = data.get(0).getPictureUrl();
            Glide.with(mActivity)
                    .load(sceneIcon)
                    .into(ivSceneIcon);
        }
    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Presenter errors are surfaced as a short toast.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.bar_back,
            R.id.bar_right,
            R.id.tv_no_trigger,
            R.id.iv_trigger_add,
            R.id.tv_no_boundary,
            R.id.iv_boundary_add,
            R.id.iv_action_add,
            R.id.tv_no_action,
            R.id.iv_delete,
            R.id.layout_scene_icon})
    public void onViewClicked(View view) {
        // One intent is shared by all picker cases; each case sets its own target class and
        // extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bar_back:
                //判断所有的输入框和触发条件、执行动作等四个字段中是否有输入内容
                if (etSceneName.getText().toString().isEmpty() && triggers.size() <= 0
                        && boundaries.size() <= 0 && actions.size() <= 0) {
                    finish();
                    break;
                }
                // The positive button is set again here so that confirming dismisses the dialog
                // before finishing.
                saveDialog.setPositiveButton((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
                saveDialog.create().show();
                break;
            case R.id.bar_right:
                String sceneName = etSceneName.getText().toString();
                // Checks run in order: name, then scene type, then the lists required by that
                // type; the first failure shows a toast and stops the save.
                if (sceneName.length() <= 0) {
                    ToastUtils.showShort("请输入场景名称");
                    return;
                }

                if ("manual".equals(type)) {
                    if (sceneIcon == null || "".equals(sceneIcon)) {
                        ToastUtils.showShort("请选择场景图标");
                        return;
                    }
                } else if ("auto".equals(type)) {

                }

                // mSceneType stays null until an EventSceneTypeToSceneAdd with type 1 or 2
                // arrives.
                if (mSceneType == null) {
                    Toast.makeText(mActivity, "请选择触发条件", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Type "3" needs both an action and a trigger, while type "0" needs only an
                // action. For example, type "0" with one action and no trigger passes on to
                // addScene.
                if (mSceneType.equals("3")) {
                    if (actions.size() == 0) {
                        Toast.makeText(mActivity, "请选择执行动作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (triggers.size() == 0) {
                        Toast.makeText(mActivity, "请选择触发条件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (mSceneType.equals("0")) {
                    if (actions.size() == 0) {
                        Toast.makeText(mActivity, "请选择执行动作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                mPresenter.addScene(sceneName, sceneIcon, triggers, boundaries, actions, mSceneType);
                break;
            case R.id.tv_no_trigger:
            case R.id.iv_trigger_add:
                // Used properties are rebuilt first, so the trigger picker sees the current
                // selections.
                collatingData();
                intent.setClass(mActivity, TriggerTypeChoseActivity.class);
                intent.putExtra("usedProperties", usedProperties);
                startActivity(intent);
                break;
            case R.id.tv_no_boundary:
                collatingData();
                // A boundary can be added only after a trigger exists; the first trigger's URI
                // goes to the boundary picker as triggerType.
                if (triggers.size() == 0) {
                    Toast.makeText(mActivity, "请先选择触发条件", Toast.LENGTH_SHORT).show();
                    return;
                }
                String triggerType = triggers.get(0).getUri();
                intent.putExtra("usedProperties", usedProperties);
                intent.setClass(mActivity, BoundaryTypeChoseActivity.class);
                intent.putExtra("triggerType", triggerType);
                startActivity(intent);
                break;
            case R.id.iv_boundary_add:
                collatingData();
                // Same rule as the hint text above: no trigger means no boundary picker.
                if (triggers.size() == 0) {
                    Toast.makeText(mActivity, "请先选择触发条件", Toast.LENGTH_SHORT).show();
                    return;
                }
                String tType = triggers.get(0).getUri();
                intent.setClass(mActivity, BoundaryTypeChoseActivity.class);
                intent.putExtra("usedProperties", usedProperties);
                intent.putExtra("triggerType", tType);
                startActivity(intent);
                break;
            case R.id.tv_no_action:
            case R.id.iv_action_add:
                // The action picker gets all three used-item collections; the lists are cast to
                // Serializable to go into the intent.
                collatingData();
                intent.putExtra("usedProperties", usedProperties);
                intent.putExtra("usedManuals", (Serializable) usedManuals);
                intent.putExtra("usedAutos", (Serializable) usedAutos);
                intent.setClass(mActivity, ActionTypeChoseActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged, which hides this button again.
                etSceneName.setText("");
                break;
            case R.id.layout_scene_icon:
                // The icon picker reports its choice back through an EventSceneIconToScene event.
                IntentUtil.startnofinish(mActivity, SceneIconActivity.class);
                break;
            default:
                break;
        }
    }

    //整理已使用的设备属性、手动场景和自动场景
    private void collatingData() {
        // All three collections are emptied and then rebuilt from the current trigger, boundary
        // and actions.
        usedAutos.clear();
        usedManuals.clear();
        usedProperties.clear();
        if (triggers.size() > 0) {
            // Only index 0 is read, since triggers and boundaries each hold at most one entry.
            AutoTrigger trigger = triggers.get(0);
            String uri = trigger.getUri();
            if ("trigger/device/property".equals(uri) || "trigger/device/event".equals(uri)) {
                TriggerParams params = trigger.getParams();
                List<String> propertyList = new ArrayList<>();
                propertyList.add(params.getPropertyName());
                usedProperties.put(params.getDeviceId(), propertyList);
            }
        }
        if (boundaries.size() > 0) {
            AutoBoundary boundaryData = boundaries.get(0);
            String boundaryUri = boundaryData.getUri();
            if ("condition/device/property".equals(boundaryUri)) {
                BoundaryParams params = boundaryData.getParams();
                String id = params.getDeviceId();
                // Properties on the same device are merged. For example, trigger on D1 "a" and
                // boundary on D1 "b" give D1 mapped to [a, b].
                if (usedProperties.containsKey(id)) {
                    usedProperties.get(id).add(params.getPropertyName());
                } else {
                    List<String> propertyList = new ArrayList<>();
                    propertyList.add(params.getPropertyName());
                    usedProperties.put(params.getDeviceId(), propertyList);

                }
            }
        }
        if (actions.size() > 0) {
            // Every action is scanned, and duplicate property names are appended again rather than
            // skipped.
            for (SceneAction sceneActionData : actions) {
                String actionUri = sceneActionData.getUri();
                if ("action/device/setProperty".equals(actionUri)) {
                    ActionParams params = sceneActionData.getParams();
                    String id = params.getDeviceId();
                    if (usedProperties.containsKey(id)) {
                        usedProperties.get(id).add(params.getPropertyName());
                    } else {
                        List<String> propertyList = new ArrayList<>();
                        propertyList.add(params.getPropertyName());
                        usedProperties.put(params.getDeviceId(), propertyList);

                    }
                } else if ("action/scene/trigger".equals(actionUri)) {
                    ActionParams params = sceneActionData.getParams();
                    usedManuals.add(params.getId());
                } else if ("action/automation/setSwitch".equals(actionUri)) {
                    ActionParams params = sceneActionData.getParams();
                    usedAutos.add(params.getId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AutoTrigger trigger) {

        // A new trigger replaces any previous one, so the list keeps a single entry.
        triggers.clear();
        triggers.add(trigger);

        if (triggers.size() > 0) {
            triggerAddAdapter.addRefreshData(triggers);
            tvNoTrigger.setVisibility(View.GONE);
            //有数据时 隐藏加号和提示
            ivTriggerAdd.setVisibility(View.GONE);
            layoutTriggerContent.setVisibility(View.VISIBLE);
        } else {

            tvNoTrigger.setVisibility(View.VISIBLE);
            ivTriggerAdd.setVisibility(View.VISIBLE);
            layoutTriggerContent.setVisibility(View.GONE);
            ivBoundaryAdd.setVisibility(View.VISIBLE);
        }

        // Any boundary is discarded, because it was picked while BoundaryTypeChoseActivity had the
        // previous trigger's URI as triggerType.
        boundaries.clear();
        boundaryAddAdapter.addRefreshData(boundaries);
        //清空边界条件 显示加号和提示
        tvNoBoundary.setVisibility(View.VISIBLE);
        ivBoundaryAdd.setVisibility(View.VISIBLE);
        layoutBoundaryConditionContent.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(AutoBoundary boundary) {

        // A new boundary replaces the previous one.
        boundaries.clear();
        boundaries.add(boundary);

        if (boundaries.size() > 0) {
            boundaryAddAdapter.addRefreshData(boundaries);
            tvNoBoundary.setVisibility(View.GONE);
            //有数据时 隐藏加号和提示
            ivBoundaryAdd.setVisibility(View.GONE);
            layoutBoundaryConditionContent.setVisibility(View.VISIBLE);
        } else {

            tvNoBoundary.setVisibility(View.VISIBLE);
            ivBoundaryAdd.setVisibility(View.VISIBLE);
            layoutBoundaryConditionContent.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeviceStatusToAddOrUpdate deviceStatus) {

        // An edit overwrites the entry at mEditPos, which must be a valid index in actions;
        // otherwise the new action is appended.
        if (deviceStatus.getIsEdit()) {
            actions.set(mEditPos, deviceStatus.getSceneAction());
        } else {
            actions.add(deviceStatus.getSceneAction());
        }

        if (actions.size() > 0) {
            actionAddAdapter.addRefreshData(actions);
            //有数据时 隐藏提示
            tvNoAction.setVisibility(View.GONE);
            layoutActionContent.setVisibility(View.VISIBLE);
        } else {

            tvNoAction.setVisibility(View.VISIBLE);
            layoutActionContent.setVisibility(View.GONE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventSceneIconToScene scene) {

        // The picked icon replaces both the default icon URL and the shown image.
        sceneIcon = scene.getIconUrl();
        Glide.with(mActivity)
                .load(sceneIcon)
                .into(ivSceneIcon);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventSceneTypeToSceneAdd addType) {

        // Type 1 hides the boundary section and maps to "0"; type 2 shows it and maps to "3". Any
        // other value leaves both unchanged.
        int type = addType.getType();
        if (type == 1) {
            layoutBoundaryCondition.setVisibility(View.GONE);
            mSceneType = "0";
        } else if (type == 2) {
            layoutBoundaryCondition.setVisibility(View.VISIBLE);
            mSceneType = "3";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no further events are delivered after
        // destruction.
        EventBus.getDefault().unregister(this);
        // Matches the addActivity1 call in initView.
        ActivityStackUtil.getInstance().removeActivity1(this);
    }
}
