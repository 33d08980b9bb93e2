/*
 * Room list screen: fetches the rooms of the current item, counts each room's devices and shows
 * them, or shows an empty-state layout when there are none. A load starts on pull-to-refresh, on
 * becoming visible, in onResume and on two EventBus events, and each one goes through
 * RoomPresenter.getRoomList. Results come back in showRoomData or showError. The list in
 * roomDeviceListInfos is one instance that is refilled on each result, and the row click handler
 * reads it to open the room detail screen.
 */
package com.drarobex.iot.room_model;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarobex.iot.room_model.add.RoomAddActivity;
import com.drarobex.iot.room_model.detail.zje.RoomDetailActivity;
import com.drarobex.iot.room_model.manager.RoomManagerActivity;
import com.seltavex.iot.acount.login.ZjeLoginAdapterImpl;
import com.seltavex.iot.common.base.BaseFragment;
import com.seltavex.iot.common.beaninfo.EventAddRoomToRoomList;
import com.seltavex.iot.common.beaninfo.EventRoomListToRoomDetail;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomList;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends BaseFragment<RoomPresenter> implements RoomContract.View {

    @BindView(R2.id.room_recycler_view)
    RecyclerView roomRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.room_edit_img)
    ImageView roomEditImg;
    @BindView(R2.id.room_add_text)
    TextView roomAddText;
    @BindView(R2.id.no_data_layout)
    LinearLayout noDataLayout;

    private RoomAdapter roomAdapter;
    /**
     * The item whose rooms are listed. Most load paths first re-read it from SharedPreferences
     * under "itemId", but pull-to-refresh reuses the last value.
     */
    private String itemId;
    /**
     * Created in initEventAndData and afterwards only cleared and refilled, so the click handler
     * always reads the latest result.
     */
    private List<RoomDeviceListInfo> roomDeviceListInfos;

    public static Fragment getFragment() {
        return new RoomFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.room_layout;
    }

    @Override
    protected RoomPresenter getPresenter() {
        return new RoomPresenter(mActivity, this, customDialog);
    }

    @Override
    protected void initView(View view) {
        roomAdapter = new RoomAdapter(mActivity);
        roomRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        roomRecyclerView.setAdapter(roomAdapter);
        roomAdapter.setOnClick(new RoomAdapter.OnClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.setClass(mActivity, RoomDetailActivity.class);
                // Sends the whole room list, its size, the tapped room's id and its position;
                // tapping the third of four rooms sends roomSize 4 and roomPos 2.
                intent.putExtra("roomDevice", (Serializable) roomDeviceListInfos);
                intent.putExtra("roomSize", roomDeviceListInfos.size());
                intent.putExtra("roomId", roomDeviceListInfos.get(position).getUserRoomId());
                intent.putExtra("roomPos", position);
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the itemId field as it stands, without re-reading the preference.
                mPresenter.getRoomList(itemId);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The guard is needed because EventBus throws when the same subscriber registers twice;
        // onDestroyView unregisters, so a new view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        roomDeviceListInfos = new ArrayList<>();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Only a change to visible starts a load; hiding the fragment does nothing.
            onVisible(isVisibleToUser);
        }
    }

    private void onVisible(boolean b) {
        // Loads only for a logged-in user; otherwise the list stays as it is and no dialog is
        // shown.
        if (ZjeLoginAdapterImpl.getInstance().isLogin()) {
            itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
            // showRoomData or showError stops the dialog again.
            customDialog.start();
            mPresenter.getRoomList(itemId);
        }
    }

    /**
     * Reloads when an EventRoomSetToRoomList is posted, re-reading itemId first.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(final EventRoomSetToRoomList event) {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        mPresenter.getRoomList(itemId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same login check and reload as onVisible but without the dialog, so returning to the
        // screen refreshes without a dialog.
        if (ZjeLoginAdapterImpl.getInstance().isLogin()) {
            itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
            mPresenter.getRoomList(itemId);
        }
    }

    /**
     * Same reload when an EventAddRoomToRoomList is posted.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventAddRoomToRoomList addRoomToRoomList) {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        mPresenter.getRoomList(itemId);
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showError(String msg) {
        // Ends both loading indicators, the dialog and the pull-to-refresh spinner, whatever the
        // message is.
        customDialog.stop();
        ToastUtils.showShort(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoData(String msg) {

    }

    /**
     * The annotation needs the constant R2 ids, while the comparison at run time uses R ids; the
     * two must refer to the same views.
     */
    @OnClick({R2.id.room_edit_img, R2.id.room_add_text})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.room_edit_img) {
            IntentUtil.startnofinish(mActivity, RoomManagerActivity.class);
        } else if (id == R.id.room_add_text) {
            IntentUtil.startnofinish(mActivity, RoomAddActivity.class);
        }
    }

    @Override
    public void showRoomData(List<RoomDeviceListInfo> data) {
        customDialog.stop();
        swipeRefreshLayout.setRefreshing(false);
        // The list is cleared and refilled rather than replaced, so the click handler keeps
        // reading the same object.
        roomDeviceListInfos.clear();
        roomDeviceListInfos.addAll(data);
        // Posted before setData fills in the counts, and it carries this same list instance.
        EventBus.getDefault().post(new EventRoomListToRoomDetail(roomDeviceListInfos));
        setData();
    }

    private void setData() {
        // Count ZJEIOT devices per room; QR-scan-bound ones always count as online
        for (int i = 0; i < roomDeviceListInfos.size(); i++) {
            // j is the online count and k the total; a room with a ZJEIOT QRSCAN device, a ZJEIOT
            // device with status "1", a ZJEIOT device with status "0" and a device on another
            // platform ends with j at 2 and k at 3.
            int j = 0, k = 0;
            for (int l = 0; l < roomDeviceListInfos.get(i).getDeviceList().size(); l++) {
                if ("ZJEIOT".equals(roomDeviceListInfos.get(i).getDeviceList().get(l).getExtPlatform())) {
                    k++;
                    if ("QRSCAN".equals(roomDeviceListInfos.get(i).getDeviceList().get(l).getExtBindType())) {
                        j++;
                    } else if ("1".equals(roomDeviceListInfos.get(i).getDeviceList().get(l).getOnlineStatus())) {
                        j++;
                    }
                }
            }
            // The counts are written back onto the entries, and RoomAdapter shows them as j/k.
            roomDeviceListInfos.get(i).setOnlineCount(j);
            roomDeviceListInfos.get(i).setAllCount(k);
        }
        swipeRefreshLayout.setRefreshing(false);
        // An empty result hides the list and shows noDataLayout without passing anything to the
        // adapter.
        if (roomDeviceListInfos.size() > 0) {
            roomRecyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            roomAdapter.addRefreshData(roomDeviceListInfos);
        } else {
            roomRecyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
