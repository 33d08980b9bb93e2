/*
 * Full-screen pager with one RoomDetailFragmentSh per room, built from the device list passed in
 * the intent. initView creates the pager and an empty fragment list and lays the content out under
 * the system bars. initEventAndData fills that list and opens the page whose room id matches the
 * "roomId" extra.
 */
package com.zy.mcc.ui.room.detail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.view.ViewPagerAdapter;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailActivitySh extends BaseActivity {
    /**
     * Index of the page to open first. It stays 0 when no room id matches, and when several match,
     * the last one wins.
     */
    private int roomPosition;
    private ViewPagerAdapter roomViewPagerAdapter;

    ViewPager viewPager;

    private List<Fragment> mFragment;
    private List<UserItemDeviceListByRoomSh> userItemDeviceListByRoomShes;

    @Override
    protected int getLayout() {
        return R.layout.activity_room_detail_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mFragment = new ArrayList<>();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Together these flags let the content draw under the status bar while keeping the layout
        // stable. Zeroing the content view's padding removes any inset spacing.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        View conentView = getWindow().getDecorView().findViewById(android.R.id.content);
        conentView.setPadding(0, 0, 0, 0);

    }

    private String roomId;

    @Override
    protected void initEventAndData() {
        // Unchecked cast: the extra must be a serialized List of UserItemDeviceListByRoomSh. A
        // null or empty list skips the whole setup and leaves the pager without an adapter.
        userItemDeviceListByRoomShes = (List<UserItemDeviceListByRoomSh>) getIntent().getSerializableExtra("roomDeviceValue");
        roomId = getIntent().getStringExtra("roomId");

        if (userItemDeviceListByRoomShes != null && userItemDeviceListByRoomShes.size() > 0) {
            for (int i = 0; i < userItemDeviceListByRoomShes.size(); i++) {
                // roomId must be present whenever the list is non-empty, because equals is called
                // on it.
                if (roomId.equals(userItemDeviceListByRoomShes.get(i).getRoomId())) {
                    roomPosition = i;
                }
                mFragment.add(RoomDetailFragmentSh.getFragment(userItemDeviceListByRoomShes.get(i)));
            }
            // The limit equals the page count, so every room fragment is kept alive; with five
            // rooms, up to five pages stay on each side of the current one.
            viewPager.setOffscreenPageLimit(mFragment.size());
            roomViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragment);
            viewPager.setAdapter(roomViewPagerAdapter);
            // Must come after setAdapter; before that the pager has no pages to select.
            viewPager.setCurrentItem(roomPosition);
        }
    }
}
