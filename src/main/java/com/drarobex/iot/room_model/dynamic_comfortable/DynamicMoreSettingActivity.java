/*
 * Screen with a single on/off toggle for a room's dynamic setting. It reads the current state,
 * room id and record id from the intent extras and shows the matching toggle image. On each tap it
 * sends a request through setSwitch, and only when the server confirms does it flip the local
 * state, swap the image, keep the returned record id and post an event for the room detail screen.
 * The on and id_2 fields therefore carry state from one tap to the next.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventDynamicMoreSettingToRoomDetailFragment;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicMoreSettingActivity extends BaseActivity {

    @BindView(R.id.control_Dynamic)
    ImageView controlDynamic;
    /**
     * Toggle state as text: "1" shows on and anything else shows off; empty or null makes the next
     * tap send an add request instead of an update.
     */
    private String on = "";
    private String roomId = "";
    private String type = "";
    /**
     * Record id sent with update requests; it is replaced by the id the server returns after each
     * successful change.
     */
    private String id_2 = "";
    @BindView(R.id.bar)
    ZActionBar bar;

    @Override
    protected int getLayout() {
        return R.layout.dynamic_more_setting_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with the on, roomId, type and id keys.
        Bundle bundle = getIntent().getExtras();
        on = bundle.getString("on");
        roomId = bundle.getString("roomId");
        type = bundle.getString("type");
        id_2 = bundle.getString("id");
        initBar();
    }

    private void initBar() {
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        bar.setTitleName("更多设置");
        if ("1".equals(on)) {
            controlDynamic.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_tog_on));
        } else {
            controlDynamic.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_tog_off));
        }
    }

    @Override
    protected void initEventAndData() {

    }


    @OnClick({R.id.control_Dynamic})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.control_Dynamic:
                // Worked cases: on empty sends on=1 as add; on "0" sends on=1 as update; "1" or
                // any other value sends on=0 as update.
                if (on == null || "".equals(on)) {
                    setSwitch(1, "add");
                } else if ("0".equals(on)) {
                    setSwitch(1, "update");
                } else {
                    setSwitch(0, "update");
                }
                break;
        }
    }

    /**
     * The type parameter shadows the field of the same name, so the checks below use the value
     * passed in, not the intent extra.
     */
    private void setSwitch(final int status, final String type) {
        customDialog.start();
        // The shared params map is cleared first so keys from an earlier request, such as id, do
        // not carry into this one.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", roomId);
        if (status == 0) {
            params.put("on", "0");
        } else {
            params.put("on", "1");
        }
        if ("add".equals(type)) {
            params.put("type", "add");
        } else {
            params.put("id", id_2);
            params.put("type", "update");
        }
        addSubscribe(HttpUtils.mService.setSwitch(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<String>>(mActivity,customDialog) {
                    @Override
                    public void successful(final BaseInfo<String> stringBaseInfo) {
                        stringBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                    ToastUtils.showLong("设置成功！");
                                    if (status == 0) {
                                        on = "0";
                                        controlDynamic.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.ic_tog_off));
                                    } else  {
                                        on = "1";
                                        controlDynamic.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.ic_tog_on));
                                    }
                                    // Keeping the returned id means a first add followed by
                                    // another tap sends that id with the update.
                                    id_2 = stringBaseInfo.getData();
                                    EventBus.getDefault().post(new EventDynamicMoreSettingToRoomDetailFragment());
                            }

                            @Override
                            public void refreshToken() {
                                // refreshToken repeats the whole request with the same status and
                                // type.
                                setSwitch(status,type);
                            }
                        });
                    }

                    @Override
                    public void error(int i, String s) {

                    }
                })
        );

    }
}
