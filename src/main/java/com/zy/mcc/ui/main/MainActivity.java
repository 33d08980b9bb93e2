/*
 * Hosts three tab fragments in one container and swaps them as the radio group selection changes.
 * It also relays each device-join message from the socket side as two bus events. onCreate
 * registers with the EventBus and onDestroy unregisters, so events reach the activity only between
 * those calls. Permission results that arrive at the activity are passed on to the fragments the
 * support manager holds.
 */
package com.zy.mcc.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.drarobex.configure.EventMainToModBus;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToConfigureGuide;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.bean.EventAddDeviceToMain;
import com.zy.mcc.ui.device.DeviceFragment;
import com.zy.mcc.ui.home.HomeFragment;
import com.zy.mcc.ui.user.UserFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * The main screen: the home, devices and user tabs. With a stored login it opens the live-update
 * channel (MQTT or the socket client) that the screens listen to, and hands the devices that join
 * on to the device-adding screens.
 */
@Route(path = "/zy/MainActivity")
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab button ids, kept in the same order as fragments so that index i of one matches index i
     * of the other. Adding a tab means extending both arrays together.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_device, R.id.rb_user};

    /**
     * Each fragment is created once per activity instance and reused by replace on every tab
     * switch.
     */
    private final Fragment[] fragments = {HomeFragment.getFragment(), DeviceFragment.getFragment(), UserFragment.getFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {
            CommonSdk.initSocket(this);
        }
        EventBus.getDefault().register(this);
        RadioGroup tabs = findViewById(R.id.rg_main);
        tabs.setOnCheckedChangeListener(this);
        // Checking the home button fires onCheckedChanged, which puts the home fragment into the
        // container. The listener has to be set before this line, or the first tab would show
        // nothing.
        tabs.check(R.id.rb_home);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fragments may request permissions through the activity, so each fragment currently held
        // by the support manager gets the same result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToConfigureGuide event) {
        // The message is parsed as JSON only to read its deviceName field. The raw message is then
        // posted again unchanged for the device-adding screens.
        EventBus.getDefault().post(new EventMainToModBus(JSON.parseObject(event.getMessage()).getString("deviceName")));
        EventBus.getDefault().post(new EventAddDeviceToMain(event.getMessage()));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Linear search over the three ids. A checked id not in TAB_IDS leaves the container
        // unchanged.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragments[i]).commit();
            }
        }
    }
}
