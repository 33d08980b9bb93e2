/*
 * Lets the user pick the value for one device property, either as a scene trigger condition or as
 * a scene action, and hands the result back to the scene editor. The activity reads the chosen
 * condition or action from the intent, fetches the product's protocol from the server, and finds
 * the field whose name matches that property. If the field lists enumerated values, the adapter
 * shows them as a list and a tap submits at once. Otherwise a seek bar covers the field's min to
 * max range, and the confirm button submits. Either way, the fields filled in getData are rebuilt
 * into a TriggerParamDeviceActionInfo or a SceneTaskDeviceActionInfo, posted on EventBus, and the
 * registered scene activities are finished.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceProtocolInfo;
import com.seltavex.iot.common.beaninfo.Enumeration;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger;
import com.seltavex.iot.common.beaninfo.FieldInfo;
import com.seltavex.iot.common.beaninfo.ProtocolInfo;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.TriggerParamDeviceActionInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state is shared through instance fields: initView fills readType and the incoming info
 * objects, getData fills the property, range and identity fields, and the click and adapter
 * handlers read them back to build the outgoing object.
 */
public class DeviceActionForDetailActivity extends BaseActivity {


    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.less)
    TextView less;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_sure)
    Button buttonSure;
    @BindView(R.id.judge_ly)
    LinearLayout judgeLy;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.curry_value)
    TextView curryValue;
    @BindView(R.id.min_value1)
    TextView minValue1;
    @BindView(R.id.max_value1)
    TextView maxValue1;
    @BindView(R.id.max_min)
    LinearLayout maxMin;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.stick)
    TextView stick;
    @BindView(R.id.bar)
    ZActionBar bar;

    /**
     * Shows the enumeration entries and reports a tapped entry's index through listener, which
     * ends in submitDataFromAdapter.
     */
    private DeviceActionForDetailAdapter adapter;
    /**
     * Comes from the "sceneTask" extra and is read only when readType is not "0"; the other info
     * object is then expected to be absent.
     */
    private SceneTaskDeviceActionInfo sceneTaskDeviceActionInfo;
    /**
     * Comes from the "triggerParam" extra and is read only when readType is "0".
     */
    private TriggerParamDeviceActionInfo triggerParamDeviceActionInfo;
    //区分是条件还是动作  0：条件   1：动作
    private   String readType = "";
    private String sceneType = "";
    /**
     * 区间值
     */
    private String minValue = "", maxValue = "";
    /**
     * 属性
     */
    private String property = "";
    /**
     * 视图上显示的属性描述
     */
    private String property_Desc = "",property_Value = "",
    productSn = "", productPic = "",device_Name = "",room_Name = "",
    devTid = "",cmdId = "",operator="",step = "";
    /**
     * Filled with addAll only when the matched field has no maxValue; submitDataFromAdapter
     * indexes it with the position the adapter reports.
     */
    private List<Enumeration> enumeration = new ArrayList<>();
    private String sceneId;

    /**
     * No presenter is used; the activity issues its own request in getData.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return  R.layout.device_action_for_detail_zje_activity;
    }

    /**
     * The intent is read before getData runs, because getData picks its info object by readType.
     * The adapter listener is set here, so taps can only arrive after the list is filled.
     */
    @Override
    protected void initView() {
        initBar();
        // Registers this screen with the app manager, whose finishZjeSceneActivity is called after
        // every submit.
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(this);
        sceneTaskDeviceActionInfo = (SceneTaskDeviceActionInfo) getIntent().getSerializableExtra("sceneTask");
        triggerParamDeviceActionInfo = (TriggerParamDeviceActionInfo) getIntent().getSerializableExtra("triggerParam");
        readType = getIntent().getStringExtra("readType");
        sceneType = getIntent().getStringExtra("autoType");
        adapter = new DeviceActionForDetailAdapter(mActivity);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
        adapter.setListener(listener);


    }

    /**
     * Sets the bar title, and the left action simply closes the screen without posting anything.
     */
    private void initBar() {
        bar.setTitleName("状态列表");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    /**
     * Starts the protocol request once the views and intent data from initView are in place.
     */
    @Override
    protected void initEventAndData() {
        getData();
    }

    /**
     * Requests the protocol of a single product. The success callback filters the fields by frame
     * direction, finds the field for the current property, chooses list or seek bar mode, and
     * copies the identity fields needed on submit.
     */
    private void getData() {
        List<String> list = new ArrayList<>();
        // The same dialog is passed to ZJYSubscriber with the request.
        customDialog.start();
        // params is a shared map, so it is cleared first to keep keys from a previous request out
        // of this body.
        params.clear();
        // Only "0" selects the trigger; every other readType value, including null, falls to the
        // scene task object.
        if (("0").equals(readType)) {
            list.add(triggerParamDeviceActionInfo.getProductSn());
        } else {
            list.add(sceneTaskDeviceActionInfo.getProductSn());
        }
        params.put("productSns", list);
        // Runs the call on the io scheduler and delivers the result on the main thread, because
        // the callback updates views directly.
        addSubscribe(HttpUtils.mService.getProductProtocol(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<DeviceProtocolInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<DeviceProtocolInfo>> listBaseInfo) {
                        // validateCode routes to successCallBack or to refreshToken; the view work
                        // below happens only in the first.
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // An empty data list skips every view update and shows a toast
                                // instead.
                                if (listBaseInfo.getData().size() != 0) {
                                    List<FieldInfo> fieldList = new ArrayList<>();//该产品所有字段
                                    // Only the first product in the response is used, and the
                                    // order of fields follows the iteration order of its protocol
                                    // map values.
                                    for (ProtocolInfo p : listBaseInfo.getData().get(0).getProtocol().values()) {
                                        // Conditions look at uplink frames and keep only fields
                                        // flagged getUsedForIFTTT.
                                        if (("0").equals(readType)) {  //读取用户选择的条件下发下来对应的属性  上行  UP
                                            if ("UP".equals(p.getFrameType())) {
                                                for (int i = 0; i < p.getFields().size(); i++) {
                                                    if (p.getFields().get(i).getUsedForIFTTT()) {
                                                        FieldInfo field = p.getFields().get(i);
                                                        // Each kept field is stamped with the cmdId of the
                                                        // frame it came from.
                                                        field.setCmdId(p.getCmdId());
                                                        fieldList.add(field);
                                                    }
                                                }
                                            }
                                        } else if (("1").equals(readType)) {  //读取用户选择的动作  下行 DOWN
                                            if ("DOWN".equals(p.getFrameType())) {
                                                for (int i = 0; i < p.getFields().size(); i++) {
                                                    FieldInfo field = p.getFields().get(i);
                                                    field.setCmdId(p.getCmdId());
                                                    fieldList.add(field);
                                                }
                                            }
                                        }
                                    }
                                    // The first field whose name matches the property wins, and
                                    // the break stops the search. If nothing matches, min, max and
                                    // step keep their earlier values.
                                    for (int i = 0; i < fieldList.size(); i++) {
                                        if (("0").equals(readType)) {
                                            if (triggerParamDeviceActionInfo.getLeft().equals(fieldList.get(i).getName())) {
                                                maxValue = fieldList.get(i).getMaxValue();
                                                minValue = fieldList.get(i).getMinValue();
                                                step = fieldList.get(i).getStep();
                                                // A null or empty max means the field is enumerated,
                                                // so its entries drive list mode below.
                                                if (maxValue == null || "".equals(maxValue)) {
                                                    enumeration.addAll(fieldList.get(i).getEnumeration());
                                                }

                                                property_Desc = triggerParamDeviceActionInfo.getProperty_Desc();
                                                property = triggerParamDeviceActionInfo.getLeft();
                                                property_Value = triggerParamDeviceActionInfo.getRight();
                                                break;
                                            }
                                        } else {
                                            if (sceneTaskDeviceActionInfo.getProperty().equals(fieldList.get(i).getName())) {
                                                maxValue = fieldList.get(i).getMaxValue();
                                                minValue = fieldList.get(i).getMinValue();
                                                step = fieldList.get(i).getStep();
                                                if (maxValue == null || "".equals(maxValue)) {
                                                    enumeration.addAll(fieldList.get(i).getEnumeration());
                                                }
                                                // Every cmdArgs key other than "cmdId" overwrites
                                                // property and property_Value, so with several such
                                                // keys the last one iterated wins. For example,
                                                // {cmdId: "3", power: "1"} gives property "power"
                                                // and value "1".
                                                for (Map.Entry<String, String> cmd : sceneTaskDeviceActionInfo.getCmdArgs().entrySet()) {
                                                    if (!("cmdId").equals(cmd.getKey())) {
                                                        property_Value = cmd.getValue() + "";
                                                        property = cmd.getKey();
                                                    }
                                                }
                                                property_Desc = sceneTaskDeviceActionInfo.getProperty_Desc();
                                                break;
                                            }
                                        }
                                    }
                                    // The adapter gets the current value before its entries are
                                    // added.
                                    adapter.setProperty_Value(property_Value);
                                    // A non-empty enumeration means list mode; otherwise the range
                                    // controls are shown.
                                    if (enumeration.size() > 0) {//数据在集合里面
                                        maxMin.setVisibility(View.GONE);
                                        recycleView.setVisibility(View.VISIBLE);
                                        adapter.addRefreshData(enumeration);

                                    } else {

                                        // Whole-number range: the bar runs from 0 to max minus
                                        // min, and min is added back for display. With min 16, max
                                        // 30 and a current value of "20", the max is 14 and the
                                        // progress is 4.
                                        if (step == null) {//无步长，按整数取值
                                            maxMin.setVisibility(View.VISIBLE);
                                            recycleView.setVisibility(View.GONE);
                                            minValue1.setText(minValue);
                                            maxValue1.setText(maxValue);
                                            if (("0").equals(readType)) {
                                                operator = triggerParamDeviceActionInfo.getOperator();
                                                curryValue.setText(triggerParamDeviceActionInfo.getRight());
                                                title.setText(property_Desc);
                                                // Only "gte" highlights the more button; any other
                                                // operator, including null, highlights less.
                                                if (("gte").equals(operator)) {
                                                    more.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small));
                                                    more.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                                    less.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small_stroke));
                                                    less.setTextColor(ContextCompat.getColor(mActivity, R.color.gray2));
                                                } else {
                                                    more.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small_stroke));
                                                    more.setTextColor(ContextCompat.getColor(mActivity, R.color.gray2));
                                                    less.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small));
                                                    less.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                                }
                                                // Integer.parseInt throws NumberFormatException on a
                                                // decimal or empty string, so this branch needs
                                                // whole-number bounds and current value.
                                                seekBar.setMax(Integer.parseInt(maxValue+"") - Integer.parseInt(minValue+""));
                                                seekBar.setProgress(Integer.parseInt(triggerParamDeviceActionInfo.getRight())-Integer.parseInt(minValue+""));
                                            }else if (("1").equals(readType)) {
                                                curryValue.setText(property_Value);
                                                title.setText(property_Desc);
                                                seekBar.setMax(Integer.parseInt(maxValue+"") - Integer.parseInt(minValue+""));
                                                seekBar.setProgress(Integer.parseInt(property_Value)-Integer.parseInt(minValue+""));

                                            }

                                            // Turns a bar position back into a value. Position 4
                                            // with min 16 shows "20", and that text is what the
                                            // confirm button submits.
                                            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                @Override
                                                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                                                    progress = progress + Integer.parseInt(minValue + "");
                                                    curryValue.setText(progress + "");
                                                }

                                                @Override
                                                public void onStartTrackingTouch(SeekBar seekBar) {

                                                }

                                                @Override
                                                public void onStopTrackingTouch(SeekBar seekBar) {

                                                }
                                            });
                                        } else {
                                            maxMin.setVisibility(View.VISIBLE);
                                            recycleView.setVisibility(View.GONE);
                                            minValue1.setText(minValue);
                                            maxValue1.setText(maxValue);
                                            // With a step, bounds are counted in steps: min 0.5,
                                            // max 5 and step 0.5 give 1 and 10, so the bar gets 9
                                            // positions. The divisions round down, so a bound that
                                            // is not a whole multiple of step loses its fractional
                                            // step.
                                            double max = new BigDecimal(maxValue).divide(new BigDecimal(step), 0, RoundingMode.DOWN).doubleValue();
                                            double min = new BigDecimal(minValue).divide(new BigDecimal(step), 0, RoundingMode.DOWN).doubleValue();
                                            if (("0").equals(readType)) {
                                                operator = triggerParamDeviceActionInfo.getOperator();
                                                curryValue.setText(triggerParamDeviceActionInfo.getRight());
                                                title.setText(property_Desc);
                                                if (("gte").equals(operator)) {
                                                    more.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small));
                                                    more.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                                    less.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small_stroke));
                                                    less.setTextColor(ContextCompat.getColor(mActivity, R.color.gray2));
                                                } else {
                                                    more.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small_stroke));
                                                    more.setTextColor(ContextCompat.getColor(mActivity, R.color.gray2));
                                                    less.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small));
                                                    less.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                                }



                                                // The bar length is the difference of the
                                                // step-counted bounds, for example 10 minus 1 gives
                                                // 9.
                                                seekBar.setMax(((int) max) - ((int) min));
                                                // The saved value is placed on the bar by counting
                                                // whole steps from min and rounding down. With a
                                                // value of 2.0, min 0.5 and step 0.5, the progress
                                                // is 3.
                                                seekBar.setProgress(new BigDecimal(triggerParamDeviceActionInfo.getRight()).subtract(new BigDecimal(minValue)).divide(new BigDecimal(step), 0, RoundingMode.DOWN).intValue());

                                            } else if (("1").equals(readType)) {

                                                curryValue.setText(property_Value);
                                                title.setText(property_Desc);

                                                seekBar.setMax(((int) max) - ((int) min));
                                                seekBar.setProgress(new BigDecimal(property_Value).subtract(new BigDecimal(minValue)).divide(new BigDecimal(step), 0, RoundingMode.DOWN).intValue());

                                            }


                                            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                @Override
                                                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                                   // Rebuilds the value as min plus position times
                                                   // step; position 3 with min 0.5 and step 0.5 gives
                                                   // 2.0.
                                                   double value =  Double.parseDouble(minValue)+  (i*Double.parseDouble(step));
                                                    DecimalFormat df   = new DecimalFormat("#.00");
                                                    // The display pattern uses as many decimals as step
                                                    // has. Step "0.5" gives "#0.0" and shows "2.0",
                                                    // while step "1" gives "#0" and shows "2".
                                                    int x = getNumberDecimalDigits(step);
                                                    String str="";
                                                    for (int j = 0; j < x; j++) {
                                                        str+="0";
                                                    }
                                                    if(x==0){
                                                     df=   new DecimalFormat("#0");
                                                    }else {
                                                        df=   new DecimalFormat("#0."+str);
                                                    }
                                                    curryValue.setText(df.format(value)+"");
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

                                    // judgeLy, the greater or less selector, is shown only for
                                    // conditions. The identity fields are copied from the same
                                    // info object that readType selected, so both submit paths can
                                    // rebuild it.
                                    if (("0").equals(readType)) {
                                        judgeLy.setVisibility(View.VISIBLE);
                                        property_Desc = triggerParamDeviceActionInfo.getProperty_Desc();
                                        productSn = triggerParamDeviceActionInfo.getProductSn();
                                        productPic = triggerParamDeviceActionInfo.getProductPic();
                                        device_Name = triggerParamDeviceActionInfo.getDevice_Name();
                                        room_Name = triggerParamDeviceActionInfo.getRoom_Name();
                                        devTid = triggerParamDeviceActionInfo.getDevTid();
                                        cmdId = triggerParamDeviceActionInfo.getCmdId();

                                    } else {
                                        judgeLy.setVisibility(View.GONE);
                                        property_Desc = sceneTaskDeviceActionInfo.getProperty_Desc();
                                        productSn = sceneTaskDeviceActionInfo.getProductSn();
                                        productPic = sceneTaskDeviceActionInfo.getProductPic();
                                        device_Name = sceneTaskDeviceActionInfo.getDevice_Name();
                                        room_Name = sceneTaskDeviceActionInfo.getRoom_Name();
                                        devTid = sceneTaskDeviceActionInfo.getDevTid();
                                        cmdId = sceneTaskDeviceActionInfo.getCmdId();
                                    }

                                } else {
                                    // Reached when the response holds no product.
                                    ToastUtils.showLong("暂无数据");
                                }

                            }

                            // After a token refresh the whole request is issued again.
                            @Override
                            public void refreshToken() {
                                getData();
                            }
                        });

                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }
    /**
     * Counts the meaningful decimal places of a numeric string, ignoring trailing zeros. "0.50"
     * gives 1, "1.00" gives 0, and "5" gives 0 because there is no dot. A string with more than
     * one dot also gives 0, since split yields more than two parts.
     */
    public  static int getNumberDecimalDigits(String str) {
        int com = 0;
        String[] arr=str.split("\\.");
        if(arr.length == 2) {
            while(arr[1].endsWith("0")) {
                arr[1] = arr[1].substring(0, arr[1].length() - 1);
            }
            com = arr[1].length();
        } else {
            com = 0;
        }
        return com;
    }

    /**
     * value is an index into enumeration. An enumerated choice is submitted with the "eq" operator
     * and property type "1", and the right side or cmdArgs entry is the entry's value, while the
     * description joins property_Desc with the entry's text. An index outside the list throws from
     * get.
     */
    private void submitDataFromAdapter(int value){


        if (("0").equals(readType)) {
            TriggerParamDeviceActionInfo info = new TriggerParamDeviceActionInfo();
            info.setDevice_Name( device_Name);
            info.setRoom_Name(room_Name);
            info.setDevTid( devTid);
            info.setCmdId(cmdId);
            info.setLeft(property);
            info.setOperator("eq");
            info.setProperty_Type("1");
            info.setProductSn(productSn);
            info.setProductPic(productPic);
            info.setProperty_Desc(property_Desc);
            info.setRight(enumeration.get(value).getValue() + "");
            info.setDesc(property_Desc + "：" + enumeration.get(value).getDesc());


            // The trigger object is posted as an event, so any registered subscriber on the
            // default bus receives it.
            EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger(info));


        } else {

            SceneTaskDeviceActionInfo info = new SceneTaskDeviceActionInfo();
            // cmdArgs carries both the cmdId and the property to value pair; this is the map
            // getData reads back when the action is opened again.
            info.getCmdArgs().put("cmdId", cmdId);
            info.setDevice_Name(device_Name );
            info.setRoom_Name( room_Name);
            info.getCmdArgs().put(property, enumeration.get(value).getValue() + "");
            info.setDevTid( devTid);
            info.setProperty(property);
            info.setDesc(property_Desc + "：" + enumeration.get(value).getDesc());
            info.setType(1);
            info.setCmdId(cmdId);
            info.setProperty_Type("1");
            info.setProperty_Desc(property_Desc);

            info.setProductPic(productPic);
            info.setProductSn(productSn);

            EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(info));
        }
        // Closes the scene activities registered with the app manager once the result has been
        // posted.
        ActivityManagerUtils.getAppManager().finishZjeSceneActivity();

    }

    /**
     * Forwards the tapped enumeration position from the adapter to submitDataFromAdapter.
     */
    private DeviceActionForDetailAdapter.DeviceActionForDetailListener listener = new DeviceActionForDetailAdapter.DeviceActionForDetailListener() {
        @Override
        public void submit(int value) {
            submitDataFromAdapter(value);
        }
    };

    /**
     * The more and less buttons only switch operator and the highlight; the confirm button builds
     * the result from the fields filled in getData plus the displayed value.
     */
    @OnClick({R.id.more, R.id.less, R.id.button_cancel, R.id.button_sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.more){
            // Sets operator to the same "gte" key that getData tests when it restores a saved
            // condition.
            operator = "gte";
            more.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small));
            more.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            less.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small_stroke));
            less.setTextColor(ContextCompat.getColor(mActivity, R.color.gray2));
        }else if(id == R.id.less){
            operator = "lte";
            more.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small_stroke));
            more.setTextColor(ContextCompat.getColor(mActivity, R.color.gray2));
            less.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.all_round_light_blue_small));
            less.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        }else if(id == R.id.button_cancel){

        }else if(id == R.id.button_sure){
            // Range results are submitted with property type "0", unlike the "1" used for
            // enumerated choices.
            if (("0").equals(readType)) {
                TriggerParamDeviceActionInfo info = new TriggerParamDeviceActionInfo();
                info.setDevice_Name( device_Name);
                info.setRoom_Name(room_Name);
                info.setDevTid( devTid);
                info.setCmdId(cmdId);
                info.setLeft(property);
                info.setOperator(operator);
                info.setProductSn(productSn);
                info.setProductPic(productPic);
                info.setProperty_Desc(property_Desc);
                // The right side is taken from the displayed text, so it is whatever getData or
                // the last seek bar change wrote there, including its decimal formatting.
                info.setRight(curryValue.getText().toString().trim());
                info.setProperty_Type("0");
                // "gte" is described with ">" and every other operator with "<".
                if(("gte").equals(operator)){
                    info.setDesc(property_Desc + "> " + curryValue.getText().toString().trim());
                }else {
                    info.setDesc(property_Desc + "< " + curryValue.getText().toString().trim());
                }
                EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger(info));
            } else {
                SceneTaskDeviceActionInfo info = new SceneTaskDeviceActionInfo();
                info.getCmdArgs().put("cmdId", cmdId);
                info.setDevice_Name(device_Name);
                info.setRoom_Name( room_Name);
                // The value is stored under the property key beside "cmdId", matching the layout
                // that getData reads when the action is reopened.
                info.getCmdArgs().put(property, curryValue.getText().toString().trim() + "");
                info.setDevTid( devTid);
                info.setDesc(property_Desc + "："+ curryValue.getText().toString().trim());
                info.setType(1);
                info.setProductPic(productPic);
                info.setProperty(property);
                info.setProductSn(productSn);
                info.setProperty_Type("0");
                info.setProperty_Desc(property_Desc);
                EventBus.getDefault().post(new EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(info));
            }
            // As on the enumerated path, the registered scene activities are closed after the
            // post.
            ActivityManagerUtils.getAppManager().finishZjeSceneActivity();


        }
    }
}
