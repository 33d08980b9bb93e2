/*
 * Lets the user rename one device and, once the server accepts the new name, tells other screens
 * about it through EventBus. The caller supplies the current nickname, the device id and a
 * position as intent extras, which prefill the edit field. The save action checks the text and
 * sends an update request on the IO scheduler, handling the reply on the main thread. A success
 * toasts, posts a rename event and a room-list event, then finishes. Leaving with unsaved edits
 * goes through a confirmation dialog.
 */
package com.zy.mcc.ui.user.devicemanage.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomList;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceDetailSetNickNameActivitySh extends BaseActivity {

    ZActionBar actionBar;
    EditText deviceNickNameEdit;

    /**
     * The nickname as received from the caller, possibly null when the extra is absent; the back
     * action compares the edit field against it to decide whether anything changed.
     */
    private String deviceNickName;
    /**
     * Sent to the server as "deviceId" and copied into the rename event; comes from the "id"
     * extra.
     */
    private String id;
    /**
     * Never used in the request, only echoed into both posted events; if the "devicePos" extra is
     * missing this stays null, and pos + "" then yields the text "null".
     */
    private String pos;
    /**
     * Kept in a field, but only the builder's create().show() in judgeIsSave uses it.
     */
    private StandardDialog.Builder dialog;

    @Override
    protected int getLayout() {
        return R.layout.device_detail_set_name_activity_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        deviceNickNameEdit = (EditText) findViewById(R.id.device_nick_name_edit);
        actionBar.setTitleName("修改设备备注");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // a missing nickname is shown as an empty field
                String original = deviceNickName == null ? "" : deviceNickName;
                // Any difference from the received name asks for confirmation, even a change back
                // and forth that ends in different whitespace.
                if (original.equals(deviceNickNameEdit.getText().toString())) {
                    finish();
                } else {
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
                // An empty field never reaches setNickName, so the request path only has to
                // enforce the upper length limit.
                if (deviceNickNameEdit.getText().length() > 0) {
                    setNickName();
                } else {
                    ToastUtils.showShort("请输入设备备注名");
                }

            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Relies on deviceNickNameEdit already being found in initView. With no extras at all, the
        // field stays blank and id and pos stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceNickName = bundle.getString("deviceNickName");
            id = bundle.getString("id");
            pos = bundle.getString("devicePos");
            deviceNickNameEdit.setText(deviceNickName);
            if (deviceNickName != null && deviceNickName.length() > 0) {
                // Puts the cursor after the last character. It is skipped for a null or empty
                // name, where there is nothing to move past.
                deviceNickNameEdit.setSelection(deviceNickName.length());
            }
        }
    }

    private void setNickName() {
        // Counts UTF-16 chars in the field: a 17-char name shows the limit toast and sends
        // nothing, while exactly 16 goes through.
        if (deviceNickNameEdit.getText().length() > 16){
            ToastUtils.showLong("设备名称不能超过16位，请修改！");
        }else{
            deviceNickNameEdit.getText().toString();
            // params is a map shared through the base activity, so it is cleared first to keep
            // keys from other requests out of this body.
            params.clear();
            params.put("deviceId", id);
            params.put("deviceName", deviceNickNameEdit.getText().toString());
            addSubscribe(HttpUtils.mService.updateUserDeviceName(HttpUtils.getRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                        @Override
                        public void successful(BaseInfo baseInfo) {
                            // validateCode routes the reply either to successCallBack or, when the
                            // token needs renewing, to refreshToken.
                            baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    ToastUtils.showShort("修改成功");
                                    EventUpdateDeviceName event = new EventUpdateDeviceName();
                                    event.setPos(pos + "");
                                    event.setId(DeviceDetailSetNickNameActivitySh.this.id);
                                    // Reads the field again rather than a saved copy, so the event
                                    // carries whatever the field holds when the reply arrives.
                                    event.setDeviceName(deviceNickNameEdit.getText().toString());
                                    EventBus.getDefault().post(event);
                                    EventRoomSetToRoomList event1 = new EventRoomSetToRoomList();
                                    event1.setPos(pos + "");
                                    EventBus.getDefault().post(event1);

                                    // Finishes only after both events are posted, so subscribers
                                    // get them before this screen goes away.
                                    finish();
                                }

                                @Override
                                public void refreshToken() {
                                    // Re-runs the whole method, which re-checks the length and
                                    // rebuilds params from the current field text.
                                    setNickName();
                                }
                            });
                        }

                        @Override
                        public void error(int code, String msg) {
                            // Shows the server or network message as given; the screen stays open
                            // so the user can retry.
                            ToastUtils.showShort(msg);
                        }
                    }));
        }

    }

    private void judgeIsSave() {
        // Only reached when the text differs from the received name. Cancel just closes the dialog
        // and keeps the edits; confirm leaves without saving.
        dialog = new StandardDialog.Builder(mActivity, "", "还没有保存，是否退出", "取消", "确定", 0)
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
