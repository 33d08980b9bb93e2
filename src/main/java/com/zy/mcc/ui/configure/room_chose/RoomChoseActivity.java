/*
 * Lets the user pick the room for a device being configured. initView builds the action bar and a
 * vertical list backed by RoomsAdapter, and registers this activity as the adapter's click
 * callback. initEventAndData then requests the rooms of the house whose id is stored under
 * "itemId" in shared preferences. showAllUserRoom flattens the returned map of houses into one
 * room list and switches between the list header and the empty-room panel. Tapping a room stores
 * its id under "roomId" and opens the product list.
 */
package com.zy.mcc.ui.configure.room_chose;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.bean.UserRoomInfoSh;
import com.zy.mcc.ui.configure.productlist.ZyProductListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：用来处理选择房间的activity
 */
public class RoomChoseActivity extends BaseActivity implements RoomsAdapter.RoomClick {


    private ZActionBar bar;
    /**
     * Header above the list, visible only when at least one room was loaded.
     */
    private TextView tie;
    private RecyclerView rvRooms;
    /**
     * Empty-state panel, shown whenever the response yields no rooms at all.
     */
    private RelativeLayout tvNoRoom;
    private RoomsAdapter roomsAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_room_chose_sh;
    }



    @Override
    protected void initView() {
        rvRooms = (RecyclerView) findViewById(R.id.rv_rooms);
        tvNoRoom = (RelativeLayout) findViewById(R.id.no_room);
        bar = (ZActionBar) findViewById(R.id.bar);
        tie = (TextView) findViewById(R.id.tie);
        // Registers this screen with the shared configuration tracker, so the
        // finishAllActivity_Device_Config call made after a successful gateway bind closes it
        // together with the other configuration screens.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        bar.setTitleName("房间选择");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        roomsAdapter = new RoomsAdapter(mActivity);
        // Must be set before any row can be tapped, because the adapter calls roomClick.itemClick
        // without a null check.
        roomsAdapter.setGatewayClick(this);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvRooms.setLayoutManager(manager);
        rvRooms.setAdapter(roomsAdapter);
    }

    @Override
    protected void initEventAndData() {
        // The house id is read from the "itemId" preference; the gateway screen reads the same key
        // again when it binds a device.
        getAllUserRoom(SharedPreferencesUtils.getInstance().getStringParam("itemId"));
    }

    /*
    *  @Description:获取房间信息
    */
    public void getAllUserRoom(final String houseId) {
        // params is a shared map, so clearing it first drops keys left over from any earlier
        // request made through it.
        params.clear();
        customDialog.start();
        params.put("itemId", houseId);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch the views and the dialog directly.
        addSubscribe(HttpUtils.mService.selectAllUserRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<Map<String, UserHouseInfoSh>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<Map<String, UserHouseInfoSh>> mapBaseInfo) {
                        mapBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                showAllUserRoom(mapBaseInfo.getData());
                                customDialog.stop();
                            }

                            @Override
                            public void refreshToken() {
                                // On a token refresh the whole request is issued again with the
                                // same house id, which clears params and starts the dialog once
                                // more.
                                getAllUserRoom(houseId);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        // Only the dialog is stopped on failure; the list and the empty panel keep
                        // whatever state they had before.
                        customDialog.stop();
                    }
                }));
    }

    /*
    *  @Description:展示房间信息
    */
    private void showAllUserRoom(Map<String, UserHouseInfoSh> data) {
        // Collects every house's rooms into one list in the map's key iteration order. For
        // example, house A with 2 rooms and house B with an empty list give a 2-item list and show
        // the header. A null map, an empty map, or a map whose lists are all null or empty shows
        // the no-room panel instead.
        List<UserRoomInfoSh> userInfoData = new ArrayList<>();
        // Becomes true as soon as any house contributes at least one room, and then decides
        // between the header and the empty panel.
        boolean iscontinue = false;
        if (null != data) {
            Set<String> dataKeySet = data.keySet();
            if (dataKeySet.size() > 0) {
                for (Iterator iterator = dataKeySet.iterator(); iterator.hasNext(); ) {
                    String dataKey = (String) iterator.next();
                    // Each map value must be non-null because getList is called on it directly; a
                    // null or empty room list is simply skipped.
                    List<UserRoomInfoSh> list = data.get(dataKey).getList();
                    if (list != null && list.size() > 0) {
                        userInfoData.addAll(list);
                        iscontinue = true;
                    }
                }
                // Called even when the collected list is empty; in the null-map and empty-map
                // branches below, the adapter is not called at all.
                roomsAdapter.addRefreshData(userInfoData);
                if (iscontinue) {
                    tvNoRoom.setVisibility(View.GONE);
                    tie.setVisibility(View.VISIBLE);
                } else {
                    tie.setVisibility(View.GONE);
                    tvNoRoom.setVisibility(View.VISIBLE);
                }
            } else {
                tie.setVisibility(View.GONE);
                tvNoRoom.setVisibility(View.VISIBLE);
            }
        } else {
            tie.setVisibility(View.GONE);
            tvNoRoom.setVisibility(View.VISIBLE);
        }
    }


    /*
    *  @Description:接口回调处理，当点击某个房间时所要干的事情
    */
    @Override
    public void itemClick(UserRoomInfoSh userRoomInfo) {
        // The room id is passed on through the "roomId" preference rather than through the intent;
        // the gateway screen reads it back from there when it binds.
        String roomId = userRoomInfo.getId();
        SharedPreferencesUtils.getInstance().putStringParam("roomId", roomId);
        IntentUtil.startnofinish(mActivity, ZyProductListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
    *  @Description:presenter未实现
    */
    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because the network call is made directly in this activity.
        return null;
    }
}
