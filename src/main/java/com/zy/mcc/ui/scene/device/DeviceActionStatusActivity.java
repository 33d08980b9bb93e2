/*
 * Lets the user pick the value of one device property for a scene trigger, condition or action.
 * initView reads the device, property and mode from the Intent; initEventAndData then shows either
 * a list of enumerated values or a seek bar for a numeric range, and in edit mode restores the
 * saved value. A tapped list item or the confirm button calls packingData, which builds the
 * matching scene object, posts it on EventBus and closes the whole selection flow through
 * ActivityStackUtil.
 */
package com.zy.mcc.ui.scene.device;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.ActionParams;
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.BoundaryParams;
import com.zy.mcc.bean.EnumerationSh;
import com.zy.mcc.bean.EventDeviceStatusToAddOrUpdate;
import com.zy.mcc.bean.FieldInfoSh;
import com.zy.mcc.bean.PropertyItemDesc;
import com.zy.mcc.bean.SceneAction;
import com.zy.mcc.bean.TriggerParams;
import com.zy.mcc.ui.scene.ActivityStackUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备动作的状态选择
 */
public class DeviceActionStatusActivity extends BaseActivity {


    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.rg_judge)
    RadioGroup rgJudge;
    @BindView(R.id.rv_device_status)
    RecyclerView rvDeviceStatus;
    @BindView(R.id.max_min_title)
    TextView maxMinTitle;
    @BindView(R.id.rb_greater)
    RadioButton tvMore;
    @BindView(R.id.rb_loewr)
    RadioButton tvLess;
    @BindView(R.id.tv_current_value)
    TextView tvCurrentValue;
    @BindView(R.id.tv_min_value)
    TextView tvMinValue;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_max_value)
    TextView tvMaxValue;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_max_min)
    LinearLayout layoutMaxMin;

    private String deviceName;

    private String devicePic;

    private String extDevId;

    /**
     * Holds "trigger", "boundary" or "action". It chooses which object packingData builds and
     * whether the compare radio group is shown. Any other value makes packingData post nothing.
     */
    private String conditionType;

    private String deviceRoomName;

    /**
     * Describes the property being set. When null, packingData returns at once and
     * initEventAndData shows neither the list nor the seek bar. In edit mode it is replaced by
     * editFiledInfo.
     */
    private FieldInfoSh fieldInfo;

    //大于等于
    private String mCompareType = ">=";//默认大于等于

    /**
     * Numeric value shown above the seek bar, kept as a number string. It is set to minValue on
     * create, or to the saved value on edit.
     */
    private String mCurrentValue;

    /**
     * "edit" makes initEventAndData restore the saved compare type and value, and makes an action
     * be posted with the edit flag set. The string is compared with equals on origin itself, so it
     * must be present in the Intent.
     */
    private String origin;

    /**
     * Saved objects passed in for edit mode and read only in initEventAndData. packingData
     * declares locals with the same names and builds fresh objects instead.
     */
    private SceneAction sceneAction;

    private AutoTrigger autoTrigger;

    private AutoBoundary autoBoundary;

    /**
     * Property description used in place of fieldInfo when editing.
     */
    private FieldInfoSh editFiledInfo;

    private DeviceStatusAdapter deviceStatusAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_status_chose;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        barTitle.setText("设备状态选择");
        rvDeviceStatus.setLayoutManager(new LinearLayoutManager(this));
        deviceStatusAdapter = new DeviceStatusAdapter(this);
        rvDeviceStatus.setAdapter(deviceStatusAdapter);
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        devicePic = intent.getStringExtra("devicePic");
        extDevId = intent.getStringExtra("extDevId");
        conditionType = intent.getStringExtra("conditionType");
        deviceRoomName = intent.getStringExtra("deviceRoomName");
        fieldInfo = (FieldInfoSh) intent.getSerializableExtra("deviceFields");
        editFiledInfo = (FieldInfoSh) intent.getSerializableExtra("filedInfo");
        origin = intent.getStringExtra("origin");
        sceneAction = (SceneAction) intent.getSerializableExtra("sceneAction");
        autoTrigger = (AutoTrigger) intent.getSerializableExtra("autoTrigger");
        autoBoundary = (AutoBoundary) intent.getSerializableExtra("autoBoundary");
        // Taps on enumerated values go to packingData with selectType 0, which sends an "=="
        // comparison with that value.
        deviceStatusAdapter.setOnStatusSelectListener(sh -> packingData(sh, 0));
        // Maps the checked radio button to the operator; any other id leaves mCompareType
        // unchanged. The listener also fires when initEventAndData calls setChecked in edit mode,
        // which sets the same value it just restored.
        rgJudge.setOnCheckedChangeListener((group, i) -> {
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            switch (checkedRadioButtonId) {
                case R.id.rb_greater:
                    mCompareType = ">=";
                    break;
                case R.id.rb_loewr:
                    mCompareType = "<=";
                    break;
            }
        });
        // Registers the screen so that finishAllActivity in packingData can close it together with
        // the earlier selection screens; onDestroy removes it again.
        ActivityStackUtil.getInstance().addActivity(this);
    }

    /**
     * 封装数据
     */
    private void packingData(EnumerationSh status, int selectType) {
        if (fieldInfo == null) {
            return;
        }
        // A trigger's URI depends on whether the property is a "property" or an "event". For any
        // other type the URI is left unset.
        if ("trigger".equals(conditionType)) {
            AutoTrigger autoTrigger = new AutoTrigger();
            String type = fieldInfo.getType();
            if (type.equals("property")) {//设备状态改变
                autoTrigger.setUri("trigger/device/property");
            } else if (type.equals("event")) {//设备事件发生
                autoTrigger.setUri("trigger/device/event");
            }
            TriggerParams params = new TriggerParams();
            params.setDeviceId(extDevId);
            params.setDevicePic(devicePic);
            params.setCmdId(fieldInfo.getCmdId());
            params.setPropertyName(fieldInfo.getName());
            // Enumerated values are always matched with "==" and keep their description for
            // display. Numeric values carry no description.
            if (selectType == 0) {
                //点击的枚举类型
                params.setCompareType("==");
                params.setCompareValue(status.getValue());
                params.setCompareValueDesc(status.getDesc());
            } else {
                params.setCompareType(mCompareType);
                params.setCompareValue(mCurrentValue);
            }
            params.setRoomName(deviceRoomName);
            params.setDeviceName(deviceName);
            params.setPropertyDesc(fieldInfo.getDesc());
            autoTrigger.setParams(params);
            EventBus.getDefault().post(autoTrigger);
            ActivityStackUtil.getInstance().finishAllActivity();
        } else if ("boundary".equals(conditionType)) {
            // A boundary always uses the property-condition URI. Otherwise its parameters match
            // the trigger branch.
            AutoBoundary autoBoundary = new AutoBoundary();
            autoBoundary.setUri("condition/device/property");
            BoundaryParams params = new BoundaryParams();
            params.setDeviceId(extDevId);
            params.setCmdId(fieldInfo.getCmdId());
            params.setDevicePic(devicePic);
            params.setPropertyName(fieldInfo.getName());
            if (selectType == 0) {
                //点击的枚举类型
                params.setCompareType("==");
                params.setCompareValue(status.getValue());
                params.setCompareValueDesc(status.getDesc());
            } else {
                params.setCompareType(mCompareType);
                params.setCompareValue(mCurrentValue);
            }
            params.setRoomName(deviceRoomName);
            params.setDeviceName(deviceName);
            params.setPropertyDesc(fieldInfo.getDesc());
            autoBoundary.setParams(params);
            EventBus.getDefault().post(autoBoundary);
            ActivityStackUtil.getInstance().finishAllActivity();
        } else if ("action".equals(conditionType)) {
            EventDeviceStatusToAddOrUpdate data = new EventDeviceStatusToAddOrUpdate();
            SceneAction sceneAction = new SceneAction();
            sceneAction.setUri("action/device/setProperty");
            ActionParams params = new ActionParams();
            params.setPropertyName(fieldInfo.getName());
            params.setDeviceId(extDevId);
            params.setDeviceName(deviceName);
            params.setDevicePic(devicePic);
            params.setRoomName(deviceRoomName);
            PropertyItemDesc desc = new PropertyItemDesc();
            // propertyItems maps the property name to the new value, plus a "cmdId" entry.
            // propertyNamesItems maps the same name to a display description with the value type
            // "enum" or "number".
            Map<String, Object> propertyItems = new HashMap<>();//设备属性
            if (selectType == 0) {
                //点击的枚举类型
                propertyItems.put(fieldInfo.getName(), status.getValue());
                propertyItems.put("cmdId", fieldInfo.getCmdId());
                desc.setValueName(status.getDesc());
                desc.setValueType("enum");
            } else {
                propertyItems.put(fieldInfo.getName(), mCurrentValue);
                propertyItems.put("cmdId", fieldInfo.getCmdId());
                desc.setValueType("number");
                desc.setValueName(mCurrentValue);
            }
            params.setPropertyItems(propertyItems);
            desc.setAbilityName(fieldInfo.getDesc());
            Map<String, PropertyItemDesc> propertyNamesItems = new HashMap<>();
            propertyNamesItems.put(fieldInfo.getName(), desc);
            params.setPropertyNamesItems(propertyNamesItems);
            sceneAction.setParams(params);
            // Both branches attach the same new action; only the edit flag differs, so the
            // receiver can tell whether to replace or add.
            if (origin.equals("edit")) {
                //编辑
                data.setIsEdit(true);
                data.setSceneAction(sceneAction);
            } else {
                data.setIsEdit(false);
                data.setSceneAction(sceneAction);
            }
            EventBus.getDefault().post(data);
            ActivityStackUtil.getInstance().finishAllActivity();
        }
    }

    @Override
    protected void initEventAndData() {
        // Relies on the extras read in initView. Comparison modes show the greater/less radio
        // group. In edit mode they restore the saved operator: anything other than ">=" checks the
        // "less" button. They also restore the saved value as a string.
        if ("trigger".equals(conditionType) || "boundary".equals(conditionType)) {
            rgJudge.setVisibility(View.VISIBLE);
            if (origin.equals("edit")) {
                if ("trigger".equals(conditionType)) {
                    TriggerParams params = autoTrigger.getParams();
                    mCompareType = params.getCompareType();
                    if (mCompareType.equals(">=")) {
                        tvMore.setChecked(true);
                    } else {
                        tvLess.setChecked(true);
                    }
                    mCurrentValue = params.getCompareValue().toString();
                    this.fieldInfo = editFiledInfo;
                } else if ("boundary".equals(conditionType)) {
                    BoundaryParams params = autoBoundary.getParams();
                    mCompareType = params.getCompareType();
                    if (mCompareType.equals(">=")) {
                        tvMore.setChecked(true);
                    } else {
                        tvLess.setChecked(true);
                    }
                    mCurrentValue = params.getCompareValue().toString();
                    this.fieldInfo = editFiledInfo;
                }
            }
        } else if ("action".equals(conditionType)) {
            // Actions set a value rather than compare one, so the operator choice is hidden. The
            // saved value is read back from propertyItems under the property name.
            rgJudge.setVisibility(View.GONE);
            if (origin.equals("edit")) {
                //编辑数据
                ActionParams params = sceneAction.getParams();
                String propertyName = params.getPropertyName();
                String s = params.getPropertyItems().get(propertyName).toString();
                this.fieldInfo = editFiledInfo;
                mCurrentValue = s;
            }
        }
        if (fieldInfo != null) {
            List<EnumerationSh> enumeration = fieldInfo.getEnumeration();
            // A property with no enumerated values is treated as numeric and edited with the seek
            // bar; otherwise its values are listed.
            if (enumeration == null || enumeration.size() == 0) {
                maxMinTitle.setText(fieldInfo.getDesc());
                //设置拖动条
                layoutMaxMin.setVisibility(View.VISIBLE);
                rvDeviceStatus.setVisibility(View.GONE);
                String maxValue = fieldInfo.getMaxValue();
                String minValue = fieldInfo.getMinValue();
                String step = fieldInfo.getStep();
                tvMaxValue.setText(maxValue);
                tvMinValue.setText(minValue);
                // Without a step, each seek bar unit is 1, so the maximum is max minus min. For
                // example, min 16 and max 30 give a maximum of 14, and an edited value of 20
                // restores progress 4.
                if (step == null) {
                    //数值增长步长默认为1(比如时间)
                    seekBar.setMax(Integer.parseInt(maxValue) - Integer.parseInt(minValue));
                    if (origin.equals("edit")) {
                        tvCurrentValue.setText(mCurrentValue);
                        int progress = Integer.parseInt(mCurrentValue) - Integer.parseInt(minValue);
                        seekBar.setProgress(progress);
                    } else {
                        tvCurrentValue.setText(minValue);
                        seekBar.setProgress(0);
                        mCurrentValue = minValue;
                    }
                } else {
                    // With a step, each unit is one step. For example, min 16, max 30 and step 0.5
                    // give 32 and 60, so the maximum is 28. An edited value of 20 gives (20 - 16)
                    // / 0.5 = progress 8.
                    double maxs = Double.parseDouble(fieldInfo.getMaxValue()) / Double.parseDouble(step);
                    double mins = Double.parseDouble(fieldInfo.getMinValue()) / Double.parseDouble(step);
                    seekBar.setMax((int) maxs - (int) mins);
                    if (origin.equals("edit")) {
                        tvCurrentValue.setText(mCurrentValue);
                        double progress = Double.parseDouble(mCurrentValue) - Integer.parseInt(minValue);
                        seekBar.setProgress((int) Math.round(progress / Double.parseDouble(step)));
                    } else {
                        tvCurrentValue.setText(minValue);
                        seekBar.setProgress(0);
                        mCurrentValue = minValue;
                    }
                }
                // Registered after the initial setProgress, so that call does not overwrite
                // mCurrentValue. Every later change, by the user or not, recomputes the value as
                // min + progress × step and shows it.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (step == null) {
                            //无步长
                            int value = Integer.parseInt(minValue);
                            // For example, min 16 and progress 4 give "20".
                            int subValue = value + progress;
                            mCurrentValue = String.valueOf(subValue);
                            tvCurrentValue.setText(mCurrentValue);
                        } else {
                            BigDecimal value = new BigDecimal(step).multiply(BigDecimal.valueOf(progress));
                            // For example, step 0.5, progress 3 and min 10 give "11.5"; a whole
                            // value such as 35 is stored as "35".
                            BigDecimal subValue = BigDecimal.valueOf(Integer.parseInt(minValue)).add(value);
                            mCurrentValue = subValue.stripTrailingZeros().toPlainString();
                            tvCurrentValue.setText(mCurrentValue);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            } else {
                // Enumerated properties show the tappable list instead of the seek bar. A tap
                // calls packingData directly, so no confirm step is needed.
                deviceStatusAdapter.addRefreshData(enumeration);
                layoutMaxMin.setVisibility(View.GONE);
                rvDeviceStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Back closes only this screen. Confirm sends the current numeric value with the chosen
     * operator through packingData with selectType 1.
     */
    @OnClick({R.id.bar_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.btn_confirm:
                packingData(null, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the screen from the shared stack so it is not kept after it closes.
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
