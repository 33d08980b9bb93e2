/*
 * Shows one saved automation taken from the intent and lets the user rename it, switch it on or
 * off, change its trigger, time window and actions, and then save or delete it through the HTTP
 * service. initEventAndData loads the scene, and setAutoDetail fills the three recycler views and
 * the working lists. The EventBus handlers then take edits posted back by the picker screens and
 * update those same lists. Two dirty flags, isNameChange and isOptionChange, decide whether the
 * right action sends an update or just closes, and whether leaving asks for confirmation. Each
 * successful update, enable or delete posts EventAddZjeAutoToAutoList. The delete button only
 * appears after ten taps on open_delete within five seconds.
 */
package com.seltavex.iot.scene.scenezje.autozje.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.ConditionInfo;
import com.seltavex.iot.common.beaninfo.DeviceValue;
import com.seltavex.iot.common.beaninfo.EventActionTimeToAddAutoZje;
import com.seltavex.iot.common.beaninfo.EventAddZjeAutoToAutoList;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.TriggerParamDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.TriggerParamsTimeInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.R2;
import com.seltavex.iot.scene.scenezje.autozje.add.AutoAddZjeSceneTaskAdapter;
import com.seltavex.iot.scene.scenezje.autozje.add.AutoAddZjeTimeAdapter;
import com.seltavex.iot.scene.scenezje.condition_type.ConditionTypeActivity;
import com.seltavex.iot.scene.scenezje.condition_type.auto.AutoListForDetailActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceActionForDetailActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自动化详情
 */

