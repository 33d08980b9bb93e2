/*
 * Lists the user's devices, flattened from zones and rooms with gateways removed, so one can be
 * picked for a scene condition. initView reads the usedProperties map and conditionType from the
 * launching intent and sets up the recycler. initEventAndData then asks the presenter for the
 * room-sorted list. The presenter answers through showDeviceList, which fills deviceInformations
 * and hands it to the adapter. Picking a row opens DeviceActionActivity with that device's fields
 * and both intent values passed on. The screen registers itself with ActivityStackUtil in initView
 * and removes itself in onDestroy.
 */
package com.zy.mcc.ui.scene.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.ui.scene.edit.type.SceneDeviceListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SceneDeviceListActivity extends BaseActivity<DeviceListPresenter>
		implements DeviceListContact.View {

	@BindView(R.id.bar_back)
	RelativeLayout barBack;
	@BindView(R.id.layout_empty)
	LinearLayout layoutEmpty;
	@BindView(R.id.bar_title)
	TextView barTitle;
	@BindView(R.id.bar_right)
	TextView barRight;
	@BindView(R.id.rv_device_list)
	RecyclerView rvDeviceList;

	/**
	 * One flat list reused by every showDeviceList call; it is cleared at the start of each call,
	 * so a repeated response replaces the rows rather than appending to them.
	 */
	private final ArrayList<DeviceInfoSh> deviceInformations = new ArrayList<>();
	private SceneDeviceListAdapter deviceListAdapter;
	/**
	 * Read only from the launching intent and passed on unchanged to DeviceActionActivity; nothing
	 * here looks inside it.
	 */
	private HashMap<String, List<String>> usedProperties;
	private String conditionType;


	@Override
	protected DeviceListPresenter getPresenter() {
		return new DeviceListPresenter(mActivity, this);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_scene_device_list;
	}

	@Override
	protected void initView() {

		Intent intent = getIntent();
		// Unchecked cast; when the extra is absent getSerializableExtra yields null, and that null
		// is forwarded as is.
		usedProperties = (HashMap<String, List<String>>) intent
				.getSerializableExtra("usedProperties");
		conditionType = intent.getStringExtra("conditionType");

		barTitle.setText("选择一个设备");
		rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
		deviceListAdapter = new SceneDeviceListAdapter(mActivity);
		rvDeviceList.setAdapter(deviceListAdapter);
		//将添加的界面加入队列
		ActivityStackUtil.getInstance().addActivity(this);
	}

	@Override
	protected void initEventAndData() {

		mPresenter.getDeviceListSortByRoom();
		// The selection callback only fires once rows exist, which needs showDeviceList to have
		// delivered data first.
		deviceListAdapter.setOnDeviceSelectListener(deviceInfo -> {
			Intent intent = new Intent(mActivity, DeviceActionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("deviceId", deviceInfo.getDevId());
			bundle.putString("extDevId", deviceInfo.getExtDevId());
			bundle.putString("deviceName", deviceInfo.getDeviceName());
			bundle.putString("devicePic", deviceInfo.getProductPic());
			bundle.putString("deviceRoomName", deviceInfo.getRoomName());
			// conditionType must be non-null here; "trigger" is forwarded as is, and every other
			// value is sent on as "boundary".
			if (conditionType.equals("trigger")) {
				bundle.putString("conditionType", "trigger");
			} else {
				bundle.putString("conditionType", "boundary");
			}
			bundle.putString("origin", "add");
			bundle.putSerializable("usedProperties", usedProperties);
			intent.putExtras(bundle);
			startActivity(intent);
		});
	}


	@Override
	public void showLoad() {

	}

	@Override
	public void showData(Object data) {

	}

	@Override
	public void showNoData(String msg) {

	}

	@Override
	public void showDeviceList(List<UserItemDeviceListByZoneInfo> allDeviceList) {

		deviceInformations.clear();
		// Walks zones, then the rooms in each zone; a zone or room whose list is null or empty
		// contributes nothing.
		for (UserItemDeviceListByZoneInfo deviceList : allDeviceList) {
			List<UserItemDeviceListByRoomSh> deviceListByRoomSh
					= deviceList.getList();
			if (deviceListByRoomSh != null && deviceListByRoomSh.size() > 0) {
				for (UserItemDeviceListByRoomSh roomDeviceList : deviceListByRoomSh) {
					String roomName = roomDeviceList.getRoomName();
					List<DeviceInfoSh> deviceInfo = roomDeviceList.getDevList();
					if (deviceInfo != null && deviceInfo.size() > 0) {
						deviceInformations.addAll(deviceInfo);
						/*去除网关设备*/
						for (Iterator<DeviceInfoSh> iterator = deviceInformations.iterator(); iterator.hasNext(); ) {
							DeviceInfoSh deviceInfoSh = iterator.next();
							String productType = deviceInfoSh.getProductType();
							String devRoomName = deviceInfoSh.getRoomName();
							if ("GATEWAY".equals(productType)) {
								iterator.remove();
							}
							if (devRoomName == null) {
								deviceInfoSh.setRoomName(roomName);
							}
						}
					}
				}
			}
		}
		// The adapter is only handed data when at least one device remains; otherwise only the
		// empty layout is made visible.
		if (deviceInformations.size() > 0) {
			deviceListAdapter.addRefreshData(deviceInformations);
			layoutEmpty.setVisibility(View.GONE);
		} else {
			layoutEmpty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showError(String msg) {
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Closes just this screen; its ActivityStackUtil entry is removed in onDestroy.
	 */
	@OnClick(R.id.bar_back)
	public void onViewClicked() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//从入口中去除这个界面
		ActivityStackUtil.getInstance().removeActivity(this);
	}
}
