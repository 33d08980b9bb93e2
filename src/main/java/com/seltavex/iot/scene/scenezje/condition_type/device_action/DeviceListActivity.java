/*
 * Asks the server for the devices of the itemId stored in shared preferences, keeps those whose
 * extPlatform is "ZJEIOT", and lists each as "name（room）". A tap builds an Intent from that
 * device's fields plus the extras this screen was started with. initView reads the extras and
 * installs the adapter before initEventAndData starts the request, so the adapter exists when the
 * response arrives on the main thread. The screen is also registered with ActivityManagerUtils.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceValue;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.tools.ActivityManagerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The ZJEIOT devices of the current item; picking one opens its properties (DeviceActionActivity)
 * for a trigger condition (readType "0") or an action (readType "1"). autoType, readType and the
 * properties already used (deviceValueList) are handed on as they came.
 */
public class DeviceListActivity extends BaseActivity {

    /**
     * Holds the "autoType" extra; it becomes null if the extra is absent, because getStringExtra
     * then returns null and replaces the default.
     */
    private String sceneType = "";
    private String readType = "";
    /**
     * Stays an empty list when no list extra was passed, so openDevice always has a list to
     * forward.
     */
    private ArrayList<DeviceValue> deviceValueList = new ArrayList<>();
    private DeviceAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.device_action_zje_activity;
    }

    @Override
    protected void initView() {
        ActivityManagerUtils.getAppManager().addZjeSceneActivity(this);
        ZActionBar bar = (ZActionBar) findViewById(R.id.bar);
        bar.setTitleName("设备选择");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        sceneType = getIntent().getStringExtra("autoType");
        readType = getIntent().getStringExtra("readType");
        if (getIntent().getSerializableExtra("deviceValueList") != null) {
            // The cast is unchecked: the extra must really be an ArrayList of DeviceValue, or this
            // fails.
            deviceValueList = (ArrayList<DeviceValue>) getIntent().getSerializableExtra("deviceValueList");
        }
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycle_View);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new DeviceAdapter(mActivity);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initEventAndData() {
        getData();
    }

    private void getData() {
        customDialog.start();
        // params is shared with the base class, so it is cleared to keep keys from earlier
        // requests out of this body.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        // The call runs on an IO thread and its result is observed on the main thread, which is
        // where the adapter is touched.
        addSubscribe(HttpUtils.mService.getUserDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserDeviceInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserDeviceInfo>> listBaseInfo) {
                        // validateCode leads either to successCallBack or to refreshToken; the
                        // latter calls getData again, which restarts the dialog and the whole
                        // request.
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                List<UserDeviceInfo> devices = new ArrayList<>();
                                // Null data leaves the list empty, and it is still handed on, so
                                // the screen shows no rows.
                                if (listBaseInfo.getData() != null) {
                                    for (UserDeviceInfo info : listBaseInfo.getData()) {
                                        // Calling equals on the constant skips devices whose
                                        // platform is null instead of throwing.
                                        if ("ZJEIOT".equals(info.getExtPlatform())) {
                                            devices.add(info);
                                        }
                                    }
                                }
                                adapter.addRefreshData(devices);
                            }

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

    private void openDevice(UserDeviceInfo info) {
        Intent intent = new Intent(mActivity, DeviceActionActivity.class);
        intent.putExtra("productSn", info.getProductSn());
        intent.putExtra("uuid", info.getExtDevId());
        intent.putExtra("device_Name", info.getDeviceName());
        intent.putExtra("room_Name", info.getUserRoomName());
        intent.putExtra("autoType", sceneType);
        intent.putExtra("readType", readType);
        intent.putExtra("device_Img", info.getProductPic());
        // The cast selects the Serializable overload of putExtra; the list is passed on unchanged.
        intent.putExtra("deviceValueList", (Serializable) deviceValueList);
        startActivity(intent);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * An inner, non-static class, so a tap can call the activity's openDevice.
     */
    class DeviceAdapter extends BaseRecyclerAdapter<UserDeviceInfo, DeviceAdapter.ViewHolder> {

        DeviceAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.device_action_zje_item;
        }

        @Override
        protected ViewHolder onCreateViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, final UserDeviceInfo info, int position) {
            // Uses full-width parentheses: a device "Lamp" in room "Hall" reads "Lamp（Hall）".
            holder.item.setText(info.getDeviceName() + "（" + info.getUserRoomName() + "）");
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDevice(info);
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ItemView item;

            ViewHolder(View view) {
                super(view);
                item = (ItemView) view.findViewById(R.id.item_View);
            }
        }
    }
}
