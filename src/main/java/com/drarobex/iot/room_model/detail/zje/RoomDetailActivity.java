/*
 * Pages through a list of rooms, one RoomDetailFragment per room, starting at the room the caller
 * chose. The room list, page count and start position come from the launching Intent. Each page
 * change is broadcast as an EventRoomDetailSelect over EventBus, and an EventRoomListToRoomDetail
 * replaces the room list used in later broadcasts. The screen also shows a guidance overlay until
 * it is tapped away. Through CheckPermissionUtils it requests phone-state and camera permissions
 * and gives the stored access token to EZOpenSDK.
 */
package com.drarobex.iot.room_model.detail.zje;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.videogo.openapi.EZOpenSDK;
import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.EventRoomDetailSelect;
import com.seltavex.iot.common.beaninfo.EventRoomListToRoomDetail;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.ViewPagerAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailActivity extends BaseActivity{
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.guidance_layout)
    RelativeLayout guidanceLayout;

    private ViewPagerAdapter roomViewPagerAdapter;

    /**
     * One fragment per room, in the same order as roomDeviceListInfos, so a page index is also an
     * index into that list.
     */
    private List<Fragment> mFragment;

    /**
     * size is the page count and pos is the first page shown, both read from the Intent with
     * default 0; with size 0 no pages are built.
     */
    private int size,pos;

    private String ezOpenToken;

    private EZOpenSDK ezOpenSDK;

    /**
     * Starts as the Intent's "roomDevice" list and is replaced by onEventMainThread.
     */
    private List<RoomDeviceListInfo> roomDeviceListInfos;
    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the screen only hosts fragments.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.room_detail_activity;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the bus stops holding this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);

        boolean isGuidance = SharedPreferencesUtils.getInstance().getBooleanParam("roomIsGuidance");
        if (isGuidance){
            guidanceLayout.setVisibility(View.VISIBLE);
        }else{
            guidanceLayout.setVisibility(View.GONE);
        }

        ezOpenToken = SharedPreferencesUtils.getInstance().getStringParam("ezOpenToken");

        roomDeviceListInfos = (List<RoomDeviceListInfo>)getIntent().getSerializableExtra("roomDevice");
        size = getIntent().getIntExtra("roomSize",0);
        pos = getIntent().getIntExtra("roomPos",0);

        mFragment = new ArrayList<>();
        for (int i=0;i<size;i++){
            // Every fragment gets the same pos and the full room list, plus the userRoomId of its
            // own room. For example, with size 3 and pos 1, page 2 gets room 2's id and pos 1.
            mFragment.add(RoomDetailFragment.getFragment(roomDeviceListInfos.get(i).getUserRoomId(),pos,roomDeviceListInfos));
        }

        //保留所有页面，切换时不被销毁
        viewPager.setOffscreenPageLimit(mFragment.size());
        roomViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),mFragment);
        viewPager.setAdapter(roomViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The event carries the new index and its fragment; the room list and room id are
                // added only when the list has entries.
                EventRoomDetailSelect event = new EventRoomDetailSelect();
                event.setPos(position);
                event.setFragment(mFragment.get(position));
                if (roomDeviceListInfos.size()>0){
                    event.setRoomDeviceListInfos(roomDeviceListInfos);
                    event.setRoomId(roomDeviceListInfos.get(position).getUserRoomId());
                }
                EventBus.getDefault().post(event);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the room the caller picked.
        viewPager.setCurrentItem(pos);

        // 123 is the request code. onRequestPermissionsResult forwards results to the same utility
        // so it can finish this request and run the callback.
        CheckPermissionUtils.getInstance().initPermission(mActivity, 123, new PermissionCallBack() {
            @Override
            public void permissionNext() {
                ezOpenSDK = EZOpenSDK.getInstance();
                if (ezOpenSDK != null) {
                    // The token was read from preferences earlier in initView.
                    ezOpenSDK.setAccessToken(ezOpenToken);
                }
            }
        },Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CheckPermissionUtils.getInstance().permissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomListToRoomDetail event){
        // Only the field is replaced. Existing fragments keep the list they were created with,
        // while later page selections send the new list.
        roomDeviceListInfos = event.getRoomDeviceListInfos();
    }

    @OnClick(R2.id.guidance_layout)
    protected void guidanceClick(){
        guidanceLayout.setVisibility(View.GONE);
        // Storing false keeps the overlay hidden on later launches.
        SharedPreferencesUtils.getInstance().putBooleanParam("roomIsGuidance",false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
