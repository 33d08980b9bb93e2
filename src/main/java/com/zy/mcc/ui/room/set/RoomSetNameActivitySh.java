/*
 * Edits a room's name and saves it. The room id and current name come from the launching intent
 * and fill the text field; itemId and iotToken come from shared preferences. Back closes at once
 * when the text still matches the original name ignoring case; otherwise it asks for confirmation
 * through saveDialog. Save rejects an empty field. Otherwise updateRoomName sends the new name,
 * and on success it posts home, room-detail and room-settings events, the last carrying the new
 * name, and closes.
 */
package com.zy.mcc.ui.room.set;

import android.content.DialogInterface;
import android.widget.EditText;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventRoomChangeToHome;
import com.zy.mcc.bean.EventRoomChangeToRoomDetail;
import com.zy.mcc.bean.EventRoomChangeToRoomSet;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 房间名称编辑页面
 */

public class RoomSetNameActivitySh extends BaseActivity {

    ZActionBar actionBar;
    EditText edRoomName;
    private String roomId;
    private String itemId;
    private String iotToken;
    /**
     * Name received from the intent, kept so that Back can tell whether the field was edited.
     */
    private String roomName;


    @Override
    protected int getLayout() {
        return R.layout.activity_room_set_name;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        edRoomName = (EditText) findViewById(R.id.ed_room_name);
        actionBar.setTitleName("编辑名称");

        // Cancel only dismisses the dialog and keeps the edit; confirm leaves the screen and
        // discards it.
        saveDialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0).setCancelButton(new DialogInterface.OnClickListener() {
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

        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // Comparison ignores letter case; for example, an original "Kitchen" with the text
                // "kitchen" counts as unchanged and closes without asking.
                if (edRoomName.getText().toString().equalsIgnoreCase(roomName)){
                    finish();
                }else {
                    saveDialog.create().show();
                }

            }
        });

        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public int setRightImg() {
                return 0;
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
            public void performAction() {
                String name = edRoomName.getText().toString();
                // Only a zero-length field is rejected; any other text, including spaces, is sent
                // as typed.
                if (name.length() > 0) {
                    updateRoomName(name);
                } else {
                    ToastUtils.showShort("请填写房间名称");
                }

            }
        });

    }

    @Override
    protected void initEventAndData() {
        roomId = getIntent().getStringExtra("roomId");
        roomName = getIntent().getStringExtra("roomName");
        // Relies on edRoomName having been found in initView already.
        edRoomName.setText(roomName);
        // Puts the cursor after the last character; for example, a 7-character name leaves it at
        // position 7.
        edRoomName.setSelection(roomName.length());

        iotToken = SharedPreferencesUtils.getInstance().getStringParam("iotToken");
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
    }

    /**
     * The parameter shadows the roomName field, so the request and the posted event use the typed
     * name while the field keeps the original one.
     */
    private void updateRoomName(final String roomName) {
        // params is shared state, so it is cleared before this request's keys are added.
        params.clear();
        params.put("roomId", roomId);
        params.put("roomName", roomName);
        params.put("itemId", itemId);
        params.put("iotToken", iotToken);
        addSubscribe(HttpUtils.mService.updateUserRoomNameSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo data) {
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("修改成功");
                                EventBus.getDefault().post(new EventRoomChangeToHome());
                                EventBus.getDefault().post(new EventRoomChangeToRoomDetail(roomId));
                                EventRoomChangeToRoomSet eventRoomChangeToRoomSet = new EventRoomChangeToRoomSet();
                                // The room-settings event carries the new name; the other two
                                // events only signal that the room changed.
                                eventRoomChangeToRoomSet.setRoomName(roomName);
                                EventBus.getDefault().post(eventRoomChangeToRoomSet);
                                finish();
                            }

                            @Override
                            public void refreshToken() {
                                // Token refresh resends the request with the same typed name.
                                updateRoomName(roomName);
                            }
                        });

                    }

                    @Override
                    public void error(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                }));
    }

}
