/*
 * Shows one device property and lets the user choose its value, then turns that choice into either
 * a trigger condition or a scene action and posts it on EventBus. initView reads the device and
 * property data from intent extras, then shows either a list of enumerated values or a seek bar
 * over the min to max range. Selection ends in submitValue, called from a list tap or from the
 * confirm button. submitValue builds a TriggerParamDeviceActionInfo when readType is "0" and a
 * SceneTaskDeviceActionInfo otherwise, posts it, and asks ActivityManagerUtils to finish the scene
 * screens.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.Enumeration;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.TriggerParamDeviceActionInfo;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Value of one device property picked in DeviceActionActivity: a trigger condition (readType "0",
 * with "gte"/"lte") or an action (readType "1"). An enumerated property is picked from its values,
 * any other from its range by step (whole numbers without a step). The result goes out as the
 * events DeviceActionForDetailActivity sends, and the screens of the pick close.
 */
public class DeviceActionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The "greater" and "less" buttons; the chosen one is drawn filled by showOperator.
     */
    private TextView more;
    private TextView less;
    /**
     * Holds the value the confirm button submits, kept in step with the seek bar.
     */
    private TextView curryValue;
    /**
     * "0" builds a trigger condition and shows the comparison row; any other value builds an
     * action.
     */
    private String readType = "";
    /**
     * All of these are overwritten from intent extras in initView, so a missing extra leaves null
     * rather than "". step stays null when no step is sent, and the range is then read as whole
     * numbers.
     */
    private String device_Name = "", uuid = "", property = "", property_Desc = "", cmdId = "",
            room_Name = "", productSn = "", device_Img = "", minValue = "", maxValue = "", step;
    /**
     * Starts empty so that the size check in initView picks the range view when no enumeration
     * extra is given.
     */
    private List<Enumeration> enumeration = new ArrayList<>();
    /**
     * Only the more and less buttons change this, and only the confirm path reads it; an
     * enumerated pick always sends "eq".
     */
    private String operator = "gte";

    @Override
    protected int getLayout() {
        return R.layout.device_action_for_detail_zje_activity;
    }

    @Override
    protected void initView() {
        // Registered so that finishZjeSceneActivity after a submit includes this screen.
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(this);
        ZActionBar bar = (ZActionBar) findViewById(R.id.bar);
        bar.setTitleName("状态列表");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        device_Name = getIntent().getStringExtra("device_Name");
        uuid = getIntent().getStringExtra("uuid");
        readType = getIntent().getStringExtra("readType");
        maxValue = getIntent().getStringExtra("maxValue");
        minValue = getIntent().getStringExtra("minValue");
        property = getIntent().getStringExtra("property");
        property_Desc = getIntent().getStringExtra("propertydesc");
        cmdId = getIntent().getStringExtra("cmdId");
        room_Name = getIntent().getStringExtra("room_Name");
        productSn = getIntent().getStringExtra("productSn");
        device_Img = getIntent().getStringExtra("device_Img");
        step = getIntent().getStringExtra("step");
        // Checked before the cast so that a missing extra keeps the empty default list instead of
        // null.
        if (getIntent().getSerializableExtra("enumeration") != null) {
            enumeration = (List<Enumeration>) getIntent().getSerializableExtra("enumeration");
        }

        more = (TextView) findViewById(R.id.more);
        less = (TextView) findViewById(R.id.less);
        curryValue = (TextView) findViewById(R.id.curry_value);
        ((TextView) findViewById(R.id.title)).setText(property_Desc);
        // The comparison row only matters for trigger conditions, so it is hidden for actions.
        findViewById(R.id.judge_ly).setVisibility("0".equals(readType) ? View.VISIBLE : View.GONE);
        LinearLayout maxMin = (LinearLayout) findViewById(R.id.max_min);
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        more.setOnClickListener(this);
        less.setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        findViewById(R.id.button_sure).setOnClickListener(this);
        // Called once before any click, so that the default "gte" is drawn as selected.
        showOperator();

        if (enumeration.size() > 0) {
            maxMin.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            DeviceActionForDetailAdapter adapter = new DeviceActionForDetailAdapter(mActivity);
            recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
            recycleView.setAdapter(adapter);
            // The int passed in is the tapped row's index in enumeration, since the same list is
            // handed to the adapter below.
            adapter.setListener(new DeviceActionForDetailAdapter.DeviceActionForDetailListener() {
                @Override
                public void submit(int value) {
                    Enumeration picked = enumeration.get(value);
                    // For example, a value of 1 with desc "on" is submitted as "1", with the
                    // suffix "：on", property type "1" and operator "eq".
                    submitValue(picked.getValue() + "", "：" + picked.getDesc(), "1", "eq");
                }
            });
            // The list is loaded after the listener is set, so every row that can be tapped
            // already has a handler.
            adapter.addRefreshData(enumeration);
        } else {
            maxMin.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.min_value1)).setText(minValue);
            ((TextView) findViewById(R.id.max_value1)).setText(maxValue);
            // Shows minValue to match bar position 0, so confirming without moving the bar submits
            // the minimum.
            curryValue.setText(minValue);
            SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar);
            // Without a step, the bar gets one position per integer: min 16 and max 30 give a max
            // of 14, and position 4 maps to "20". Both bounds must then parse as integers.
            if (step == null) {//无步长，按整数取值
                seekBar.setMax(Integer.parseInt(maxValue) - Integer.parseInt(minValue));
            } else {
                // With a step, each bound is divided by the step and rounded down, and the max is
                // the difference of the two: min 0.5, max 3.0 and step 0.5 give 6 - 1 = 5
                // positions past the start, covering 0.5 to 3.0.
                seekBar.setMax(new BigDecimal(maxValue).divide(new BigDecimal(step), 0, RoundingMode.DOWN).intValue()
                        - new BigDecimal(minValue).divide(new BigDecimal(step), 0, RoundingMode.DOWN).intValue());
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The text is recomputed from the position on every change, whether the change
                    // came from the user or from code.
                    curryValue.setText(valueAt(i));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    /**
     * The value at a bar position: minValue + i, or minValue + i * step shown with as many
     * decimals as the step has (min 0.5, step 0.5, position 3 gives "2.0").
     */
    String valueAt(int i) {
        // Mirrors the integer branch used for the bar range in initView.
        if (step == null) {
            return (Integer.parseInt(minValue) + i) + "";
        }
        // The decimal count comes from DeviceActionForDetailActivity.getNumberDecimalDigits
        // applied to the step string.
        int x = DeviceActionForDetailActivity.getNumberDecimalDigits(step);
        // Builds "#0" for zero decimals or "#0." followed by one "0" per decimal: two decimals
        // give "#0.00", and 2.5 is then shown as "2.50".
        StringBuilder pattern = new StringBuilder(x == 0 ? "#0" : "#0.");
        for (int j = 0; j < x; j++) {
            pattern.append("0");
        }
        // Computed in double from minValue, so the result is formatted to the pattern's digits
        // before it is shown.
        return new DecimalFormat(pattern.toString()).format(Double.parseDouble(minValue) + i * Double.parseDouble(step));
    }

    /**
     * The selected operator's button gets the filled background with white text; the other gets
     * the outlined background with gray2 text.
     */
    private void showOperator() {
        boolean gte = "gte".equals(operator);
        more.setBackground(ContextCompat.getDrawable(mActivity, gte ? R.drawable.all_round_light_blue_small : R.drawable.all_round_light_blue_small_stroke));
        more.setTextColor(ContextCompat.getColor(mActivity, gte ? R.color.white : R.color.gray2));
        less.setBackground(ContextCompat.getDrawable(mActivity, gte ? R.drawable.all_round_light_blue_small_stroke : R.drawable.all_round_light_blue_small));
        less.setTextColor(ContextCompat.getColor(mActivity, gte ? R.color.gray2 : R.color.white));
    }

    @Override
    public void onClick(View view) {
        // Branches on the clicked view's id; any other id is ignored.
        int id = view.getId();
        if (id == R.id.more) {
            operator = "gte";
            showOperator();
        } else if (id == R.id.less) {
            operator = "lte";
            showOperator();
        } else if (id == R.id.button_cancel) {
            finish();
        } else if (id == R.id.button_sure) {
            // Submits the text on screen, that is, the last valueAt result or the initial
            // minValue.
            String value = curryValue.getText().toString().trim();
            // For example, with "lte" and a value of 20, the suffix becomes "< 20" and the
            // property type "0"; for an action, the suffix is replaced in submitValue.
            submitValue(value, ("gte".equals(operator) ? "> " : "< ") + value, "0", operator);
        }
    }

    /**
     * Posts the condition (readType "0") or the action with the value; descSuffix follows the
     * property's description in the shown text.
     */
    private void submitValue(String value, String descSuffix, String propertyType, String op) {
        // A condition compares left (the property) with right (the value) using op.
        if ("0".equals(readType)) {
            TriggerParamDeviceActionInfo info = new TriggerParamDeviceActionInfo();
            info.setDevice_Name(device_Name);
            info.setRoom_Name(room_Name);
            info.setDevTid(uuid);
            info.setCmdId(cmdId);
            info.setLeft(property);
            info.setOperator(op);
            info.setProperty_Type(propertyType);
            info.setProductSn(productSn);
            info.setProductPic(device_Img);
            info.setProperty_Desc(property_Desc);
            info.setRight(value);
            info.setDesc(property_Desc + descSuffix);
            EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger(info));
        } else {
            // An action sends cmdId and property mapped to the value in cmdArgs, together with the
            // device and display fields.
            SceneTaskDeviceActionInfo info = new SceneTaskDeviceActionInfo();
            info.getCmdArgs().put("cmdId", cmdId);
            info.getCmdArgs().put(property, value);
            info.setDevice_Name(device_Name);
            info.setRoom_Name(room_Name);
            info.setDevTid(uuid);
            info.setProperty(property);
            // Only the enumerated path ("eq") keeps the given suffix; a range action shows "："
            // plus the value, dropping the "> " or "< " prefix built in onClick.
            info.setDesc(property_Desc + ("eq".equals(op) ? descSuffix : "：" + value));
            info.setType(1);
            info.setCmdId(cmdId);
            info.setProperty_Type(propertyType);
            info.setProperty_Desc(property_Desc);
            info.setProductPic(device_Img);
            info.setProductSn(productSn);
            EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(info));
        }
        // Runs after the post, so the event is sent before the screens are finished.
        ActivityManagerUtils.getAppManager().finishZjeSceneActivity();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the work is done in the activity itself.
        return null;
    }

    @Override
    protected void initEventAndData() {

    }
}
