/*
 * Shows the properties of one device that a scene can use as a trigger or as an action. initView
 * reads the device details and the values already chosen from the intent, and sets up an empty
 * DeviceActionAdapter. initEventAndData then calls getData, which posts the device id to
 * getNodeName, filters the returned protocol fields on the main thread and hands them to the
 * adapter. readType picks the filter: "0" keeps the IFTTT-usable fields of upward frames, and "1"
 * keeps every field of downward frames.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceProtocolInfo;
import com.seltavex.iot.common.beaninfo.DeviceValue;
import com.seltavex.iot.common.beaninfo.FieldInfo;
import com.seltavex.iot.common.beaninfo.ProtocolInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceActionActivity extends BaseActivity {

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;

    /**
     * All of these are passed unchanged to the adapter, which forwards most of them to
     * DeviceActionDetailActivity when a row is tapped.
     */
    private String productSn = "";
    private String uuid = "";
    private String device_Name = "";
    private String room_Name = "";
    private String readType = "";
    private String sceneType = "";
    private String device_Img = "";
    private DeviceActionAdapter adapter;
    private List<DeviceValue> deviceValueList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.device_action_zje_activity;
    }

    @Override
    protected void initView() {
        initBar();
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(this);

        productSn = getIntent().getStringExtra("productSn");
        uuid = getIntent().getStringExtra("uuid");
        device_Name = getIntent().getStringExtra("device_Name");
        room_Name = getIntent().getStringExtra("room_Name");
        // The "autoType" extra is stored as sceneType and reaches the adapter as secneType.
        sceneType = getIntent().getStringExtra("autoType");
        readType = getIntent().getStringExtra("readType");
        device_Img = getIntent().getStringExtra("device_Img");
        // Values already chosen for the scene. The adapter greys out any field whose name already
        // appears here for this device.
        deviceValueList = (List<DeviceValue>) getIntent().getSerializableExtra("deviceValueList");
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts empty, and rows arrive only through getData's success path.
        adapter = new DeviceActionAdapter(mActivity, device_Name, uuid, readType, sceneType, room_Name, productSn, device_Img, deviceValueList);
        recycleView.setAdapter(adapter);


    }

    private void initBar() {
        bar.setTitleName("属性选择");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        getData();
    }


    /**
     * Collects the filtered fields across all protocol entries. The local list in getData shadows
     * this name, which is why the code below refers to DeviceActionActivity.this.list.
     */
    private List<FieldInfo> list = new ArrayList<>();

    private void getData() {
        // The request body is {"deviceIds": [uuid]}. params is cleared first so that entries from
        // an earlier call are not sent again.
        List<String> list = new ArrayList<>();
        customDialog.start();
        params.clear();
        list.add(uuid);
        params.put("deviceIds", list);
        // The network call runs on the io scheduler, and its result is handled on the main thread,
        // where the adapter and toasts are touched.
        addSubscribe(HttpUtils.mService.getNodeName(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<DeviceProtocolInfo>>>(mActivity, customDialog) {


                    @Override
                    public void successful(final BaseInfo<List<DeviceProtocolInfo>> listBaseInfo) {


                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Only the first returned device is read, since the request names
                                // a single id. With no device in the response, no toast is shown
                                // and the adapter still receives the current list.
                                if (listBaseInfo.getData().size() != 0) {

                                    for (ProtocolInfo info : listBaseInfo.getData().get(0).getProtocol().values()) {
                                        if ("0".equals(readType)) {
                                            // contains matches substrings, so a frame type that
                                            // holds both "UP" and "DOWN" passes in either mode.
                                            // Example: an upward frame with three fields, of which
                                            // one has usedForIFTTT true, adds one row.
                                            if (info.getFrameType().contains("UP")) {

                                                for (int i = 0; i < info.getFields().size(); i++) {
                                                    if (info.getFields().get(i).getUsedForIFTTT()) {
                                                        FieldInfo fieldInfo = info.getFields().get(i);
                                                        // Each kept field is stamped with its frame's cmdId
                                                        // and the device uuid, which the adapter uses to
                                                        // match selections and to fill the detail screen's
                                                        // extras.
                                                        fieldInfo.setCmdId(info.getCmdId());
                                                        fieldInfo.setDevTid(uuid);
                                                        DeviceActionActivity.this.list.add(fieldInfo);

                                                    }
                                                }
                                            }
                                        } else if ("1".equals(readType)) {
                                            if (info.getFrameType().contains("DOWN")) {

                                                for (int i = 0; i < info.getFields().size(); i++) {
                                                    FieldInfo fieldInfo = info.getFields().get(i);
                                                    fieldInfo.setCmdId(info.getCmdId());
                                                    fieldInfo.setDevTid(uuid);
                                                    DeviceActionActivity.this.list.add(fieldInfo);

                                                }
                                            }
                                        }
                                    }
                                    // An empty result shows a toast that matches the mode: no
                                    // trigger conditions for "0", and no actions for "1".
                                    if (DeviceActionActivity.this.list.size() == 0) {
                                        if ("0".equals(readType)) {
                                            ToastUtils.showShort("此设备暂无触发条件");
                                        } else if ("1".equals(readType)) {
                                            ToastUtils.showShort("此设备暂无执行动作");
                                        }
                                    }

                                }

                                adapter.addRefreshData(DeviceActionActivity.this.list);
                            }

                            @Override
                            public void refreshToken() {
                                getData();
                            }
                        });

                    }

                    // Errors add nothing to the adapter and show nothing here.
                    @Override
                    public void error(int errorCode, String finalMessage) {

                    }


                }));
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

}