public class AutoZjeDetailActivity extends BaseActivity {

    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.time_text)
    TextView timeText;

    @BindView(R2.id.recycler_view_trigger)
    RecyclerView recyclerViewTrigger;// 自动化触发条件
    @BindView(R2.id.recycler_view_timer)
    RecyclerView recyclerViewTimer;//自动化定时任务
    @BindView(R2.id.recycler_view_scene_task)
    RecyclerView recyclerViewSceneTask;// 自动化执行动作
    @BindView(R2.id.auto_name_edit)
    EditText autoNameEdit;
    @BindView(R2.id.auto_name_img)
    ImageView autoNameImg;
    @BindView(R2.id.trigger_img)
    ImageView triggerImg;
    @BindView(R2.id.trigger_layout)
    RelativeLayout triggerLayout;
    @BindView(R2.id.timer_img)
    ImageView timerImg;
    @BindView(R2.id.timer_select_layout)
    RelativeLayout timerSelectLayout;
    @BindView(R2.id.scene_task_layout)
    RelativeLayout sceneTaskLayout;
    @BindView(R2.id.scroll_view)
    ScrollView scrollView;
    @BindView(R2.id.open_btn)
    ToggleButton openBtn;
    @BindView(R2.id.open_delete)
    TextView openDelete;
    @BindView(R2.id.delete_btn)
    Button deleteBtn;
    @BindView(R2.id.time_layout)
    LinearLayout timeLayout;
    /**
     * Both time adapters are the same type. timePointAdapter is shown in recyclerViewTrigger and
     * timeSoltAdapter in recyclerViewTimer, and both are fed from triggerParamsTimeInfos.
     */
    private AutoAddZjeTimeAdapter timePointAdapter;//自动化定时任务定时点
    private AutoAddZjeTimeAdapter timeSoltAdapter;//自动化定时任务 时间段
    private AutoAddZjeSceneTaskAdapter sceneTaskAdapter;// 自动化执行动作
    /**
     * deviceValues, sceneList and autoList mirror the device, manual-scene and automation entries
     * of sceneTaskActionInfos. They are kept in step on load, add and delete, and are handed to
     * ConditionTypeActivity.
     */
    private ArrayList<DeviceValue> deviceValues;
    private ArrayList<String> sceneList;//手动化
    private ArrayList<String> autoList;// 自动化
    /**
     * Working list of actions, sent as sceneTaskList on save. After setAutoDetail it is the list
     * returned by getSceneDetail.
     */
    private List<SceneTaskDeviceActionInfo> sceneTaskActionInfos;// 自动化执行动作
    /**
     * Holds at most one entry: the time point for autoType "1" or the time window for autoType
     * "2". Each time event clears it before adding.
     */
    private List<TriggerParamsTimeInfo> triggerParamsTimeInfos; // 自动化定时任务时间
    /**
     * True while the edit text differs from the loaded scene name; set by the text watcher.
     */
    private boolean isNameChange;
    /**
     * Set by any list edit and never reset in this class. Together with isNameChange it decides
     * between sending an update and just finishing.
     */
    private boolean isOptionChange;
    private StandardDialog.Builder deleteDialog;
    private StandardDialog.Builder saveDialog;
    private StandardDialog.Builder clearDialog;
    private AutoZjeDetailTriggerAdapter triggerAdapter; // 自动化触发（非定时点）
    /**
     * Device trigger conditions, only used when autoType is "2". The first entry's devTid is sent
     * as the condition's device.
     */
    private List<TriggerParamDeviceActionInfo> triggerActionInfos;
    private ZjeSceneInfo zjeSceneInfo;
    private String itemId;
    /**
     * Automation kind as a string ("1" or "2" as compared below), built from the scene's int
     * value.
     */
    private String autoType;
    //连续点击10次
    private long[] mHits;


    @Override
    protected int getLayout() {
        return R.layout.auto_zje_detail_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the three onEventMainThread handlers only
        // receive events while registered.
        EventBus.getDefault().register(this);
        actionBar.setTitleName("自动化详情");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                //判断是否有进行保存的操作
                judgeIsSave();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {

            @Override
            public void performAction() {

                // Checks run in order: name, then the trigger for the current autoType, then at
                // least one action. The first failure shows a toast and stops. For an autoType
                // other than "1" or "2" the trigger check is skipped.
                String sceneName = autoNameEdit.getText().toString();
                if (sceneName == null || sceneName.length() <= 0) {
                    ToastUtils.showShort("请填写自动化名称");
                    return;
                }
                if ("1".equals(autoType)) {
                    if (triggerParamsTimeInfos.size() <= 0) {
                        ToastUtils.showShort("请填写触发条件");
                        return;
                    }
                } else if ("2".equals(autoType)) {
                    if (triggerActionInfos.size() <= 0) {
                        ToastUtils.showShort("请填写触发条件");
                        return;
                    }
                }

                if (sceneTaskActionInfos.size() <= 0) {
                    ToastUtils.showShort("请填写执行动作");
                    return;
                }
                //在没有进行任何保存操作的情况下，保持按钮可以实现退出的操作
                if (isOptionChange || isNameChange) {
                    updateZjeAuto();
                } else {
                    finish();
                }

            }

            @Override
            public String setRText() {
                return "修改";
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });

        // setAutoDetail clears and fills these lists, so they must exist before it runs.
        triggerParamsTimeInfos = new ArrayList<>();
        triggerActionInfos = new ArrayList<>();
        sceneTaskActionInfos = new ArrayList<>();
        deviceValues = new ArrayList<>();
        sceneList = new ArrayList<>();
        autoList = new ArrayList<>();
        sceneTaskAdapter = new AutoAddZjeSceneTaskAdapter(mActivity);
        triggerAdapter = new AutoZjeDetailTriggerAdapter(mActivity);
        timePointAdapter = new AutoAddZjeTimeAdapter(mActivity);
        timeSoltAdapter = new AutoAddZjeTimeAdapter(mActivity);
        recyclerViewTimer.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewTrigger.setLayoutManager(new LinearLayoutManager(mActivity));
        // The timer list always uses the time-window adapter. The trigger list's adapter is chosen
        // later, by autoType and by incoming events.
        recyclerViewTimer.setAdapter(timeSoltAdapter);
        recyclerViewSceneTask.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewSceneTask.setAdapter(sceneTaskAdapter);
        // The space filter runs before the 16-character cap, so a 16-character name accepts no
        // further input.
        autoNameEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});
        autoNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon only shows for a non-empty name; tapping it (auto_name_img)
                // empties the field.
                if (s.length() > 0) {
                    autoNameImg.setVisibility(View.VISIBLE);
                } else {
                    autoNameImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares against the name loaded from the scene, so typing the old name back
                // clears the flag. For example, editing "Night" to "Nigh" sets it, and restoring
                // "Night" clears it.
                String rename = autoNameEdit.getText().toString();
                String nowName = zjeSceneInfo.getSceneName();
                if (rename.equals(nowName)) {
                    isNameChange = false;
                } else {
                    isNameChange = true;
                }
            }
        });

        adapterClick();
    }

    //连续点击10次
    private void click() {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //5000毫秒内点击10次
        if (mHits[0] > (SystemClock.uptimeMillis() - 5000)) {
            // Example: with ten taps at uptime 100000 to 104500 ms, mHits[0] is 100000, which is
            // greater than 104500 - 5000 = 99500, so the button is shown. Before ten taps have
            // happened mHits[0] is still 0, and the test fails once uptime exceeds 5000 ms.
            ToastUtils.showShort("还是你强，可以删除自动化了");
            // Nothing in this class hides the delete button again once it is shown here.
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the action adapter has behaviour; the time and trigger adapters get empty listeners.
     */
    private void adapterClick() {
        //自动化定时点
        timePointAdapter.setAutoAddParamsClick(new AutoAddZjeTimeAdapter.AutoAddParamsClick() {
            @Override
            public void onItemClick(int pos) {

            }

            @Override
            public void onLongItemClick(final int pos) {

            }
        });
        //自动化定时段
        timeSoltAdapter.setAutoAddParamsClick(new AutoAddZjeTimeAdapter.AutoAddParamsClick() {
            @Override
            public void onItemClick(int pos) {

            }

            @Override
            public void onLongItemClick(final int pos) {

            }
        });
        //自动化触发条件（非定时点、非定时段）
        triggerAdapter.setAutoAddParamsClick(new AutoZjeDetailTriggerAdapter.AutoAddParamsClick() {
            @Override
            public void onItemClick(int pos) {

            }

            @Override
            public void onLongItemClick(final int pos) {
            }
        });
        //自动化执行动作
        sceneTaskAdapter.setAutoAddParamsClick(new AutoAddZjeSceneTaskAdapter.AutoAddParamsClick() {
            @Override
            public void onItemClick(int pos) {

                // A tap opens the detail screen for that kind of action: type 1 goes to the
                // device-action screen, type 2 to the automation list screen, and other types do
                // nothing. Both pass readType "1", autoType "2", the first trigger condition if
                // there is one, and the tapped task.
                if (1 == sceneTaskActionInfos.get(pos).getType()) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, DeviceActionForDetailActivity.class);
                    intent.putExtra("readType", "1");
                    intent.putExtra("autoType", "2");
                    if (triggerActionInfos.size() > 0) {
                        intent.putExtra("triggerParam", (Serializable) triggerActionInfos.get(0));
                    }
                    if (sceneTaskActionInfos.size() > 0) {
                        intent.putExtra("sceneTask", (Serializable) sceneTaskActionInfos.get(pos));
                    }
                    startActivity(intent);

                } else if (2 == sceneTaskActionInfos.get(pos).getType()) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AutoListForDetailActivity.class);
                    intent.putExtra("readType", "1");
                    intent.putExtra("autoType", "2");
                    if (triggerActionInfos.size() > 0) {
                        intent.putExtra("triggerParam", (Serializable) triggerActionInfos.get(0));
                    }
                    if (sceneTaskActionInfos.size() > 0) {
                        intent.putExtra("sceneTask", (Serializable) sceneTaskActionInfos.get(pos));
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onLongItemClick(final int pos) {
                // The change flag is set as soon as the confirm dialog opens, so cancelling still
                // counts as an edit for judgeIsSave.
                clearSave();//标记已修改并弹出删除确认框
                // On confirm, the entries in the matching mirror list are removed first, so the
                // mirror lists stay in step with sceneTaskActionInfos.
                clearDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (1 == sceneTaskActionInfos.get(pos).getType()) {
                            Iterator<DeviceValue> iterator = deviceValues.listIterator();
                            while (iterator.hasNext()) {
                                DeviceValue value = iterator.next();
                                // Device entries match on cmdArgs alone, so every DeviceValue
                                // whose cmdArgs equal the removed task's is dropped, even one for
                                // another device.
                                if (value.getCmdArgs().equals(sceneTaskActionInfos.get(pos).getCmdArgs())) {
                                    iterator.remove();
                                }
                            }
                        } else if (2 == sceneTaskActionInfos.get(pos).getType()) {
                            Iterator<String> iterator = autoList.listIterator();
                            while (iterator.hasNext()) {
                                String value = iterator.next();
                                if (value.equals(sceneTaskActionInfos.get(pos).getIftttId())) {
                                    iterator.remove();
                                }
                            }
                        } else if (3 == sceneTaskActionInfos.get(pos).getType()) {
                            Iterator<String> iterator = sceneList.listIterator();
                            while (iterator.hasNext()) {
                                String value = iterator.next();
                                if (value.equals(sceneTaskActionInfos.get(pos).getSceneId())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The task is removed by index only after the mirror cleanup, which still
                        // needs the entry at pos to read its ids.
                        sceneTaskActionInfos.remove(pos);
                        sceneTaskAdapter.addRefreshData(sceneTaskActionInfos);
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // itemId comes from shared preferences and is sent with every request below.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        zjeSceneInfo = (ZjeSceneInfo) getIntent().getSerializableExtra("zjeSceneInfo");
        // Appending "" turns the int into a string, e.g. 2 becomes "2", the form compared
        // throughout.
        autoType = zjeSceneInfo.getAutoType() + "";
        setAutoDetail();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the bar's left button.
        judgeIsSave();
    }


    //删除当前自动化
    private void deleteScene() {
        // Confirming calls removeZJEAuto; the screen only closes after the server accepts the
        // delete.
        deleteDialog = new StandardDialog.Builder(mActivity, "", "是否删除自动化", "取消", "确定", 0)
                .setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeZJEAuto();
                    }
                });
        deleteDialog.create().show();
    }

    private void judgeIsSave() {
        // With no changes the screen closes at once. Otherwise, confirming discards the edits
        // without sending them.
        if (isOptionChange || isNameChange) {
            saveDialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                    .setCancelButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            saveDialog.create().show();
        } else {
            finish();
        }
    }

    private void clearSave() {
        isOptionChange = true;
        // Only the cancel button is set here; the long-click handler attaches the positive action
        // to clearDialog afterwards.
        clearDialog = new StandardDialog.Builder(mActivity, "", "是否删除？", "取消", "确定", 0)
                .setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        clearDialog.create().show();
    }

    //设置自动化详情
    private void setAutoDetail() {
        /**
         * 设置自动化启用和关闭状态
         */
        if (zjeSceneInfo.getAutoEnable() == 0) {
            // An autoEnable other than 0 or 1 leaves the toggle as it is in the layout.
            openBtn.setChecked(false);
        } else if (1 == zjeSceneInfo.getAutoEnable()) {
            openBtn.setChecked(true);
        }
        autoNameImg.setVisibility(View.GONE);
        autoNameEdit.setText(zjeSceneInfo.getSceneName());
        // Puts the cursor after the loaded name.
        autoNameEdit.setSelection(zjeSceneInfo.getSceneName().length());
        // The lists are cleared before filling, so the screen shows only the loaded scene.
        triggerParamsTimeInfos.clear();
        sceneTaskActionInfos.clear();
        triggerActionInfos.clear();
        /**
         * 设置定时任务
         */
        if ("1".equals(autoType)) { //定时点
            // Time-point automations have no device trigger or time window, so the window section
            // is hidden and the trigger list shows the single cron entry.
            triggerImg.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            recyclerViewTrigger.setAdapter(timePointAdapter);
            triggerParamsTimeInfos.add(zjeSceneInfo.getTriggerCronName());
            timePointAdapter.addRefreshData(triggerParamsTimeInfos);
        } else if ("2".equals(autoType)) {
            timerImg.setVisibility(View.GONE);
            triggerImg.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            // A null or "2" time type means no window: the add icon stays visible and
            // triggerParamsTimeInfos stays empty. updateZjeAuto then sends a default entry with
            // time type "2".
            if (zjeSceneInfo.getLoopCronName().getTimeType() == null) {
                timerImg.setVisibility(View.VISIBLE);
            } else if ("2".equals(zjeSceneInfo.getLoopCronName().getTimeType())) {
                timerImg.setVisibility(View.VISIBLE);
            } else {
                triggerParamsTimeInfos.add(zjeSceneInfo.getLoopCronName());
                timeSoltAdapter.addRefreshData(triggerParamsTimeInfos);
            }
            recyclerViewTrigger.setAdapter(triggerAdapter);
            // The field now refers to the list returned by getTriggerParams instead of the one
            // made in initView.
            triggerActionInfos = zjeSceneInfo.getCondition().getTriggerParams();
            triggerAdapter.addRefreshData(zjeSceneInfo.getCondition().getTriggerParams());
        }
        /**
         * 设置自动化任务集
         */
        sceneTaskActionInfos = zjeSceneInfo.getSceneDetail();
        /**
         * 设置自动化手动和自动
         */
        for (SceneTaskDeviceActionInfo info : sceneTaskActionInfos) {
            // Rebuilds the mirror lists from the loaded actions: type 1 goes into deviceValues,
            // type 2 into autoList by iftttId, and type 3 into sceneList by sceneId. These lists
            // are not cleared here.
            if (1 == info.getType()) {
                DeviceValue deviceValue = new DeviceValue();
                deviceValue.setCmdArgs(info.getCmdArgs());
                deviceValue.setDevTid(info.getDevTid());
                deviceValue.setProperty(info.getProperty());
                deviceValues.add(deviceValue);
            } else if (2 == info.getType()) {
                autoList.add(info.getIftttId());
            } else if (3 == info.getType()) {
                sceneList.add(info.getSceneId());
            }
        }
        // Passes the result of getSceneDetail again, the same call whose result
        // sceneTaskActionInfos holds.
        sceneTaskAdapter.addRefreshData(zjeSceneInfo.getSceneDetail());
    }

    //更新自动化基础信息
    private void updateZjeAuto() {
        String scenename = autoNameEdit.getText().toString();
        // params is the shared request map; it is cleared so entries from an earlier request are
        // not sent.
        params.clear();
        params.put("itemId", itemId);
        params.put("sceneName", scenename);
        params.put("autoType", autoType);
        params.put("userSceneId", zjeSceneInfo.getId() + "");
        // Builds sceneDesc by joining action descriptions with "、": device actions use getDesc,
        // and automation and scene actions use getScene_Desc. For example, "Light on" and "Away"
        // give "Light on、Away、", and cutting the last character leaves "Light on、Away".
        StringBuffer stringBuffer = new StringBuffer();
        for (SceneTaskDeviceActionInfo item : sceneTaskActionInfos) {
            if (1 == item.getType()) {
                stringBuffer.append(item.getDesc() + "、");
            } else if (2 == item.getType()) {
                stringBuffer.append(item.getScene_Desc() + "、");
            } else if (3 == item.getType()) {
                stringBuffer.append(item.getScene_Desc() + "、");
            }
        }
        int lastIndex = stringBuffer.lastIndexOf("、");
        // With no actions the buffer is empty, lastIndexOf returns -1 and nothing is cut.
        if (-1 != lastIndex && stringBuffer.toString().length() > 0)
            stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
        params.put("sceneDesc", stringBuffer.toString());
        if ("1".equals(autoType)) {
            if (triggerParamsTimeInfos.size() > 0) {
                // Time-point automations send their single time entry as triggerCronName.
                params.put("triggerCronName", triggerParamsTimeInfos.get(0));
            }
        } else if ("2".equals(autoType)) {
            ConditionInfo conditionInfo = new ConditionInfo();
            // Device-triggered automations send the first trigger's devTid with the whole trigger
            // list; the right action's check ensures the list is not empty first.
            conditionInfo.setDevTid(triggerActionInfos.get(0).getDevTid());
            conditionInfo.setTriggerParams(triggerActionInfos);
            params.put("condition", conditionInfo);
            if (triggerParamsTimeInfos.size() > 0) {
                params.put("loopCronName", triggerParamsTimeInfos.get(0));
            } else {
                // When no time window is chosen, a default window is sent with time type "2",
                // empty names and the cron "* * * * * ? *".
                TriggerParamsTimeInfo triggerParamsTimeInfo = new TriggerParamsTimeInfo();
                triggerParamsTimeInfo.setTimeType("2");
                triggerParamsTimeInfo.setTimeHourDesc("");
                triggerParamsTimeInfo.setTimeYearDesc("");
                triggerParamsTimeInfo.setTimeName("");
                triggerParamsTimeInfo.setTimeValue("* * * * * ? *");
                params.put("loopCronName", triggerParamsTimeInfo);
            }
        }
        params.put("sceneTaskList", sceneTaskActionInfos);
        // The request runs on the IO scheduler and its reply is handled on the main thread, where
        // views can be touched.
        addSubscribe(HttpUtils.mService.updateZJEUserAutomation(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        customDialog.stop();
                        // validateCode decides whether the reply counts as a success. Only then is
                        // EventAddZjeAutoToAutoList posted and this screen closed.
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("自动化修改成功");
                                EventBus.getDefault().post(new EventAddZjeAutoToAutoList());
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        // On error the dialog stops and the screen stays open with the edits kept.
                        customDialog.stop();
                    }
                }));
    }

    //切换当前自动化的启用状态
    private void enableAuto() {

        // zjeSceneInfo already holds the value flipped in onClick, so the new state is what is
        // sent as enable; e.g. a disabled automation sends "1".
        customDialog.start();
        params.clear();
        params.put("itemId", itemId);
        params.put("userSceneId", zjeSceneInfo.getId() + "");
        params.put("enable", zjeSceneInfo.getAutoEnable() + "");
        addSubscribe(HttpUtils.mService.enableZJEUserAutomation(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        customDialog.stop();
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The toggle is set to match the sent state only after a
                                // successful reply.
                                if (zjeSceneInfo.getAutoEnable() == 0) {
                                    ToastUtils.showShort("自动化关闭");
                                    openBtn.setChecked(false);
                                } else if (1 == zjeSceneInfo.getAutoEnable()) {
                                    ToastUtils.showShort("自动化开启");
                                    openBtn.setChecked(true);
                                }
                                EventBus.getDefault().post(new EventAddZjeAutoToAutoList());

                            }

                            @Override
                            public void refreshToken() {
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        customDialog.stop();
                    }
                }));
    }

    //删除当前自动化
    private void removeZJEAuto() {
        // Deletion sends only the item id and the scene id.
        params.clear();
        params.put("itemId", itemId);
        params.put("userSceneId", zjeSceneInfo.getId() + "");
        params.toString();
        addSubscribe(HttpUtils.mService.removeZJEUserAutomation(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        customDialog.stop();
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("删除自动化成功");
                                EventBus.getDefault().post(new EventAddZjeAutoToAutoList());
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        customDialog.stop();
                    }
                }));
    }


    @OnClick({R2.id.delete_btn, R2.id.trigger_layout, R2.id.scene_task_layout, R2.id.auto_name_img, R2.id.timer_select_layout, R2.id.open_btn})
    protected void onClick(View view) {
        int i = view.getId();
        // Branches on the view id using R ids, while the bindings use R2.
        if (i == R.id.delete_btn) {
            deleteScene();
        } else if (i == R.id.trigger_layout) {
        } else if (i == R.id.scene_task_layout) {
            // Passes the three mirror lists so the picker receives the actions already chosen. New
            // choices come back through the scene-task event handler below.
            IntentUtil.startnofinishwithbundle(mActivity, ConditionTypeActivity.class,
                    "readType", "1", "autoType", "2",
                    "autoList", autoList, "manualList", sceneList,
                    "deviceValueList", deviceValues);
        } else if (i == R.id.timer_select_layout) {
        } else if (i == R.id.auto_name_img) {
            autoNameEdit.setText("");
        } else if (i == R.id.open_btn) {
            // Flips the local flag first; enableAuto sends it and updates the toggle on success.
            if (zjeSceneInfo.getAutoEnable() == 0) {
                zjeSceneInfo.setAutoEnable(1);
            } else if (1 == zjeSceneInfo.getAutoEnable()) {
                zjeSceneInfo.setAutoEnable(0);
            }
            enableAuto();
        }
    }


    //过滤输入框内空格
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Only inserted text exactly equal to one space is blocked, by returning empty.
            // Returning null accepts the input unchanged, so longer pasted text containing spaces
            // passes.
            if (charSequence.equals(" ")) {
                ToastUtils.showShort("不能输入空格");
                return "";
            }
            return null;
        }
    };

    //接受执行动作的时间段
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventActionTimeToAddAutoZje event) {
        // A time event replaces the single time entry. Time type "0" refreshes the trigger list as
        // a time point, "1" refreshes the timer list as a window, and any other type changes the
        // list without refreshing either view.
        isOptionChange = true;
        triggerParamsTimeInfos.clear();
        triggerParamsTimeInfos.add(event.getTriggerParamsTimeInfo());
        if ("0".equals(event.getTriggerParamsTimeInfo().getTimeType())) {
            recyclerViewTrigger.setAdapter(timePointAdapter);
            triggerImg.setVisibility(View.GONE);
            timePointAdapter.addRefreshData(triggerParamsTimeInfos);
        } else if ("1".equals(event.getTriggerParamsTimeInfo().getTimeType())) {
            recyclerViewTimer.setAdapter(timeSoltAdapter);
            timerImg.setVisibility(View.GONE);
            timeSoltAdapter.addRefreshData(triggerParamsTimeInfos);
        }
    }

    //接受触发条件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger event) {
        // A trigger event replaces all trigger conditions with the one received and shows the
        // time-window section.
        isOptionChange = true;
        timeLayout.setVisibility(View.VISIBLE);
        triggerImg.setVisibility(View.GONE);
        recyclerViewTrigger.setAdapter(triggerAdapter);
        TriggerParamDeviceActionInfo triggerParam = event.getInfo();
        triggerActionInfos.clear();
        triggerActionInfos.add(triggerParam);
        triggerAdapter.addRefreshData(triggerActionInfos);
    }

    //接受任务集
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask event) {

        // First updates the mirror lists. For a device action, a DeviceValue with the same devTid
        // and property gets the new cmdArgs; otherwise a new one is added. Automation and scene
        // ids are appended without a duplicate check.
        if (1 == event.getInfo().getType()) {
            if (deviceValues.size() > 0) {
                boolean b = false;
                for (int i = 0; i < deviceValues.size(); i++) {
                    if (deviceValues.get(i).getDevTid().equals(event.getInfo().getDevTid())
                            && deviceValues.get(i).getProperty().equals(event.getInfo().getProperty())) {
                        deviceValues.get(i).setCmdArgs(event.getInfo().getCmdArgs());
                        b = true;
                    }
                }
                if (!b) {
                    DeviceValue deviceValue = new DeviceValue();
                    deviceValue.setProperty(event.getInfo().getProperty());
                    deviceValue.setCmdArgs(event.getInfo().getCmdArgs());
                    deviceValue.setDevTid(event.getInfo().getDevTid());
                    deviceValues.add(deviceValue);
                }
            } else {
                DeviceValue deviceValue = new DeviceValue();
                deviceValue.setProperty(event.getInfo().getProperty());
                deviceValue.setCmdArgs(event.getInfo().getCmdArgs());
                deviceValue.setDevTid(event.getInfo().getDevTid());
                deviceValues.add(deviceValue);
            }
        } else if (2 == event.getInfo().getType()) {
            autoList.add(event.getInfo().getIftttId());
        } else if (3 == event.getInfo().getType()) {
            sceneList.add(event.getInfo().getSceneId());
        }
        isOptionChange = true;
        // Then updates the action list. A device action replaces any entry with the same devTid
        // and property, and an automation action any entry with the same iftttId; otherwise it is
        // appended. Scene entries (type 3) are never matched, so each one received is appended.
        // For example, a new value for a light's power property overwrites its old row rather than
        // adding a second.
        boolean b = true;
        for (int i = 0; i < sceneTaskActionInfos.size(); i++) {
            if (1 == sceneTaskActionInfos.get(i).getType()) {
                if (sceneTaskActionInfos.get(i).getDevTid().equals(event.getInfo().getDevTid())
                        && sceneTaskActionInfos.get(i).getProperty().equals(event.getInfo().getProperty())) {
                    sceneTaskActionInfos.set(i, event.getInfo());
                    b = false;
                }
            } else if (2 == sceneTaskActionInfos.get(i).getType()) {
                if (sceneTaskActionInfos.get(i).getIftttId().equals(event.getInfo().getIftttId())) {
                    sceneTaskActionInfos.set(i, event.getInfo());
                    b = false;
                }
            }
        }
        if (b) {
            sceneTaskActionInfos.add(event.getInfo());
        }
        sceneTaskAdapter.addRefreshData(sceneTaskActionInfos);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the closed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mHits must exist before the first click(); ten zeros mean no recent taps.
        mHits = new long[10];
    }


    @OnClick(R2.id.open_delete)
    public void onViewClicked() {
        // Each tap on this text counts toward the ten-tap reveal of the delete button.
        click();
    }
}
