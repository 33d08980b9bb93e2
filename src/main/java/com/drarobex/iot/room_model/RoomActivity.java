/*
 * Activity opened through the ARouter path /room/RoomActivity that shows room_activity and hosts
 * one RoomFragment inside room_layout; it has no presenter of its own.
 */
package com.drarobex.iot.room_model;

import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;

@Route(path = "/room/RoomActivity")
public class RoomActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.room_activity;
    }

    @Override
    protected void initEventAndData() {
        // Hosts a RoomFragment in room_layout unless one is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.room_layout) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // getFragment returns a new instance on each call, so without the check above a
            // recreated activity, whose fragment manager restores the old fragment, would add a
            // second one.
            fragmentTransaction.add(R.id.room_layout, RoomFragment.getFragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }
}
