/*
 * Lets the user pick one property of a single device to use in a scene as a trigger, boundary or
 * action. initView reads the device details and the map of already-used properties from the
 * launching intent, then initEventAndData asks the presenter for the device's protocol. The result
 * comes back through showDeviceActions, which flattens the protocol fields into one list filtered
 * by frame direction and condition type, marks fields already in use and hands the list to the
 * adapter. Tapping a row that is not marked opens DeviceActionStatusActivity with that field.
 * While alive, the activity is registered in ActivityStackUtil.
 */
package com.zy.mcc.ui.scene.device;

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
import com.zy.mcc.bean.DeviceProtocolInfoSh;
import com.zy.mcc.bean.FieldInfoSh;
import com.zy.mcc.bean.ProtocolInfoSh;
import com.zy.mcc.ui.scene.ActivityStackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：选择设备的状态属性页面
 */
public class DeviceActionActivity extends BaseActivity<DeviceActionPresenter> implements DeviceActionContact.View, DeviceActionAdapter.OnActionSelectListener {

    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.rv_device_actions)
    RecyclerView rvDeviceActions;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tips)
    TextView tips;

    private String extDevId;
    private String deviceId;
    private String deviceName;
    private String devicePic;
    private String deviceRoomName;
    private String conditionType;
    /**
     * Names of this device's properties already used, or null when the usedProperties map has no
     * entry for extDevId.
     */
    private List<String> properties;
    private DeviceActionAdapter deviceActionAdapter;
    /**
     * One list instance that showDeviceActions clears and refills on each result.
     */
    private final List<FieldInfoSh> fieldInfoList = new ArrayList<>();

    @Override
    protected DeviceActionPresenter getPresenter() {
        return new DeviceActionPresenter(mActivity, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_device_action_chose;
    }

    @Override
    protected void initView() {
        barTitle.setText("设备动作选择");

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        extDevId = intent.getStringExtra("extDevId");
        deviceName = intent.getStringExtra("deviceName");
        devicePic = intent.getStringExtra("devicePic");
        deviceRoomName = intent.getStringExtra("deviceRoomName");
        conditionType = intent.getStringExtra("conditionType");

        // The launching screen must supply this map. It is keyed by extDevId, not deviceId.
        HashMap<String, List<String>> usedProperties = (HashMap<String, List<String>>) intent.getSerializableExtra("usedProperties");
        properties = usedProperties.get(extDevId);

        rvDeviceActions.setLayoutManager(new LinearLayoutManager(this));
        deviceActionAdapter = new DeviceActionAdapter(mActivity);
        rvDeviceActions.setAdapter(deviceActionAdapter);

        // Paired with removeActivity in onDestroy.
        ActivityStackUtil.getInstance().addActivity(this);
    }

    @Override
    protected void initEventAndData() {
        // The protocol is requested by extDevId, wrapped in a one-element list.
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(extDevId);
        mPresenter.getDeviceProtocol(deviceIds);
        deviceActionAdapter.setOnActionSelectListener(this);
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showError(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoData(String message) {

    }

    /**
     * Runs on the main thread once the presenter's request succeeds. A null list leaves the screen
     * unchanged.
     */
    @Override
    public void showDeviceActions(List<DeviceProtocolInfoSh> datas) {
        if (datas != null) {
            // Cleared first so a repeated result, such as after the presenter retries on a token
            // refresh, does not duplicate rows.
            fieldInfoList.clear();
            for (DeviceProtocolInfoSh deviceProtocolInfo : datas) {
                Map<String, ProtocolInfoSh> protocol = deviceProtocolInfo.getProtocol();
                for (String cmdId : protocol.keySet()) {
                    ProtocolInfoSh protocolInfo = protocol.get(cmdId);
                    String frameType = protocolInfo.getFrameType();

                    // Trigger and boundary both read fields from frame types containing "UP",
                    // keeping only those flagged for IFTTT. Action reads every field from frame
                    // types containing "DOWN".
                    if ("trigger".equals(conditionType)
                            || "boundary".equals(conditionType)) {
                        if (frameType.contains("UP")) {
                            List<FieldInfoSh> fields = protocolInfo.getFields();
                            for (int i = 0; i < fields.size(); i++) {
                                FieldInfoSh field = fields.get(i);
                                if (field.isUsedForIFTTT()) {
                                    // Example: with properties ["PowerSwitch"], a field named
                                    // PowerSwitch is marked checked, and the adapter dims it and
                                    // makes it unclickable.
                                    if (properties != null && properties.contains(field.getName())) {
                                        field.setChecked(true);
                                    }
                                    // Copies the protocol entry's command id onto the field, so
                                    // the field carries it when passed to the next screen.
                                    field.setCmdId(protocolInfo.getCmdId());
                                    fieldInfoList.add(field);
                                }
                            }
                        }
                    } else if ("action".equals(conditionType)) {
                        if (frameType.contains("DOWN")) {
                            List<FieldInfoSh> fields = protocolInfo.getFields();
                            for (int i = 0; i < fields.size(); i++) {
                                FieldInfoSh field = fields.get(i);
                                if (properties != null && properties.contains(field.getName())) {
                                    field.setChecked(true);
                                }
                                field.setCmdId(protocolInfo.getCmdId());
                                fieldInfoList.add(field);
                            }
                        }
                    }

                    // Runs after each protocol entry, so the empty view reflects the list size
                    // after the last entry. For "boundary" no empty text is set.
                    if (fieldInfoList.size() == 0) {
                        if ("trigger".equals(conditionType)) {
                            tips.setText("此设备暂无触发条件");
                            layoutEmpty.setVisibility(View.VISIBLE);
                        } else if ("action".equals(conditionType)) {
                            tips.setText("此设备暂无执行动作");
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                    }
                }
            }
            deviceActionAdapter.addRefreshData(fieldInfoList);
        }
    }

    @OnClick(R.id.bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActionSelect(FieldInfoSh fieldInfo) {
        Intent intent = new Intent(mActivity, DeviceActionStatusActivity.class);
        intent.putExtra("origin", "add");
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("conditionType", conditionType);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("extDevId", extDevId);
        intent.putExtra("devicePic", devicePic);
        intent.putExtra("deviceRoomName", deviceRoomName);
        intent.putExtra("deviceFields", fieldInfo);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
