/*
 * Lets the user pick a room background from a two-column grid of images fetched by
 * RoomSetPresenter. The adapter's callback stores the tapped URL in roomPicture. The confirm
 * button then either sends it to the server or hands it straight back to the caller, depending on
 * whether the launching intent carried extras. After a successful server update,
 * setRoomBackImgSuccess posts the new picture to the room detail and room list screens over
 * EventBus and closes with result code 10. Most other RoomSetContract.View callbacks are left
 * empty here.
 */
package com.drarobex.iot.room_model.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomDetail;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomList;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RoomBackSetActivity extends BaseActivity<RoomSetPresenter> implements RoomSetContract.View{
    @BindView(R.id.action_bar)
    ZActionBar actionBar;
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    private RoomBackAdapter roomBackAdapter;
    private String roomId;
    private String roomName;
    /**
     * URL of the last tapped image; it stays empty until a tap, which the confirm button treats as
     * no choice.
     */
    private String roomPicture = "";
    /**
     * True when the intent has any extras, which switches confirm to the server update path.
     */
    private boolean isRoomBackSet;

    @Override
    protected RoomSetPresenter getPresenter() {
        return new RoomSetPresenter(mActivity,this,customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.room_back_set_activity;
    }

    @Override
    protected void initView() {
        actionBar.setTitleName("背景设置");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                // 判断是否需要设置图片
                if (isRoomBackSet){
                    // Null or empty means no image was tapped yet, so no request is sent.
                    if (roomPicture == null || roomPicture.length() <= 0){
                        ToastUtils.showShort("请选择背景图片");
                    }else {
                        // The result comes back through setRoomBackImgSuccess.
                        mPresenter.setRoomBack(roomId,roomPicture);
                    }
                }else {
                    // 直接返回上一个页面
                    Intent mIntent = new Intent();
                    mIntent.putExtra("roomPicture", roomPicture);
                    // No server call is made in this path; the caller reads roomPicture under
                    // result code 9, and it may still be empty.
                    setResult(9, mIntent);
                    finish();
                }
            }

            @Override
            public String setRText() {
                return "确定";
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
        roomBackAdapter = new RoomBackAdapter(mActivity);
        recycleView.setAdapter(roomBackAdapter);
        // Two images per grid row.
        recycleView.setLayoutManager(new GridLayoutManager(mActivity,2));
        roomBackAdapter.setPictureUrl(new RoomBackAdapter.PictureUrl() {
            @Override
            public void getImgUrl(String url) {
                // Only records the choice; nothing is sent until confirm is pressed.
                roomPicture = url;
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // 进行数据加载
        mPresenter.getRoomImg("0");

        // The image request is already on its way at this point, and its list arrives later
        // through showRoomImg.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Any non-null extras select server mode, even if roomId is absent, in which case it
            // stays null.
            isRoomBackSet = true;
            roomId = bundle.getString("roomId");
            roomName = bundle.getString("roomName");
        }else {
            isRoomBackSet = false;
        }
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
    public void moveSuccess(String result) {

    }

    @Override
    public void setRoomBackImgSuccess(String msg) {
        // Runs only after the server accepted the picture from the confirm button.
        ToastUtils.showShort(msg);
        // 使用eventbus，分别通知房间详情和房间列表页面设置结果
        EventRoomSetToRoomDetail eventRoomSetToRoomDetail = new EventRoomSetToRoomDetail();
        eventRoomSetToRoomDetail.setRoomPicture(roomPicture);
        eventRoomSetToRoomDetail.setAction("updateRoomPicture");
        EventBus.getDefault().post(eventRoomSetToRoomDetail);

        EventRoomSetToRoomList eventRoomSetToRoomList = new EventRoomSetToRoomList();
        eventRoomSetToRoomList.setRoomPicture(roomPicture);
        eventRoomSetToRoomList.setAction("updateRoomPicture");
        EventBus.getDefault().post(eventRoomSetToRoomList);
        // 返回上一个页面
        Intent mIntent = new Intent();
        mIntent.putExtra("roomPicture", roomPicture);
        // Code 10 marks a picture saved on the server, unlike code 9 from the path without extras.
        setResult(10, mIntent);
        finish();
    }


    @Override
    public void setRoomNameSuccess(String msg) {

    }

    @Override
    public void removeSuccess(String msg) {

    }

    @Override
    public void showRoomImg(List<RoomImgInfo> roomImgList) {
        // Hands the fetched images to the adapter that backs the grid.
        roomBackAdapter.addRefreshData(roomImgList);
    }

    @Override
    public void showUserDevice(List<UserDeviceInfo> roomImgList) {

    }

    @Override
    public void showRoomDevice(List<RoomDeviceListInfo> roomImgList) {

    }

}
