/*
 * Lets the user edit an existing manual scene's name, icon and action list, then save it to the
 * server or delete it there. The scene arrives as the serialized "sceneInfo" extra. Its action
 * list is kept in sceneDetailList, shown by the RecyclerView adapter, and the adapter is refreshed
 * after every change. New or changed actions and a new icon come back from other screens as
 * EventBus events. Any edit clears isSave, so leaving then asks for confirmation. Saving and
 * deleting each build a signed JSON body from the shared params map, re-run themselves when the
 * token is refreshed, and on success post EventAddSceneToScene and finish.
 */
package com.seltavex.iot.scene.scenezje.manualzje.editscene;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceValue;
import com.seltavex.iot.common.beaninfo.EventAddSceneToScene;
import com.seltavex.iot.common.beaninfo.EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask;
import com.seltavex.iot.common.beaninfo.EventSceneIconToAddScene;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.SignTools;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scene_icon.SceneIconActivity;
import com.seltavex.iot.scene.scenezje.condition_type.ConditionTypeActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also acts as the adapter's EditSceneActionListener, so a delete tap on a row calls back into
 * removeAction with that row's position.
 */
public class EditZjeManualActivity extends BaseActivity implements EditZjeManualActionAdapter.EditSceneActionListener {
    @BindView(R.id.action_title)
    TextView actionTitle;
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.scene_Icon)
    ImageView sceneIcon;
    @BindView(R.id.add_action)
    EditText addAction;
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    @BindView(R.id.add_auto)
    TextView addAuto;
    @BindView(R.id.add_auto_layout)
    LinearLayout addAutoLayout;
    @BindView(R.id.delete_Scene)
    TextView deleteScene;
    /**
     * URL of the scene's current icon; it is sent as scenePic on save and replaced when an icon
     * event arrives.
     */
    private String scene_Icon = "";
    /**
     * Ordered actions shown by the adapter and sent as sceneTaskList; each item's getType() is 1
     * for a device, 2 for an automation or 3 for a scene.
     */
    private List<SceneTaskDeviceActionInfo> sceneDetailList;
    private EditZjeManualActionAdapter adapter;
    private StandardDialog.Builder builder;
    /**
     * True while there are no unsaved edits. It is cleared by name edits, icon changes and action
     * adds or removes, and nothing here sets it back to true.
     */
    private boolean isSave = true;
    private StandardDialog.Builder dialog;
    /**
     * Devices, automation ids and scene ids already chosen, handed to ConditionTypeActivity; they
     * are rebuilt from sceneDetailList before that launch.
     */
    private final ArrayList<DeviceValue> deviceValueList = new ArrayList<DeviceValue>();
    private final ArrayList<String> sceneList = new ArrayList<String>();
    private final ArrayList<String> autoList = new ArrayList<String>();
    private ZjeSceneInfo sceneInfo;
    /**
     * Uptimes of the last 10 title taps, oldest first; onResume allocates it, so it is non-null
     * before any tap and the count restarts after each resume.
     */
    private long[] mHits;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initBar();
        // Registration lets both onEventMainThread handlers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The extra must be present, because the next lines read from sceneInfo without a null
        // check.
        sceneInfo = (ZjeSceneInfo) getIntent().getSerializableExtra("sceneInfo");

        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new EditZjeManualActionAdapter(mActivity, this);
        recycleView.setAdapter(adapter);
        sceneDetailList = sceneInfo.getSceneDetail();
        adapter.addRefreshData(sceneDetailList);

        addAction.setText(sceneInfo.getSceneName());
        // Rejects a typed single space through filter and caps the name at 16 characters.
        addAction.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});

        scene_Icon = sceneInfo.getScenePic();
        Glide.with(mActivity).load(scene_Icon).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(sceneIcon);

        // The listener is attached after setText above, so loading the stored name does not count
        // as an unsaved edit.
        addAction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isSave = false;
            }
        });

    }

    private void initBar() {
        bar.setTitleName("场景详情页");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // The toolbar's back action goes through the same unsaved-changes check as the
                // system back button.
                judgeIsSave();
            }
        });

        bar.setRightBgResource(new ZActionBar.RightAction() {

            @Override
            public void performAction() {
                // Save is refused unless the trimmed name is non-empty and at least one action
                // remains; otherwise a toast is shown and no request is sent.
                if (addAction.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("场景名称不能为空");
                    return;
                } else if (sceneDetailList.size() == 0) {
                    ToastUtils.showShort("动作不能为空");
                    return;
                }

                updateZjeManual();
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
            public String setRText() {
                return "保存";
            }
        });
    }

    /**
     * Keeps a sliding window of the last ten tap times. Shifting left drops the oldest, and the
     * newest uptime goes in the last slot.
     */
    private void click() {
        //数组整体左移一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //最后一位记录当前开机时长，最早一次点击也在5秒内时即为5秒内连续点击10次
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Slot 0 stays 0 until ten taps are recorded, so fewer taps never pass. Example: taps
        // every 400 ms from uptime 100000 to 103600 leave mHits[0]=100000, which is greater than
        // 103600-5000=98600, so the delete button appears. An eleventh tap at 106000 leaves
        // mHits[0]=100400, which is not greater than 101000, so it does not.
        if (mHits[0] > (SystemClock.uptimeMillis() - 5000)) {
            ToastUtils.showShort("还是你强，可以删除场景了");
            deleteScene.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        judgeIsSave();
    }

    @Override
    protected void initEventAndData() {
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask event) {
        isSave = false;
        Boolean isAdd = false;
        SceneTaskDeviceActionInfo task = event.getInfo();
        // Types 1 and 2 replace a matching action in place and append otherwise; type 3 always
        // appends. Any other type adds nothing, but the list is still refreshed.
        switch (task.getType()) {
            case 1://普通设备
                if (sceneDetailList.size() > 0) {
                    for (int i = 0; i < sceneDetailList.size(); i++) {
                        if (sceneDetailList.get(i).getType() == 1) {//普通设备型动作
                            if (sceneDetailList.get(i).getDevTid().equals(task.getDevTid())) {
                                HashMap<String, String> cmdArgs = task.getCmdArgs();
                                // A device action matches only on the same devTid and the same
                                // property. The same device with a different property becomes a
                                // separate action.
                                if (task.getProperty().equals(sceneDetailList.get(i).getProperty())) {//在是同一个设备，并且操作属性一样的情况下
                                    sceneDetailList.get(i).setCmdArgs(cmdArgs);
                                    sceneDetailList.get(i).setDesc(task.getDesc());
                                    sceneDetailList.get(i).setCmdArgs(cmdArgs);
                                    isAdd = true;
                                    break;
                                }
                            }
                        }
                    }
                    // isAdd is still false when no action matched or when the list held no device
                    // actions at all.
                    if (!isAdd) {
                        addNewOne(task);
                    }
                } else {
                    addNewOne(task);
                }
                break;
            case 2://类型是自动类型
                // The id is recorded before the duplicate check, so it is added even when an
                // existing automation is only updated.
                autoList.add(task.getIftttId());
                int switchNum = 0;
                for (int i = 0; i < sceneDetailList.size(); i++) {
                    if (sceneDetailList.get(i).getType() == 2) {
                        if (sceneDetailList.get(i).getIftttId().equals(task.getIftttId())) {
                            sceneDetailList.get(i).setEnable(task.getEnable());
                            sceneDetailList.get(i).setDesc(task.getDesc());
                            switchNum = 1;
                            adapter.addRefreshData(sceneDetailList);
                            // return rather than break, because break would only leave the loop;
                            // the refresh is done just above instead.
                            return;
                        }
                    }
                }
                if (switchNum == 0) {
                    sceneDetailList.add(task);
                }
                break;
            case 3:
                // Scene actions are never merged, so picking the same scene twice gives two
                // entries.
                sceneList.add(task.getSceneId());
                sceneDetailList.add(task);
                break;
        }
        adapter.addRefreshData(sceneDetailList);
    }

    /**
     * Appends a device action and also records its devTid and cmdArgs in deviceValueList.
     */
    private void addNewOne(SceneTaskDeviceActionInfo task) {
        sceneDetailList.add(task);
        DeviceValue device = new DeviceValue();
        device.setCmdArgs(task.getCmdArgs());
        device.setDevTid(task.getDevTid());
        deviceValueList.add(device);
    }

    /**
     * Finishes at once when nothing is unsaved. Otherwise a confirm dialog appears: cancel only
     * dismisses it, and confirm finishes and discards the edits. The builder is kept in dialog so
     * onDestroy can dismiss it.
     */
    private void judgeIsSave() {
        if (isSave) {
            finish();
            return;
        }
        dialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                .setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        dialog.create().show();
    }

    private void updateZjeManual() {
        // params is a shared map, and it is cleared so keys left by an earlier request do not get
        // into this body or its signature.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("sceneName", addAction.getText().toString().trim());
        params.put("userSceneId", sceneInfo.getId());
        params.put("scenePic", scene_Icon);
        params.put("appKey", CommonSdk.app_key);
        params.put("timestamp", SignTools.getTimeStamp());
        // The signature covers only these six params. sceneTaskList and sign are added to the JSON
        // afterwards, outside the signed input.
        String sign = SignTools.getSign(params, CommonSdk.app_secret);

        JSONArray jsonArray = new JSONArray();
        JSONObject jobj = new JSONObject();
        for (SceneTaskDeviceActionInfo task : sceneDetailList) {
            // fastjson serializes each SceneTaskDeviceActionInfo as it stands, including cmdArgs
            // and desc set by the event handler.
            jsonArray.add(task);
        }
        for (String key : params.keySet()) {
            jobj.put(key, params.get(key));
        }
        jobj.put("sceneTaskList", jsonArray);
        jobj.put("sign", sign);
        // The request runs on the IO scheduler and the callbacks on the main thread. addSubscribe
        // takes the subscription, and error() here adds no handling of its own.
        addSubscribe(HttpUtils.mService.updateZjeManual(HttpUtils.getSpecialRequestBody(jobj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void error(int errorCode, String msg) {
                    }

                    @Override
                    public void successful(BaseInfo info) {
                        // validateCode picks the branch. refreshToken re-runs the whole method,
                        // which rebuilds params with a new timestamp and signature.
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("场景修改成功");
                                EventBus.getDefault().post(new EventAddSceneToScene());
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                updateZjeManual();
                            }
                        });
                    }
                }));

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventSceneIconToAddScene event) {
        isSave = false;
        scene_Icon = event.getUrl();
        sceneInfo.setScenePic(scene_Icon);
        Glide.with(mActivity).load(scene_Icon).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(sceneIcon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity. Each dialog is dismissed
        // only if it was ever built.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismissDialog();
        }

        if (builder != null) {
            builder.dismissDialog();
        }
    }

    @OnClick({R.id.scene_Icon, R.id.add_auto_layout, R.id.delete_Scene})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scene_Icon:
                IntentUtil.startnofinish(mActivity, SceneIconActivity.class);
                break;
            case R.id.add_auto_layout:
                // The three lists are rebuilt from the current actions, so removals and merges
                // made earlier are reflected without depending on incremental updates.
                deviceValueList.clear();
                autoList.clear();
                sceneList.clear();
                for (SceneTaskDeviceActionInfo info : sceneDetailList) {
                    switch (info.getType()) {
                        case 1:
                            DeviceValue device = new DeviceValue();
                            device.setCmdArgs(info.getCmdArgs());
                            device.setDevTid(info.getDevTid());
                            deviceValueList.add(device);
                            break;
                        case 2:
                            autoList.add(info.getIftttId());
                            break;
                        case 3:
                            sceneList.add(info.getSceneId());
                            break;
                    }
                }
                // Passes readType "1", autoType "0" and the chosen automation, scene and device
                // lists to the condition picker.
                IntentUtil.startnofinishwithbundle(mActivity, ConditionTypeActivity.class, "readType", "1", "autoType", "0", "autoList", autoList, "manualList", sceneList, "deviceValueList", deviceValueList);
                break;
            case R.id.delete_Scene:
                // deleteScene is only made visible by click(). Confirming sends the delete request
                // and dismisses the dialog.
                builder = new StandardDialog.Builder(mActivity, "", "确定删除场景", "取消", "确定", 0)
                        .setCancelButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeZjeManual();
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
        }
    }

    /**
     * Builds the same kind of signed body as updateZjeManual, without name, icon or tasks. The id
     * is turned into a String before signing.
     */
    private void removeZjeManual() {
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("userSceneId", sceneInfo.getId() + "");
        params.put("appKey", CommonSdk.app_key);
        params.put("timestamp", SignTools.getTimeStamp());
        String sign = SignTools.getSign(params, CommonSdk.app_secret);
        JSONObject jobj = new JSONObject();
        for (String key : params.keySet()) {
            jobj.put(key, params.get(key));
        }
        jobj.put("sign", sign);
        addSubscribe(HttpUtils.mService.removeZjeManual(HttpUtils.getSpecialRequestBody(jobj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void error(int errorCode, String msg) {
                    }

                    @Override
                    public void successful(BaseInfo info) {
                        // As with saving, a token refresh repeats the whole request with a fresh
                        // timestamp and signature, and success posts EventAddSceneToScene.
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("删除场景成功");
                                EventBus.getDefault().post(new EventAddSceneToScene());
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                removeZjeManual();
                            }
                        });
                    }
                }));

    }

    @Override
    public void removeAction(int position) {//点击编辑列表中的删除设备时，删除设备列表，同时找出现有的设备所操作的属性 
        isSave = false;
        SceneTaskDeviceActionInfo task = sceneDetailList.get(position);
        switch (task.getType()) {
            case 1://普通设备
                if (sceneDetailList.size() > 0) {
                    for (int i = 0; i < sceneDetailList.size(); i++) {
                        if (sceneDetailList.get(i).getType() == 1) {//普通设备型动作
                            if (sceneDetailList.get(i).getDevTid().equals(task.getDevTid())) {//判断是同一个设备
                                String property = task.getProperty();
                                // For a device row, an entry in deviceValueList is dropped when
                                // its devTid matches and one of its cmdArgs keys other than
                                // "cmdId" equals the row's property.
                                if (property.equals(sceneDetailList.get(i).getProperty())) {//在是同一个设备，并且操作属性一样的情况下
                                    for (int j = 0; j < deviceValueList.size(); j++) {
                                        if (deviceValueList.get(j).getDevTid().equals(task.getDevTid())) {//判断当前移除的设备在设备列表中
                                            Map<String, String> cmdArgs = deviceValueList.get(j).getCmdArgs();
                                            for (Map.Entry<String, String> entry : cmdArgs.entrySet()) {
                                                if (!"cmdId".equals(entry.getKey())) {
                                                    if (entry.getKey().equals(property)) {//需要移除的属性匹配到已选中的属性
                                                        deviceValueList.remove(j);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 2://类型是自动类型
                for (int i = 0; i < sceneDetailList.size(); i++) {
                    if (sceneDetailList.get(i).getType() == 2) {
                        if (sceneDetailList.get(i).getIftttId().equals(task.getIftttId())) {
                            // List.remove(Object) drops one occurrence of the id for each
                            // automation row that carries it.
                            autoList.remove(task.getIftttId());
                        }
                    }
                }
                break;
            case 3://删除场景联动
                // Removes only the first occurrence of the scene id.
                sceneList.remove(task.getSceneId());
                break;
        }
        // The row itself is removed after the lists are updated, because task was read from this
        // position.
        sceneDetailList.remove(position);
        adapter.addRefreshData(sceneDetailList);
    }

    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                ToastUtils.showShort("不能输入空格");
                return "";
            }
            return null;
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.edit_scene_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    //5秒内连续点击标题10次后显示删除按钮
    @OnClick(R.id.action_title)
    public void onViewClicked() {
        click();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new zeroed array means taps made before leaving the screen never count toward the
        // gesture.
        mHits = new long[10];
    }
}
