/*
 * Hosts a swipeable pager of three room-detail pages. Each page is a separate ZyRoomDetailFragment
 * instance, and the adapter is built from the support fragment manager. There is no presenter, and
 * initEventAndData does nothing.
 */
package com.drarobex.iot.room_model.detail.zy;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZyRoomDetailActivity extends BaseActivity {

    @BindView(R2.id.guidance_layout)
    RelativeLayout guidanceLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    private ViewPagerAdapter roomViewPagerAdapter;

    private List<Fragment> mFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_zy_room_detail;
    }

    @Override
    protected void initView() {
        mFragment = new ArrayList<>();
        // Each call builds a new fragment with no arguments, so the three pages start out
        // identical.
        for(int i=0;i<3;i++){
            mFragment.add(ZyRoomDetailFragment.getFragment());
        }
        roomViewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),mFragment);
        viewPager.setAdapter(roomViewPagerAdapter);
        // The limit counts the pages kept on each side of the current one. With three pages, a
        // limit of 3 keeps every fragment's views alive, so swiping never rebuilds a page.
        viewPager.setOffscreenPageLimit(mFragment.size());

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

}
