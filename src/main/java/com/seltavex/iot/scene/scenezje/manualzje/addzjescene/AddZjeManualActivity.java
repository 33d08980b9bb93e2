/*
 * Builds a new manual scene from a name, an icon and a list of task rows: device actions (type 1),
 * smart-scene toggles (type 2) and manual scenes to run (type 3). Rows come back as EventBus
 * events from the pages opened through the add-action layout. They are merged into ListForShow,
 * while DeviceValueList, autoList and sceneList are kept in step so they can be handed to
 * ConditionTypeActivity on the next add. Saving checks the name and the action lists, signs the
 * parameters and posts them with the rows as sceneTaskList. On success it broadcasts
 * EventAddSceneToScene and closes, and isSave decides whether leaving needs a confirmation dialog.
 */
package com.seltavex.iot.scene.scenezje.manualzje.addzjescene;

import android.content.DialogInterface;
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
import com.seltavex.iot.common.beaninfo.SceneIconInfo;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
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
import com.seltavex.iot.scene.R2;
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

public class AddZjeManualActivity extends BaseActivity implements AddZjeManualActionAdapter.AddZjeSceneActionListener {

    @BindView(R2.id.bar_add_zje)
    ZActionBar barAddZje;
    @BindView(R2.id.zje_scene_Icon)
    ImageView zjeSceneIcon;
    @BindView(R2.id.add_zje_scene_name)
    EditText addZjeSceneName;
    @BindView(R2.id.rv_zje_action)
    RecyclerView rvZjeAction;
    @BindView(R2.id.tv_add_action)
    TextView tvAddAction;
    @BindView(R2.id.add_action_layout)
    LinearLayout addActionLayout;

    /**
     * Starts true and turns false on any edit (name text, icon pick, added or removed row); while
     * false, judgeIsSave asks before closing.
     */
    private boolean isSave = true;
    /**
     * Picture URL sent as scenePic; set from the first server icon in getSceneIcon or from the
     * icon picker event, and null if neither has run.
     */
    private String icon;
    private AddZjeManualActionAdapter adapter;
    /**
     * Kept in a field only so onDestroy can dismiss the leave dialog.
     */
    private StandardDialog.Builder dialog;
    /**
     * sceneList and autoList hold the ids of manual and smart scenes present in the rows; they are
     * passed to ConditionTypeActivity and counted by the save check.
     */
    ArrayList<String> sceneList = new ArrayList<>(); // 手动场景列表
    ArrayList<String> autoList = new ArrayList<>();  // 智能场景ID集合
    /**
     * Rows shown by the adapter and sent as sceneTaskList; removeAction indexes into it with
     * adapter positions, so its order must match the adapter.
     */
    ArrayList<SceneTaskDeviceActionInfo> ListForShow = new ArrayList<>(); // 展示使用的集合
    /**
     * One entry per device row, holding its devTid and cmdArgs.
     */
    ArrayList<DeviceValue> DeviceValueList = new ArrayList<>();       // 场景所有设备动作

