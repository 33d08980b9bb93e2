/*
 * Lets the user arrange rooms on a floor-plan image. Rooms with nonzero saved coordinates are
 * drawn as tags on the HousePlanView, and unplaced rooms sit in a four-column grid that ends in an
 * add tile. Tapping a grid room moves it onto the plan, and recycling a tag moves it back into the
 * grid and queues a zero-coordinate entry. Deleting a tag goes through the presenter to the
 * server. The adapter's list and zeroUserRoomInfoShes are kept in the same order, so one grid
 * position indexes both, and saving sends the queued entries plus the plan's current tags.
 */
package com.zy.mcc.ui.room;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.EventRoomAddToRoomOrHome;
import com.zy.mcc.bean.EventRoomChangeToHome;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.bean.UserRoomInfoSh;
import com.zy.mcc.bean.UserRoomXYSh;
import com.zy.mcc.view.HousePlanView;
import com.zy.mcc.view.TagDeleteCallback;
import com.zy.mcc.view.TagRecyclingCallback;
import com.zy.mcc.view.TagView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class RoomLayoutActivity extends BaseActivity<RoomLayoutPresenter> implements RoomLayoutContract.View, View.OnClickListener {
    ZActionBar actionBar;
    HousePlanView housePlan;
    RecyclerView rvRoomSelect;
    ImageView ivRoomWelcome;
    /**
     * Persisted welcome flag; while it is false the welcome overlay and its next button are made
     * visible.
     */
    private boolean roomWelcome;
    private String roomPicture;
    ImageView ivHousePlan;

    TextView btnNext;
    private RoomLayoutAdapter roomLayoutAdapter;
    /**
     * Rooms from the "roomValue" extra; only those with usable coordinates are drawn on the plan.
     */
    private List<UserRoomInfoSh> roomInfoShes;
    private UserHouseInfoSh userHouseInfoSh;
    private UserHouseInfoSh zeroUserHouseInfoSh;
    /**
     * Unplaced rooms in grid order. After initEventAndData it ends with an empty UserRoomInfoSh
     * that the adapter shows as the add tile. Inserts go before that last element and removals use
     * the grid position, so it must match the adapter's list item for item.
     */
    private List<UserRoomInfoSh> zeroUserRoomInfoShes;
    private List<UserRoomXYSh> uploadUserRoomXYShes;// 上传数据
    /**
     * Floor passed to every housePlan.addRoom call, read from the "floorPosition" extra with 1 as
     * the default.
     */
    private int floorPosition;
    private String iotToken;
    private String itemId;
    private StandardDialog dialogDelete;
    private StandardDialog dialogRecycle;
    private StandardDialog.Builder builderRecycle;
    private StandardDialog.Builder saveDialog;
    private int roomWelcomeCount = 1;
    private boolean roomLayoutChange;// 发生变化 返回弹框

    @Override
    protected RoomLayoutPresenter getPresenter() {
        return new RoomLayoutPresenter(mActivity, this);
    }

    @Override
    public void onBackPressed() {
        // Uses the same check as the action-bar back button, so both exits prompt when the layout
        // has changed.
        if (roomLayoutChange) {
            saveDialog.create().show();
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        housePlan = (HousePlanView) findViewById(R.id.house_plan);
        rvRoomSelect = (RecyclerView) findViewById(R.id.rv_room_select);
        ivRoomWelcome = (ImageView) findViewById(R.id.iv_room_welcome);
        ivHousePlan = (ImageView) findViewById(R.id.iv_house_plan);
        btnNext = (TextView) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        ivRoomWelcome.setOnClickListener(this);
        roomWelcome = SharedPreferencesUtils.getInstance().getBooleanParam("roomWelcome");
        // Once the overlay has been tapped through, roomWelcome is stored as true, so later visits
        // keep it hidden.
        if (!roomWelcome) {
            ivRoomWelcome.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }
        // Matched by the unregister in onDestroy; it lets onEventMainThread receive
        // EventRoomAddToRoomOrHome events while the screen exists.
        EventBus.getDefault().register(this);
        actionBar.setTitleName("房间布局管理");
        //用户拖动房间位置 是否保存
        saveDialog = new StandardDialog.Builder(mActivity, "", "您还有未保存数据，确定离开？", "取消", "确定", 0)
                .setCancelButton(new DialogInterface.OnClickListener() {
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
                if (roomLayoutChange) {
                    saveDialog.create().show();
                } else {
                    finish();
                }
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                // 保存 房间 位置信息
                uploadUserRoomXYShes.addAll(housePlan.saveRoomTags());
                mPresenter.updateUserRoomXY(uploadUserRoomXYShes);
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
        roomLayoutAdapter = new RoomLayoutAdapter(mActivity);
        // Four tiles per row; the add tile is always the last tile.
        rvRoomSelect.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvRoomSelect.setAdapter(roomLayoutAdapter);
        housePlan.setOnTagClickListener(new HousePlanView.OnTagClickListener() {
            @Override
            public void onTagClick(View SelectedView) {

            }
        });
        // 点击隐藏 删除 房间
        housePlan.setOnTagDeleteListener(new HousePlanView.OnTagDeleteListener() {
            @Override
            public void OnTagDelete(final View view, final TagDeleteCallback tagDeleteCallback) {
                // A new dialog is built for each delete request so its positive button captures
                // this view and callback. The tag is removed only after the server confirms, when
                // deleteSuccess calls tagDeleteCallback.onConfirm.
                dialogDelete = new StandardDialog.Builder(mActivity, "是否确定删除房间？", "删除后该房间失效", "取消", "确定", 0)
                        .setCancelButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final TagView tagView = (TagView) view;
                                dialog.dismiss();
                                // itemId and iotToken were read from SharedPreferences in
                                // initEventAndData.
                                mPresenter.deleteUserRoom(itemId, tagDeleteCallback, tagView, tagView.getRoomId(), iotToken);
                            }
                        }).create();
                dialogDelete.show();
            }
        });
        // 删除 的房间 再添加
        builderRecycle = new StandardDialog.Builder(mActivity, "", "是否撤销布局？", "取消", "确定", 0);
        dialogRecycle = builderRecycle.create();
        housePlan.setOnTagRecyclingListener(new HousePlanView.OnTagRecyclingListener() {
            @Override
            public void OnTagRecycling(final View view, final TagRecyclingCallback tagRecyclingCallback) {

                builderRecycle.setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Recycling changes the layout, so leaving now asks before discarding.
                        roomLayoutChange = true;
                        final TagView tagView = (TagView) view;
                        //本地数据添加
                        final UserRoomInfoSh itemUserRoomInfo = new UserRoomInfoSh();
                        itemUserRoomInfo.setId(tagView.getRoomId());
                        itemUserRoomInfo.setRoomFloor(tagView.getRoomFloor());
                        itemUserRoomInfo.setRoomName(tagView.getRoomName());
                        roomLayoutAdapter.addRoom(itemUserRoomInfo);
                        // 需要保存 的 数据 拖动
                        UserRoomXYSh userRoomXYSh = new UserRoomXYSh();
                        userRoomXYSh.setRoomId(tagView.getRoomId());
                        // These "0" values match what initEventAndData skips when placing rooms on
                        // the plan.
                        userRoomXYSh.setRoomX("0");
                        userRoomXYSh.setRoomY("0");
                        userRoomXYSh.setRoomFloor("0");
                        uploadUserRoomXYShes.add(userRoomXYSh);

                        // Inserting at size - 1 keeps the empty add-tile entry last, mirroring
                        // RoomLayoutAdapter.addRoom; for example [A, +] becomes [A, R, +].
                        int lastAddPosition = zeroUserRoomInfoShes.size() - 1;
                        zeroUserRoomInfoShes.add(lastAddPosition, itemUserRoomInfo);

                        dialog.dismiss();
                        // The plan view finishes taking the tag off only after the user confirms.
                        tagRecyclingCallback.onConfirm(view);
                    }
                });
                // Stops repeated recycle requests from stacking the same dialog.
                if (!dialogRecycle.isShowing()) {
                    dialogRecycle.show();
                }

            }

            @Override
            public void onTagMoved(boolean actionMove) {
                // A move only ever marks the layout as changed; an earlier unsaved change is kept.
                roomLayoutChange = roomLayoutChange || actionMove;
            }
        });
        roomLayoutAdapter.setItemClickListener(new RoomLayoutAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                roomLayoutChange = true;

                // The position comes from the adapter. It indexes this list correctly because both
                // lists hold the same rooms in the same order, and the add tile never reaches this
                // listener.
                UserRoomInfoSh userRoomInfoSh = zeroUserRoomInfoShes.get(position);
                // The room is placed at coordinates 0.5, 0.5 on the current floor.
                housePlan.addRoom(userRoomInfoSh, floorPosition, 0.5, 0.5);
                roomLayoutAdapter.removeRoom(position);
                //移除时 从列表中移除 方便下次添加
                zeroUserRoomInfoShes.remove(position);
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // Uses housePlan, ivHousePlan and roomLayoutAdapter, so it needs initView to have run
        // first. Both lists exist before any extra is read, and zeroUserRoomInfoShes is replaced
        // when a "roomZeroValue" extra is present.
        zeroUserRoomInfoShes = new ArrayList<>();
        uploadUserRoomXYShes = new ArrayList<>();
        iotToken = SharedPreferencesUtils.getInstance().getStringParam("iotToken");
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        floorPosition = getIntent().getIntExtra("floorPosition", 1);
        userHouseInfoSh = (UserHouseInfoSh) getIntent().getSerializableExtra("roomValue");
        zeroUserHouseInfoSh = (UserHouseInfoSh) getIntent().getSerializableExtra("roomZeroValue");
        if (userHouseInfoSh != null) {
            roomInfoShes = userHouseInfoSh.getList();
            roomPicture = userHouseInfoSh.getHousePlansUrl();
            // Without a plan URL a default drawing is shown; otherwise Glide loads it, with an
            // error image on failure.
            if (roomPicture == null) {
                ivHousePlan.setImageResource(R.drawable.ic_house_type_default);
            } else {
                Glide.with(mActivity)
                        .load(roomPicture)
                        .placeholder(R.drawable.img_load_error_750x480px)
                        .error(R.drawable.img_load_error_750x480px)
                        .into(ivHousePlan);
            }
            if (roomInfoShes.size() > 0) {
                for (int i = 0; i < roomInfoShes.size(); i++) {
                    // Only rooms whose coordinates are both non-null and neither is "0" are drawn;
                    // for example X "0.3" with Y "0" is skipped. Non-numeric coordinates make
                    // Double.parseDouble throw NumberFormatException.
                    if (roomInfoShes.get(i).getRoomY() != null && roomInfoShes.get(i).getRoomX() != null) {
                        if (!roomInfoShes.get(i).getRoomX().equals("0") && !roomInfoShes.get(i).getRoomY().equals("0")) {
                            housePlan.addRoom(roomInfoShes.get(i), floorPosition, Double.parseDouble(roomInfoShes.get(i).getRoomX()), Double.parseDouble(roomInfoShes.get(i).getRoomY()));
                        }

                    }
                }
            }

        } else {
            ivHousePlan.setImageResource(R.drawable.ic_house_type_default);
        }
        if (zeroUserHouseInfoSh != null) {
            zeroUserRoomInfoShes = zeroUserHouseInfoSh.getList();
        }
        // 最后 添加按钮
        zeroUserRoomInfoShes.add(new UserRoomInfoSh());
        // Hands the list, with its add tile already appended, to the grid.
        roomLayoutAdapter.addRefreshData(zeroUserRoomInfoShes);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_room_layout;
    }


    /**
     * The four BaseView callbacks are empty, so the presenter's showData and showError calls have
     * no visible effect on this screen.
     */
    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String messageInfo) {

    }

    @Override
    public void showData(Object object) {

    }

    @Override
    public void showError(String messageInfo) {

    }


    @Override
    public void updateSuccess(String messageInfo) {
        // Tells listeners the rooms changed before closing the screen.
        ToastUtils.showShort(messageInfo);
        EventBus.getDefault().post(new EventRoomChangeToHome());
        finish();

    }

    @Override
    public void deleteSuccess(TagDeleteCallback tagDeleteCallback, TagView tagView, String messageInfo) {
        // Completes the tag removal that the plan view started. roomLayoutChange is not set,
        // because the deletion is already on the server.
        tagDeleteCallback.onConfirm(tagView);
        ToastUtils.showShort(messageInfo);
        EventBus.getDefault().post(new EventRoomChangeToHome());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomAddToRoomOrHome eventRoomAddToRoomOrHome) {
        // 更新 房间信息
        UserRoomInfoSh itemUserRoomInfo = new UserRoomInfoSh();
        itemUserRoomInfo.setRoomName(eventRoomAddToRoomOrHome.getUserRoomInfoSh().getRoomName());
        itemUserRoomInfo.setId(eventRoomAddToRoomOrHome.getUserRoomInfoSh().getRoomId());
        int lastAddPosition = zeroUserRoomInfoShes.size() - 1;
        zeroUserRoomInfoShes.add(lastAddPosition, itemUserRoomInfo);
        roomLayoutAdapter.addRoom(itemUserRoomInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
            case R.id.iv_room_welcome:
                // The count starts at 1, so the first tap shows image 2 and the second shows image
                // 3. The third tap reaches 4, hides the overlay and stores roomWelcome.
                roomWelcomeCount++;
                if (roomWelcomeCount == 2) {
                    ivRoomWelcome.setBackground(getResources().getDrawable(R.drawable.ic_room_welcome_sh_2));
                } else if (roomWelcomeCount == 3) {
                    ivRoomWelcome.setBackground(getResources().getDrawable(R.drawable.ic_room_welcome_sh_3));
                } else {
                    SharedPreferencesUtils.getInstance().putBooleanParam("roomWelcome", true);
                    ivRoomWelcome.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
