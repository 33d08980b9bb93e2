/*
 * Collects the parts of a new automation (a name, one trigger, an optional repeat time window and
 * a list of actions) and sends them to the server as one request. Picker screens are opened from
 * this screen, and their results come back as EventBus events that fill the shared lists and
 * adapters. readType records the kind of trigger that was last chosen: "0" for a time point and
 * "1" for a device action. submitAutoToZjy checks the lists against readType before building the
 * request. The activity registers with EventBus in initView and unregisters in onDestroy, so
 * events reach it only while it is alive.
 */
package com.seltavex.iot.scene.scenezje.autozje.add;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.seltavex.iot.scene.scenezje.autozje.add.trigger.AutoAddZjeTriggerActivity;
import com.seltavex.iot.scene.scenezje.condition_type.ConditionTypeActivity;
import com.seltavex.iot.scene.scenezje.condition_type.auto.AutoListForDetailActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceActionForDetailActivity;
import com.seltavex.iot.scene.scenezje.condition_type.time.AutoAddZjeDateActivity;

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
 * 类描述：    添加自动化界面
 */
public class AutoAddZjeActivity extends BaseActivity{

  @BindView(R2.id.action_bar)
  ZActionBar actionBar;
  @BindView(R2.id.recycler_view_trigger)
  RecyclerView recyclerViewTrigger;
  @BindView(R2.id.trigger_img)
  ImageView triggerImg;
  @BindView(R2.id.trigger_layout)
  RelativeLayout triggerLayout;
  @BindView(R2.id.recycler_view_scene_task)
  RecyclerView recyclerViewSceneTask;
  @BindView(R2.id.scene_task_layout)
  RelativeLayout sceneTaskLayout;
  @BindView(R2.id.scroll_view)
  ScrollView scrollView;
  @BindView(R2.id.recycler_view_timer)
  RecyclerView recyclerViewTimer;
  @BindView(R2.id.timer_img)
  ImageView timerImg;
  @BindView(R2.id.timer_select_layout)
  RelativeLayout timerSelectLayout;
  @BindView(R2.id.auto_name_edit)
  EditText autoNameEdit;
  @BindView(R2.id.auto_name_img)
  ImageView autoNameImg;
  @BindView(R2.id.time_layout)
  LinearLayout timeLayout;
  @BindView(R2.id.time_text)
  TextView timeText;

  /**
   * Project id read from shared preferences in initEventAndData and sent as "itemId" in the submit
   * request.
   */
  private String itemId;

  //触发条件设备动作
  private List<TriggerParamDeviceActionInfo> triggerActionInfos;
  /**
   * One entry per device and property chosen as an action, holding the latest cmdArgs. It is
   * passed to ConditionTypeActivity as "deviceValueList" so the picker knows which values are
   * already set.
   */
  private ArrayList<DeviceValue> deviceValues;
  //情景任务列表
  private List<SceneTaskDeviceActionInfo> sceneTaskActionInfos;
  /**
   * iftttIds of automations added as actions (type 2), passed to the picker as "autoList".
   * Duplicates are not filtered out.
   */
  private ArrayList<String> autoList;
  /**
   * sceneIds of scenes added as actions (type 3), passed to the picker as "manualList".
   */
  private ArrayList<String> sceneList;
  //时间设置
  private List<TriggerParamsTimeInfo> triggerParamsTimeInfos;
  //时间点step
  private AutoAddZjeTimeAdapter timePointAdapter;
  //时间段step
  private AutoAddZjeTimeAdapter timeSlotAdapter;
  /**
   * Shows the device-action trigger. Its list is cleared before each add, so it holds at most one
   * entry.
   */
  private AutoAddZjeTriggerAdapter triggerAdapter;
  private AutoAddZjeSceneTaskAdapter sceneTaskAdapter;

  /**
   * Rebuilt by clearSave on every long press. Each long-press handler then attaches its own delete
   * action as the positive button.
   */
  private StandardDialog.Builder clearDialog;
  /**
   * Rebuilt on every leave attempt that has unsaved edits.
   */
  private StandardDialog.Builder saveDialog;
  /**
   * Trigger kind used by submitAutoToZjy. "0" requires a time entry and sends autoType "1". Any
   * other value sends autoType "2" with a device condition. It is set to "0" only by a time-point
   * event and to "1" by a device-trigger event.
   */
  private String readType = "0";
  //是否有未保存的修改
  private boolean isSave = false;