    private static long lastClickTime;
    private static long MIN_CLICK_TIME = 300;

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same unsaved check as the bar's left action.
        judgeIsSave();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; network calls are made directly and registered with addSubscribe.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask event) {
        isSave = false;
        SceneTaskDeviceActionInfo item = event.getInfo();
        switch (item.getType()) {
            case 1:
                if (ListForShow.size() > 0) {
                    // Set once an existing device row has been updated, so the append after the
                    // loop is skipped.
                    Boolean flag = false;

                    for (int i = 0; i < ListForShow.size(); i++) {
                        if (ListForShow.get(i).getType() == 1) {
                            if (ListForShow.get(i).getDevTid().equals(item.getDevTid())) {
                                HashMap<String, String> map = item.getCmdArgs();

                                String str = item.getProperty();

                                if (str.equals(ListForShow.get(i).getProperty())) {
                                    ListForShow.get(i).setCmdArgs(map);
                                    ListForShow.get(i).setDesc(item.getDesc());

                                    // The DeviceValue is found by devTid and by carrying the
                                    // property as a cmdArgs key; the cmdId key is never taken as a
                                    // property match.
                                    for (int j = 0; j < DeviceValueList.size(); j++) {
                                        if (DeviceValueList.get(j).getDevTid().equals(item.getDevTid())) {
                                            for (Map.Entry<String, String> entry : DeviceValueList.get(j).getCmdArgs().entrySet()) {
                                                if (!"cmdId".equals(entry.getKey())) {
                                                    if (entry.getKey().equals(str)) {
                                                        DeviceValueList.get(j).setCmdArgs(map);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    flag = true;
                                    // Only the first matching row is updated.
                                    break;
                                }
                            }
                        }
                    }
                    if (!flag) {
                        addNewOne(item);
                    }
                } else {
                    addNewOne(item);
                }
                break;
            case 2:
                // The id goes into autoList only with a new row, so a repeated smart scene just
                // updates its row.
                for (int i = 0; i < ListForShow.size(); i++) {
                    if (ListForShow.get(i).getType() == 2) {
                        if (ListForShow.get(i).getIftttId().equals(item.getIftttId())) {
                            ListForShow.get(i).setEnable(item.getEnable());
                            ListForShow.get(i).setScene_Desc(item.getScene_Desc());
                            adapter.addRefreshData(ListForShow);
                            return;
                        }
                    }
                }
                autoList.add(item.getIftttId());
                ListForShow.add(item);
                break;
            // A manual scene is appended at once, and its id goes into sceneList.
            case 3:
                sceneList.add(item.getSceneId());
                ListForShow.add(item);
                break;
            default:
                break;
        }
        // Refreshes with the whole list; the type 2 update branch does its own refresh and returns
        // before reaching here.
        adapter.addRefreshData(ListForShow);
    }

    /**
     * Appends the row plus a DeviceValue built from its devTid and cmdArgs, keeping one
     * DeviceValue per device row.
     */
    private void addNewOne(SceneTaskDeviceActionInfo item) {
        ListForShow.add(item);
        DeviceValue deviceValue = new DeviceValue();
        deviceValue.setCmdArgs(item.getCmdArgs());
        deviceValue.setDevTid(item.getDevTid());
        DeviceValueList.add(deviceValue);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_zjescene;
    }

    @OnClick({R2.id.zje_scene_Icon, R2.id.add_action_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.zje_scene_Icon) {
            IntentUtil.startnofinish(mActivity, SceneIconActivity.class);
        } else if (id == R.id.add_action_layout) {
            IntentUtil.startnofinishwithbundle(mActivity, ConditionTypeActivity.class,
                    "readType", "1", "autoType", "0",
                    "autoList", autoList, "manualList", sceneList, "deviceValueList", DeviceValueList);
        }
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        // Registered before any row or icon event can be posted; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initBar();
        // 更改布局 rv列表通过此类进行布局
        rvZjeAction.setLayoutManager(new LinearLayoutManager(mActivity));
        //设置适配器
        adapter = new AddZjeManualActionAdapter(mActivity, this);
        rvZjeAction.setAdapter(adapter);

        // 添加场景名称输入变化监听
        //禁止输入空格,限制输入长度
        addZjeSceneName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});
        addZjeSceneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change counts as an unsaved edit.
                isSave = false;
            }
        });

        // Loads a default icon so a scene saved without picking one still has a picture.
        getSceneIcon();
    }



    /**
     * 获取场景图标
     */
    private void getSceneIcon() {
        // params is shared with createZjeManual, so it is cleared before the pictureType 1 query.
        // The first returned picture becomes the default icon.
        params.clear();
        params.put("pictureType", "1");
        addSubscribe(HttpUtils.mService.selectPictureList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneIconInfo>>>(mActivity, customDialog) {
                    @Override
                    public void error(int code, String msg) {

                    }

                    @Override
                    public void successful(BaseInfo<List<SceneIconInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {

                            @Override
                            public void successCallBack() {
                                // A null or empty list leaves icon and the image unchanged.
                                if (listBaseInfo.getData() != null) {
                                    if (listBaseInfo.getData().size() > 0) {
                                        // 没有选择场景图标 显示第一个图标
                                        icon = listBaseInfo.getData().get(0).getPictureUrl();
                                        Glide.with(mActivity)
                                                .load(icon)
                                                .placeholder(R.drawable.ic_device_default)
                                                .error(R.drawable.ic_device_default)
                                                .into(zjeSceneIcon);
                                    }
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the whole request is issued again.
                                getSceneIcon();
                            }
                        });
                    }
                }));
    }

    private void judgeIsSave() {
        // With no edits, the screen closes without a dialog.
        if (isSave) {
            finish();
        } else {

            dialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                    .setCancelButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming discards the unsaved input and closes.
                            finish();
                        }
                    });
            dialog.create().show();
        }
    }

    private void initBar() {

        barAddZje.setTitleName("新建场景");

        barAddZje.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                judgeIsSave();
            }
        });

        barAddZje.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                // Saving needs a non-blank name and at least one device action, smart scene or
                // manual scene; otherwise a toast explains which part is missing.
                if (addZjeSceneName.getText().toString().trim().isEmpty()){
                    ToastUtils.showShort("场景名称不能为空");
                }else {
                    if (DeviceValueList.size() == 0 && autoList.size() ==0 && sceneList.size() == 0){
                        ToastUtils.showShort("动作不能为空");
                    }else {
                        createZjeManual();
                    }
                }
            }

            @Override
            public String setRText() {
                return "保存";
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public int setRightImg() {
                return 0;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventSceneIconToAddScene event) {
        // A picked icon replaces the default and counts as an unsaved edit.
        isSave = false;
        icon = event.getUrl();
        Glide.with(mActivity)
                .load(icon)
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .into(zjeSceneIcon);
    }

    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Input is dropped only when the inserted text equals a single space; returning null
            // accepts the input unchanged.
            if (source.equals(" ")) {
                ToastUtils.showShort("不能输入空格");
                return "";
            }
            return null;
        }
    };

    //创建场景
    private void createZjeManual() {
        // Shows the progress dialog, then rebuilds the shared params from scratch so nothing from
        // the icon request is left in them.
        customDialog.start();
        params.clear();
        params.put("autoType", "0");
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("sceneName", addZjeSceneName.getText().toString().trim());
        params.put("appKey", CommonSdk.app_key);
        params.put("scenePic", icon);
        params.put("timestamp", SignTools.getTimeStamp());
        // The sign covers only the six params above; sceneTaskList and sign are added to the JSON
        // body afterwards.
        String sign = SignTools.getSign(params, CommonSdk.app_secret);

        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        for (SceneTaskDeviceActionInfo item : ListForShow) {
            // Rows are added as objects, so fastjson serializes each one from its properties.
            array.add(item);
        }
        for (String str : params.keySet()) {
            object.put(str, params.get(str));
        }
        object.put("sceneTaskList", array);
        object.put("sign", sign);
        object.toString();

        addSubscribe(HttpUtils.mService.addUserZJEAutomation(HttpUtils.getSpecialRequestBody(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void error(int code, String msg) {
                        // On failure only the progress dialog is stopped, and the screen stays
                        // open for another try.
                        customDialog.stop();
                    }

                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {


                            @Override
                            public void successCallBack() {
                                customDialog.stop();
                                // On success, EventAddSceneToScene goes out to subscribers before
                                // the screen closes.
                                ToastUtils.showLong("场景创建成功");
                                EventBus.getDefault().post(new EventAddSceneToScene());
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                // The retry after a token refresh rebuilds params, so it carries a
                                // fresh timestamp and sign.
                                createZjeManual();
                            }
                        });
                    }
                }));
    }

    @Override
    public void removeAction(int position) {
        isSave = false;
        SceneTaskDeviceActionInfo item = ListForShow.get(position);
        switch (item.getType()) {
            case 1:
                for (int i = 0; i < ListForShow.size(); i++) {
                    if (ListForShow.get(i).getType() == 1) {
                        if (ListForShow.get(i).getDevTid().equals(item.getDevTid())) {
                            String str = item.getProperty();
                            if (str.equals(ListForShow.get(i).getProperty())) {
                                for (int j = 0; j < DeviceValueList.size(); j++) {
                                    if (DeviceValueList.get(j).getDevTid().equals(item.getDevTid())) {
                                        for (Map.Entry<String, String> entry : DeviceValueList.get(j).getCmdArgs().entrySet()) {
                                            if (!"cmdId".equals(entry.getKey())) {
                                                if (entry.getKey().equals(str)) {
                                                    DeviceValueList.remove(j);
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
            case 2:
                for (int j = 0; j < ListForShow.size(); j++) {
                    if (ListForShow.get(j).getType() == 2) {
                        if (ListForShow.get(j).getIftttId().equals(item.getIftttId())) {
                            // ArrayList.remove(Object) drops one equal id per call, and it is
                            // called once for each type 2 row with that iftttId.
                            autoList.remove(item.getIftttId());
                        }
                    }
                }
                break;
            case 3:
                sceneList.remove(item.getSceneId());
                break;
            default:
                break;
        }
        // The row leaves ListForShow only after the side lists have been updated from it.
        ListForShow.remove(position);
        adapter.addRefreshData(ListForShow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops row and icon events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            // Dismissed here so the leave dialog does not outlive the activity.
            dialog.dismissDialog();
        }
    }
}
