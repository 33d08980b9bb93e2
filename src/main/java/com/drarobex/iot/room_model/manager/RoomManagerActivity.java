/*
 * Shows the rooms of the current item and lets the user switch into an edit mode where rows can be
 * dragged into a new order or deleted. The action bar's right button, the adapter's edit flag and
 * the drag switch on the touch callback are changed together, and each exit from edit mode must
 * reset all three. Requests go to the presenter, which answers through showRoomData, deleteRoom
 * and reorderSuccess. After a delete or a saved order, an EventRoomSetToRoomList is posted on
 * EventBus so other subscribers can refresh their room lists.
 */
package com.drarobex.iot.room_model.manager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.drarobex.iot.room_model.add.RoomAddActivity;
import com.drarobex.iot.room_model.set.RoomSetActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomList;
import com.seltavex.iot.common.beaninfo.RoomListInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ItemTouchHelperCallback;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RoomManagerActivity extends BaseActivity<RoomManagerPresenter> implements RoomManagerContract.View {
    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.room_recycler_view)
    RecyclerView roomRecyclerView;
    @BindView(R2.id.room_add_layout)
    LinearLayout roomAddLayout;
    private RoomManagerAdapter roomManagerAdapter;
    /**
     * Kept in a field because each change of edit state also calls setDragEnable on it, so rows
     * can only be dragged while editing.
     */
    private ItemTouchHelperCallback callback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Read from shared preferences under the key "itemId" and sent with every list and delete
     * request; nothing else in this class changes it.
     */
    private String itemId;



    @Override
    protected RoomManagerPresenter getPresenter() {
        // The dialog inherited from the base activity is handed on so the presenter's subscribers
        // can use it while requests run.
        return new RoomManagerPresenter(mActivity, this, customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.room_manager_activity;
    }

    @Override
    protected void initView() {
        //设置actionbar的标题
        actionBar.setTitleName("房间管理");
        //设置actionbar左右按钮点击事件
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {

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
                return "编辑";
            }

            @Override
            public void performAction() {
                // Three cases: outside edit mode the button starts editing; in edit mode with a
                // changed order it sends the order and stays in edit mode until reorderSuccess; in
                // edit mode with no change it leaves edit mode at once.
                if (roomManagerAdapter.getRoomEdit()) {
                    //如果修改了排序顺序，调用排序接口，保存顺序
                    if (roomManagerAdapter.isReorder()) {
                        // Each room gets its list index as a string order, e.g. after dragging C
                        // to the top of [A, B, C] the list is [C, A, B], giving C "0", A "1" and B
                        // "2".
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < roomManagerAdapter.getRoomList().size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", roomManagerAdapter.getRoomList().get(i).getId());
                            jsonObject.put("roomOrder", "" + i);
                            jsonArray.add(jsonObject);
                        }
                        mPresenter.reorderRoom(jsonArray);
                    } else {
                        //否则结束编辑状态
                        roomAddLayout.setVisibility(View.VISIBLE);
                        actionBar.setRightText("编辑");
                        //设置是否可以拖动
                        callback.setDragEnable(false);
                        roomManagerAdapter.setRoomEdit(false);
                    }
                } else {
                    //开始编辑
                    roomAddLayout.setVisibility(View.GONE);
                    actionBar.setRightText("保存");
                    //设置是否可以拖动
                    callback.setDragEnable(true);
                    roomManagerAdapter.setRoomEdit(true);
                }
            }

        });
        //初始化房间adapter
        roomManagerAdapter = new RoomManagerAdapter(mActivity);
        //初始化recyclerview
        roomRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        roomRecyclerView.setAdapter(roomManagerAdapter);
        // The callback is built on the adapter, which implements ItemTouchMoveListener, so its
        // onItemMove swaps rows in the adapter's list.
        callback = new ItemTouchHelperCallback(roomManagerAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(roomRecyclerView);
        // Row taps open the room settings page with the room's id, name and picture. Delete taps
        // forward the room id for the server request.
        roomManagerAdapter.setRoomClick(new RoomManagerAdapter.RoomClick() {
            @Override
            public void onClick(String roomId, String roomName, String roomPicture) {
                //跳转到房间设置页面
                IntentUtil.startnofinishwithbundle(mActivity, RoomSetActivity.class, "roomId", roomId, "roomName", roomName, "roomPicture", roomPicture);
                //恢复编辑前状态
                actionBar.setRightText("编辑");
                callback.setDragEnable(false);
                roomManagerAdapter.setRoomEdit(false);
            }

            @Override
            public void deleteRoom(String roomId) {
                // By this point the adapter has already removed the row from its list; the server
                // call uses the stored itemId with the room id.
                mPresenter.deleteRoom(itemId, roomId);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到页面时刷新房间列表
        mPresenter.getRoomList(itemId);
    }

    @OnClick({R2.id.room_add_layout, R2.id.back_img})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.room_add_layout) {
            // Clears the adapter's edit flag before opening the add page; the add row is only
            // visible outside edit mode.
            roomManagerAdapter.setRoomEdit(false);
            IntentUtil.startnofinish(mActivity, RoomAddActivity.class);
        } else if (id == R.id.back_img) {
            finish();
        }
    }

    @Override
    public void showRoomData(List<RoomListInfo> roomListInfoList) {
        //显示房间列表
        roomManagerAdapter.addRefreshData(roomListInfoList);
    }

    @Override
    public void deleteRoom(String deleteResult) {
        ToastUtils.showShort(deleteResult);
        // The list is fetched again after the delete so the rows match the server, then other
        // subscribers are told that the rooms changed.
        mPresenter.getRoomList(itemId);
        EventRoomSetToRoomList eventRoomSetToRoomList = new EventRoomSetToRoomList();
        EventBus.getDefault().post(eventRoomSetToRoomList);
    }

    @Override
    public void reorderSuccess(String result) {
        // Leaves edit mode with the same steps as the right button's no-change branch, but only
        // after the server has accepted the new order.
        roomAddLayout.setVisibility(View.VISIBLE);
        ToastUtils.showShort(result);
        actionBar.setRightText("编辑");
        //恢复编辑前状态
        callback.setDragEnable(false);
        roomManagerAdapter.setRoomEdit(false);
        EventRoomSetToRoomList eventRoomSetToRoomList = new EventRoomSetToRoomList();
        EventBus.getDefault().post(eventRoomSetToRoomList);
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showData(Object data) {

    }

}
