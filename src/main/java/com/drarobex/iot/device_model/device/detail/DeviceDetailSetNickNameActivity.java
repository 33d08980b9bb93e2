/*
 * Lets the user edit a device's display name and save it to the server. initEventAndData reads the
 * current name, device id and position from the launching intent's extras and fills the edit box.
 * The action bar's left button either leaves directly or asks for confirmation when the text has
 * changed; the right button checks the input and calls setNickName. After a successful update it
 * posts EventUpdateDeviceName and EventRoomSetToRoomList on the default EventBus and closes. The
 * params map, mActivity and customDialog are inherited from BaseActivity and shared with any other
 * request of the screen.
 */
package com.drarobex.iot.device_model.device.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomList;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/device/DeviceDetailSetNickNameActivity")
public class DeviceDetailSetNickNameActivity extends BaseActivity {
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.device_nick_name_edit)
    EditText deviceNickNameEdit;

    /**
     * Name received from the caller, kept unchanged so the back action can tell whether the box
     * was edited.
     */
    private String deviceNickName;
    private StandardDialog.Builder dialog;
    /**
     * Position string from the devicePos extra, echoed back unchanged in both events posted after
     * a successful save.
     */
    private String pos;
    /**
     * Device id, sent as deviceId in the update request and set on the update event.
     */
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.device_detail_set_name_activity;
    }

    @Override
    protected void initView() {
        actionBar.setTitleName("修改设备备注");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // Leaves at once when the text matches the name passed in; otherwise asks before
                // discarding. deviceNickName comes from the extras; a missing name counts as empty.
                if((deviceNickName == null ? "" : deviceNickName).equals(deviceNickNameEdit.getText().toString())){
                    finish();
                }else{
                    judgeIsSave();
                }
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
                // Only an empty box is rejected here; a name of spaces passes, and the
                // 16-character cap is enforced later in setNickName.
                if(deviceNickNameEdit.getText().length()>0){
                    setNickName();
                }else {
                    ToastUtils.showShort("请输入设备备注名");
                }
            }
        });

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        Bundle extras = getIntent().getExtras();
        deviceNickName = extras.getString("deviceNickName");
        id = extras.getString("id");
        pos = extras.getString("devicePos");
        // A null name leaves the box empty, which matches the null-as-empty comparison in the back
        // action.
        deviceNickNameEdit.setText(deviceNickName);
        if(deviceNickName != null){
            if(deviceNickName.length()>0){
                // Moves the cursor after the last character so typing appends; the null check
                // keeps length() from being called on a missing name.
                deviceNickNameEdit.setSelection(deviceNickName.length());
            }
        }
    }

    /**
     * Length is counted in Java chars: a 16-character name is sent, while a 17-character one only
     * shows a toast and no request is made.
     */
    private void setNickName() {
        final String nickName = deviceNickNameEdit.getText().toString();
        if(nickName.length()>16){
            ToastUtils.showShort("设备名称不能超过16位，请修改！");
            return;
        }
        // params is shared state, so it is cleared first to make the request carry exactly
        // deviceId and deviceName.
        params.clear();
        params.put("deviceId",id);
        params.put("deviceName",nickName);

        // The request runs on an IO thread and its result arrives on the main thread, so the
        // callbacks below can update views and finish the activity.
        addSubscribe(HttpUtils.mService.updateUserDeviceName(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())//在IO线程里进行网络请求操作
                .observeOn(AndroidSchedulers.mainThread())//网络获取成功，回到主线程
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo info) {
                        // validateCode picks successCallBack or refreshToken; on refreshToken the
                        // whole method runs again, re-reading the box and rebuilding params.
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("修改成功");
                                EventUpdateDeviceName event = new EventUpdateDeviceName();
                                event.setPos(pos+"");
                                event.setId(id);
                                event.setDeviceName(deviceNickNameEdit.getText().toString());
                                // Both events are posted before finish(), so listeners receive the
                                // new name while this screen is still closing.
                                EventBus.getDefault().post(event);
                                EventRoomSetToRoomList roomEvent = new EventRoomSetToRoomList();
                                roomEvent.setPos(pos+"");
                                EventBus.getDefault().post(roomEvent);
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                setNickName();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        // An error only shows the message; the screen stays open with the typed
                        // text so the user can save again.
                        ToastUtils.showShort(message);
                    }
                })
        );


    }

    /**
     * Builds a new dialog on each call; cancelling just dismisses it, while confirming finishes
     * without sending anything.
     */
    private void judgeIsSave() {
        dialog = new StandardDialog.Builder(mActivity, "","还没有保存，是否退出", "取消", "确定", 0)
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
}