  /**
   * Blocks typing a space in the automation name.
   */
  private InputFilter filter = new InputFilter() {
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
        int dstart, int dend) {
      // Only a source that is exactly " " is rejected. Returning "" drops that input, while
      // returning null keeps the input as typed.
      if (source.equals(" ")) {
        ToastUtils.showShort("不能输入空格");
        return "";
      }
      return null;
    }
  };

  @Override
  protected int getLayout() {
    return R.layout.auto_add_zje_activity;
  }

  @Override
  protected void initView() {
    // Registers for the picker result events handled by the onEventMainThread methods below.
    EventBus.getDefault().register(this);

    actionBar.setTitleName("添加自动化");
    triggerActionInfos = new ArrayList<>();
    deviceValues = new ArrayList<>();
    sceneTaskActionInfos = new ArrayList<>();
    sceneList = new ArrayList<>();
    autoList = new ArrayList<>();
    triggerParamsTimeInfos = new ArrayList<>();
    // The two time adapters share the triggerParamsTimeInfos list. They are attached to their
    // RecyclerViews only when a matching time event arrives, not here.
    timePointAdapter = new AutoAddZjeTimeAdapter(mActivity);
    timeSlotAdapter = new AutoAddZjeTimeAdapter(mActivity);
    sceneTaskAdapter = new AutoAddZjeSceneTaskAdapter(mActivity);
    triggerAdapter = new AutoAddZjeTriggerAdapter(mActivity);
    recyclerViewSceneTask.setAdapter(sceneTaskAdapter);
    recyclerViewSceneTask.setLayoutManager(new LinearLayoutManager(mActivity));
    // The trigger and timer lists get their adapters later, in the event handlers.
    // recyclerViewTrigger can hold either the time-point adapter or the device-trigger adapter.
    recyclerViewTrigger.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerViewTimer.setLayoutManager(new LinearLayoutManager(mActivity));
    adapterClick();
    // The bar's back arrow goes through the same unsaved-data check as the system back button.
    actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
      @Override
      public void performAction() {
        judgeIsSave();
      }
    });
    actionBar.setRightBgResource(new ZActionBar.RightAction() {
      @Override
      public String setRText() {
        return "保存";
      }

      @Override
      public int setRightImg() {
        return 0;
      }

      @Override
      public int setRightTextColor() {
        return 0;
      }

      @Override
      public void performAction() {
        submitAutoToZjy();
      }

    });
    // Keeps the space filter and caps the name at 16 characters.
    autoNameEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});
    autoNameEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear-name icon only while there is text.
        if (s.length() > 0) {
          autoNameImg.setVisibility(View.VISIBLE);
        } else {
          autoNameImg.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any change to the name counts as an unsaved edit for judgeIsSave.
        isSave = true;
      }
    });
  }

  /**
   * Sets click handlers for the four adapters. A tap opens the matching editor screen, and a long
   * press asks before removing the item.
   */
  private void adapterClick() {
    //时间点长按删除  点击进行时间组合拼接
    timePointAdapter.setAutoAddParamsClick(new AutoAddZjeTimeAdapter.AutoAddParamsClick() {
      @Override
      public void onItemClick(int position) {
        // timeType "0" tells the date screen it is editing a time point.
        IntentUtil
            .startnofinishwithbundle(mActivity, AutoAddZjeDateActivity.class, "timeType", "0");
      }

      @Override
      public void onLongItemClick(int pos) {
        clearSave();
        clearDialog.setPositiveButton(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Clearing the list and showing triggerImg again lets trigger_layout open the trigger
            // picker once more, because onClick checks that icon's visibility.
            triggerParamsTimeInfos.clear();
            timePointAdapter.addRefreshData(triggerParamsTimeInfos);
            triggerImg.setVisibility(View.VISIBLE);
            dialog.dismiss();
          }
        });
      }
    });
    //时间段长按删除  点击进行时间组合拼接
    timeSlotAdapter.setAutoAddParamsClick(new AutoAddZjeTimeAdapter.AutoAddParamsClick() {
      @Override
      public void onItemClick(int position) {
        // timeType "1" tells the date screen it is editing a time window.
        IntentUtil
            .startnofinishwithbundle(mActivity, AutoAddZjeDateActivity.class, "timeType", "1");
      }
      @Override
      public void onLongItemClick(int pos) {
        clearSave();
        clearDialog.setPositiveButton(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // This empties the same list that holds a time point, because the two time adapters
            // share triggerParamsTimeInfos. Showing timerImg again re-enables timer_select_layout.
            triggerParamsTimeInfos.clear();
            timeSlotAdapter.addRefreshData(triggerParamsTimeInfos);
            timerImg.setVisibility(View.VISIBLE);
            dialog.dismiss();
          }
        });
      }
    });
    //触发条件长按删除  点击进行拼装
    triggerAdapter.setAutoAddParamsClick(new AutoAddZjeTriggerAdapter.AutoAddParamsClick() {
      @Override
      public void onItemClick(int position) {
        // Opens the device-action detail screen with readType "0" and the current trigger, if
        // there is one.
        Intent intent = new Intent();
        intent.setClass(mActivity, DeviceActionForDetailActivity.class);
        intent.putExtra("readType", "0");
        intent.putExtra("autoType", "2");
        if (triggerActionInfos.size() > 0){
          intent.putExtra("triggerParam",(Serializable) triggerActionInfos.get(0));
        }
        if (sceneTaskActionInfos.size() > 0){
          intent.putExtra("sceneTask",(Serializable)sceneTaskActionInfos.get(position));
        }
        startActivity(intent);
      }

      @Override
      public void onLongItemClick(int pos) {
        clearSave();
        clearDialog.setPositiveButton(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Removes the device trigger and shows the add icon again so a new trigger can be
            // picked. readType is left unchanged.
            triggerActionInfos.clear();
            triggerAdapter.addRefreshData(triggerActionInfos);
            triggerImg.setVisibility(View.VISIBLE);
            dialog.dismiss();
          }
        });
      }
    });
    //情景任务长按删除  点击进行拼装
    sceneTaskAdapter.setAutoAddParamsClick(new AutoAddZjeSceneTaskAdapter.AutoAddParamsClick() {
      @Override
      public void onItemClick(int position) {
        // Type 1 items are device actions and open the device detail screen. Type 2 items are
        // automations and open the automation list screen. A type 3 tap does nothing.
        if (1 == sceneTaskActionInfos.get(position).getType()) {
          Intent intent = new Intent();
          intent.setClass(mActivity, DeviceActionForDetailActivity.class);
          intent.putExtra("readType", "1");
          intent.putExtra("autoType", "2");
          if (triggerActionInfos.size() > 0){
            intent.putExtra("triggerParam",(Serializable) triggerActionInfos.get(0));
          }
          if (sceneTaskActionInfos.size() > 0){
            intent.putExtra("sceneTask",(Serializable)sceneTaskActionInfos.get(position));
          }
          startActivity(intent);
        } else if (2 == sceneTaskActionInfos.get(position).getType()) {
          Intent intent = new Intent();
          intent.setClass(mActivity, AutoListForDetailActivity.class);
          intent.putExtra("readType", "1");
          intent.putExtra("autoType", "2");
          if (triggerActionInfos.size() > 0){
            intent.putExtra("triggerParam",(Serializable) triggerActionInfos.get(0));
          }
          if (sceneTaskActionInfos.size() > 0){
            intent.putExtra("sceneTask",(Serializable)sceneTaskActionInfos.get(position));
          }
          startActivity(intent);
        }

      }

      @Override
      public void onLongItemClick(int pos) {
        clearSave();
        clearDialog.setPositiveButton(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Before the item is dropped, its key is also taken out of the matching side list, so
            // the picker stops treating it as already chosen. For type 1 the device values are
            // matched on cmdArgs, for type 2 autoList on iftttId, and for type 3 sceneList on
            // sceneId.
            if (1 == sceneTaskActionInfos.get(pos).getType()) {
              for (Iterator it = deviceValues.listIterator(); it.hasNext(); )
                if (((DeviceValue) it.next()).getCmdArgs()
                    .equals(sceneTaskActionInfos.get(pos).getCmdArgs())) {
                  it.remove();
                }
            } else if (2 == sceneTaskActionInfos.get(pos).getType()) {

              for (Iterator it = autoList.listIterator(); it.hasNext(); )
                if (((String) it.next()).equals(sceneTaskActionInfos.get(pos).getIftttId())) {
                  it.remove();
                }
            } else if (3 == sceneTaskActionInfos.get(pos).getType()) {
              for (Iterator it = sceneList.listIterator(); it.hasNext(); )
                if (((String) it.next()).equals(sceneTaskActionInfos.get(pos).getSceneId())) {
                  it.remove();
                }
            }
            // The item is removed by position only after the side list has been cleaned, because
            // that cleanup reads the item at pos.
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
    // Read once at startup. If the key is not set, the request is sent with whatever value the
    // preferences helper returns.
    itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
  }

  @Override
  public void onBackPressed() {
    // Back never finishes the screen directly. It always goes through the unsaved-data check.
    judgeIsSave();
  }

  private void clearSave() {
    // Builds and shows the delete confirmation, whose cancel button only closes it. The delete
    // action is added by the caller.
    clearDialog = new StandardDialog.Builder(mActivity, "", "是否删除？", "取消", "确定", 0)
        .setCancelButton(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    clearDialog.create().show();
  }

  private void judgeIsSave() {
    // With no pending edits the screen closes at once. Otherwise the user must confirm before
    // finish is called.
    if (!isSave) {
      finish();
    } else {
      saveDialog = new StandardDialog.Builder(mActivity, "","您还有未保存数据，确定离开？","取消","确定", 0)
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
    }
  }

  /**
   * 功能：提交自动化信息 的判断条件
   */
  private void submitAutoToZjy() {
    // Checks the name first, then the trigger that matches readType, then the action list. Each
    // failed check shows a toast and sends nothing.
    String autoName = autoNameEdit.getText().toString();
    if (autoName == null || autoName.length() <= 0){
      ToastUtils.showShort("请填写自动化名称");
    }else {
      if ("0".equals(readType)){
        // A time-point automation needs a time entry. The device trigger list is not checked in
        // this case.
        if (triggerParamsTimeInfos.size() <= 0){
          ToastUtils.showShort("请填写触发条件");
          return;
        }
      }else if ("1".equals(readType)){
        if (triggerActionInfos.size() <= 0){
          ToastUtils.showShort("请填写触发条件");
          return;
        }
      }
      if (sceneTaskActionInfos.size() <= 0){
        ToastUtils.showShort("请填写执行动作");
        return;
      }
      //提交自动化 情景任务信息的
      params.clear();
      params.put("itemId",itemId);
      params.put("sceneName",autoName);
      if ("0".equals(readType)){
        params.put("autoType","1");
      }else {
        params.put("autoType","2");
      }

      // Joins the action descriptions with "、". Device actions use getDesc, and automation and
      // scene actions use getScene_Desc. For example, "Light on" and "Fan off" build "Light on、Fan
      // off、", and the trailing separator is then removed to give "Light on、Fan off".
      StringBuffer sb = new StringBuffer();
      for (SceneTaskDeviceActionInfo actionInfo : sceneTaskActionInfos) {
        if (1 == actionInfo.getType()) {
          sb.append(actionInfo.getDesc() + "、");
        } else if (2 == actionInfo.getType()){
          sb.append(actionInfo.getScene_Desc() + "、");
        }else if (3 == actionInfo.getType()){
          sb.append(actionInfo.getScene_Desc() + "、");
        }
      }
      // Only the last character is removed, and it is always the "、" added after the final item.
      // If no item had a known type, nothing was added and nothing is removed.
      if (-1 != sb.lastIndexOf("、") && sb.toString().length()>0){
        sb.deleteCharAt(sb.toString().length() -1 );
      }
      params.put("sceneDesc",sb.toString());

      if ("0".equals(readType)){
        // Only the first time entry is sent. The list holds at most one entry because each time
        // event clears it first.
        params.put("triggerCronName", triggerParamsTimeInfos.get(0));
      }else {
        ConditionInfo conditionInfo = new ConditionInfo();
        // The condition takes its devTid from the first trigger and carries the whole trigger
        // list.
        conditionInfo.setDevTid(triggerActionInfos.get(0).getDevTid());
        conditionInfo.setTriggerParams(triggerActionInfos);
        params.put("condition", conditionInfo);

        // For a device trigger, a time window picked earlier becomes loopCronName. If there is
        // none, a default entry of type "2" with empty descriptions and the cron-style value below
        // is sent instead.
        if (triggerParamsTimeInfos.size() > 0){
          params.put("loopCronName", triggerParamsTimeInfos.get(0));
        }else {
          TriggerParamsTimeInfo timeInfo = new TriggerParamsTimeInfo();
          timeInfo.setTimeType("2");
          timeInfo.setTimeHourDesc("");
          timeInfo.setTimeYearDesc("");
          timeInfo.setTimeName("");
          timeInfo.setTimeValue("* * * * * ? *");
          params.put("loopCronName", timeInfo);
        }
      }

      // Sent without type filtering. The server receives every action object as it is.
      params.put("sceneTaskList", sceneTaskActionInfos);
      // The request runs on the IO scheduler and its result is delivered on the main thread, so
      // the toast, the event post and finish run on the UI thread.
      addSubscribe(HttpUtils.mService.addUserZJEAutomation(HttpUtils.getRequestBody(params))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
            @Override
            public void successful(BaseInfo baseInfo) {
              baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                @Override
                public void successCallBack() {
                  //提交成功，关闭界面
                  ToastUtils.showLong("自动化创建成功");
                  // Tells the automation list screen to reload, then closes this screen.
                  EventBus.getDefault().post(new EventAddZjeAutoToAutoList());
                  finish();
                }
                @Override
                public void refreshToken() {
                  // After a token refresh the whole submit runs again, including all the checks
                  // and a fresh params map.
                  submitAutoToZjy();
                }
              });
            }

            @Override
            public void error(int code, String msg) {
              // Server or network errors are shown as a toast, and the form stays open so the user
              // can try again.
              ToastUtils.showShort(msg);
            }
          }));
    }
  }


  @OnClick({R2.id.trigger_layout,R2.id.scene_task_layout,R2.id.auto_name_img,R2.id.timer_select_layout})
  protected void onClick(View view){
    int i = view.getId();
    if (i ==R.id.trigger_layout){
      // The trigger picker opens only while the add icon is showing, which means no trigger is
      // set. Once a trigger is chosen, the user must long-press to delete it before choosing
      // again.
      if (triggerImg.getVisibility() == View.VISIBLE){
        IntentUtil.startnofinishwithbundle(mActivity, AutoAddZjeTriggerActivity.class, "timeType", "0");
      }
    }else if (i ==R.id.scene_task_layout){
        // Passes the current side lists so the action picker can show what is already selected.
        // readType "1" and autoType "2" are the same flags the detail screens receive from this
        // activity.
        IntentUtil.startnofinishwithbundle(mActivity, ConditionTypeActivity.class,"readType", "1","autoType","2",
            "autoList",autoList, "manualList",sceneList,"deviceValueList",deviceValues);
    }else if (i ==R.id.timer_select_layout){
      // Same rule as above for the time window: it opens only when no window is set.
      if (timerImg.getVisibility() == View.VISIBLE){
        IntentUtil.startnofinishwithbundle(mActivity, AutoAddZjeTriggerActivity.class, "timeType", "1");
      }
    }else if (i ==R.id.auto_name_img){
      // Empties the name, which also triggers the TextWatcher, hides this icon and marks the form
      // as edited.
      autoNameEdit.setText("");
    }
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onEventMainThread(EventActionTimeToAddAutoZje eventActionTimeToAddAutoZje) {
    // Each time event replaces the shared time list with the single new entry, whether it is a
    // point or a window.
    triggerParamsTimeInfos.clear();
    triggerParamsTimeInfos.add(eventActionTimeToAddAutoZje.getTriggerParamsTimeInfo());
    // A time point becomes the trigger: readType changes to "0" and the entry is shown in the
    // trigger list. A time window (type "1") fills the timer list and leaves readType unchanged.
    if ("0".equals(eventActionTimeToAddAutoZje.getTriggerParamsTimeInfo().getTimeType())){
      this.readType = "0";
      recyclerViewTrigger.setAdapter(timePointAdapter);
      triggerImg.setVisibility(View.GONE);
      timePointAdapter.addRefreshData(triggerParamsTimeInfos);
    }else if ("1".equals(eventActionTimeToAddAutoZje.getTriggerParamsTimeInfo().getTimeType())){
      recyclerViewTimer.setAdapter(timeSlotAdapter);
      timerImg.setVisibility(View.GONE);
      timeSlotAdapter.addRefreshData(triggerParamsTimeInfos);
    }
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onEventMainThread(EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger) {
    // A device trigger switches the form to device mode and reveals the time-window section, which
    // only applies to this mode.
    this.readType = "1";
    timeLayout.setVisibility(View.VISIBLE);
    triggerImg.setVisibility(View.GONE);
    recyclerViewTrigger.setAdapter(triggerAdapter);
    TriggerParamDeviceActionInfo info = eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger.getInfo();
    // Replaces any earlier device trigger, so the list holds at most one entry.
    triggerActionInfos.clear();
    triggerActionInfos.add(info);
    triggerAdapter.addRefreshData(triggerActionInfos);
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onEventMainThread(EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask) {
    // Updates the side lists first and then the action list. A matching entry is overwritten in
    // place, and anything new is appended.
    boolean isadd = true;
    if (1 == eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getType()){
      // A device value is matched on devTid plus property. For example, if a value already exists
      // for device D and property P, a new event for D and P only replaces its cmdArgs. An event
      // for D with property Q adds a second entry.
      if (deviceValues.size() > 0){
        for (int i = 0; i <deviceValues.size(); i++) {
          if (deviceValues.get(i).getDevTid().equals(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getDevTid()) && deviceValues.get(i).getProperty().equals(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getProperty())){
            deviceValues.get(i).setCmdArgs(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getCmdArgs());
            isadd = false;
          }
        }
        if (isadd){
          DeviceValue deviceValue = new DeviceValue();
          deviceValue.setProperty(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getProperty());
          deviceValue.setCmdArgs(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getCmdArgs());
          deviceValue.setDevTid(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getDevTid());
          deviceValues.add(deviceValue);
        }
      }else {
        DeviceValue deviceValue = new DeviceValue();
        deviceValue.setProperty(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getProperty());
        deviceValue.setCmdArgs(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getCmdArgs());
        deviceValue.setDevTid(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getDevTid());
        deviceValues.add(deviceValue);
      }
    }else if (2 == eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getType()){
      // Automation and scene ids are appended with no check for duplicates.
      autoList.add(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getIftttId());
    }else if (3 == eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getType()){
      sceneList.add(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getSceneId());
    }

    // Reset so that the action list is matched separately from the side list.
    isadd = true;
    for (int i = 0; i <sceneTaskActionInfos.size(); i++) {
      if (1 == sceneTaskActionInfos.get(i).getType()){
        // Device actions are matched on devTid plus property, and automation actions on iftttId.
        // Scene actions (type 3) are never matched here, so each scene event adds a new row.
        if (sceneTaskActionInfos.get(i).getDevTid().equals(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getDevTid()) && sceneTaskActionInfos.get(i).getProperty().equals(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getProperty())){
          sceneTaskActionInfos.set(i, eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo());
          isadd = false;
        }
      }else if (2 == sceneTaskActionInfos.get(i).getType()){
        if (sceneTaskActionInfos.get(i).getIftttId().equals(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo().getIftttId())){
          sceneTaskActionInfos.set(i,eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo());
          isadd = false;
        }
      }
    }
    if (isadd){
      sceneTaskActionInfos.add(eventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask.getInfo());
    }
    sceneTaskAdapter.addRefreshData(sceneTaskActionInfos);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops event delivery to this activity after it is destroyed.
    EventBus.getDefault().unregister(this);
  }


  @Override
  protected BasePresenter getPresenter() {
    // This activity uses no presenter. Its one request is made directly through HttpUtils and
    // addSubscribe.
    return null;
  }
}
