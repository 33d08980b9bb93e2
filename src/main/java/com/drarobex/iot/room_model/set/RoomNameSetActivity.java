/*
 * Edits a room's name and saves it through RoomSetPresenter. Input is limited to six characters,
 * and a typed single space is refused with a toast. The save button sends a non-empty name to the
 * server. On success, setRoomNameSuccess posts the new name to the room detail and room list
 * screens over EventBus and returns it with result code 9. Both the back arrow and the system back
 * key go through judgeIsSave, which blocks leaving on an empty field and asks for confirmation
 * when the text differs from the last name sent or received.
 */
package com.drarobex.iot.room_model.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomDetail;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomList;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 房间名称设置页面
 */
public class RoomNameSetActivity extends BaseActivity<RoomSetPresenter> implements RoomSetContract.View{
    @BindView(R.id.action_bar)
    ZActionBar actionBar;
    @BindView(R.id.room_name_edit)
    EditText roomNameEdit;
    /**
     * Read from the extras and passed with every save request.
     */
    private String roomId;
    /**
     * Holds the name from the extras, and then the last name sent for saving; judgeIsSave compares
     * the field against it.
     */
    private String roomName;
    /**
     * A new builder is made each time judgeIsSave finds unsaved text.
     */
    private StandardDialog.Builder saveDialog;

    @Override
    protected RoomSetPresenter getPresenter() {
        return new RoomSetPresenter(mActivity,this,customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.room_name_set_activity;
    }

    @Override
    protected void initView() {
        actionBar.setTitleName("编辑名称");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // The back arrow shares the unsaved check with the back key instead of closing
                // directly.
                judgeIsSave();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                String name = roomNameEdit.getText().toString();
                if (name != null && name.length() > 0){
                    // Stored before the request so that setRoomNameSuccess can post it; after
                    // that, judgeIsSave treats this text as saved.
                    roomName = name;
                    mPresenter.setRoomName(roomId,name);
                }else {
                    ToastUtils.showShort("请填写房间名称");
                }
            }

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
        });

        //设置过滤器
        roomNameEdit.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(6)});
        // All three watcher callbacks are empty, so typing has no side effect beyond the filters.
        roomNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle = getIntent().getExtras();
        // The extras must carry roomId and roomName, because roomName's length is read just below
        // to place the cursor.
        roomId = bundle.getString("roomId");
        roomName = bundle.getString("roomName");
        roomNameEdit.setText(roomName);
        //将光标移至文字末尾
        roomNameEdit.setSelection(roomName.length());
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showData(Object data) {


    }

    @Override
    public void setRoomNameSuccess(String msg) {
        // Runs once the server accepted the name sent from the save button.
        ToastUtils.showShort(msg);
        // 使用eventbus，分别通知房间详情和房间列表页面设置结果
        EventRoomSetToRoomDetail eventRoomSetToRoomDetail = new EventRoomSetToRoomDetail();
        eventRoomSetToRoomDetail.setRoomName(roomName);
        eventRoomSetToRoomDetail.setAction("updateRoomName");
        EventBus.getDefault().post(eventRoomSetToRoomDetail);

        EventRoomSetToRoomList eventRoomSetToRoomList = new EventRoomSetToRoomList();
        eventRoomSetToRoomList.setRoomName(roomName);
        eventRoomSetToRoomList.setAction("updateRoomName");
        EventBus.getDefault().post(eventRoomSetToRoomList);
        // 返回上一个界面
        Intent mIntent = new Intent();
        mIntent.putExtra("roomName", roomName);
        // Result code 9 carries the new name back to the screen that started this one.
        setResult(9, mIntent);
        finish();
    }

    @Override
    public void moveSuccess(String msg) {

    }

    @Override
    public void removeSuccess(String msg) {

    }

    @Override
    public void setRoomBackImgSuccess(String msg) {

    }

    /**
     * 过滤器，过滤空格
     * */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only an insert that is exactly one space is refused. A paste such as "a b" does not
            // equal " " and is kept, spaces included. Returning "" drops the insert, and null
            // keeps it as typed.
            if (source.equals(" ")){
                ToastUtils.showShort("不能输入空格");
                return "";
            }
            return null;
        }
    };

    @Override
    public void onBackPressed() {
        // Replaces the default close so that unsaved text is checked first.
        judgeIsSave();
    }

    /*
    * 退出界面，判断数据是否已经保存
    * */
    private void judgeIsSave(){
        // Three cases. Empty text shows a toast and stays. Text equal to roomName closes at once.
        // Any other text, for example "Kitche" against "Kitchen", opens the confirm dialog.
        String name = roomNameEdit.getText().toString();
        if (name != null && name.length() > 0){
            if (roomName.equals(name)){
                finish();
            }else {
                // 弹窗提示保存
                saveDialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                        .setCancelButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel keeps the screen and the typed text.
                                dialogInterface.dismiss();// 取消
                            }
                        })
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirm leaves without sending the name, so nothing is posted
                                // and no result is set.
                                finish();
                            }
                        });
                saveDialog.create().show();
            }
        }else {
            ToastUtils.showShort("请填写房间名称");
        }
    }

    @Override
    public void showRoomImg(List<RoomImgInfo> roomImgList) {

    }

    @Override
    public void showUserDevice(List<UserDeviceInfo> roomImgList) {

    }

    @Override
    public void showRoomDevice(List<RoomDeviceListInfo> roomImgList) {

    }

}
