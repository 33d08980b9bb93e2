/*
 * Checks the main screen in two ways: that its route opens it with tab buttons that swap
 * fragments, and that a device-join event is relayed on the default EventBus. The test class
 * registers itself as a subscriber and collects the payloads of the two event types it expects to
 * see. Each test drives the activity through an ActivityController and destroys it at the end.
 * Between steps, the main looper is idled so that fragment transactions and posted events have run
 * before anything is asserted.
 */
package com.zy.mcc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarobex.configure.EventMainToModBus;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToConfigureGuide;
import com.zy.mcc.R;
import com.zy.mcc.bean.EventAddDeviceToMain;
import com.zy.mcc.ui.device.DeviceFragment;
import com.zy.mcc.ui.home.HomeFragment;
import com.zy.mcc.ui.user.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Collects the device name from EventMainToModBus and the raw content from
     * EventAddDeviceToMain, in whatever order they are posted.
     */
    private final List<Object> relayed = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMainToModBus event) {
        relayed.add(event.getDeviceName());
    }

    @Subscribe
    public void onEvent(EventAddDeviceToMain event) {
        relayed.add(event.getContent());
    }

    @Test
    public void routeOpensMainScreenWhoseTabsShowHomeDevicesAndUser() {
        ARouter.getInstance().build("/zy/MainActivity").navigation();
        // ARouter's navigation only records a started intent, so the activity is built from that
        // intent to go through the real route.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = screen.get();
        // Idling lets the committed fragment transaction run, so fl_main holds the home fragment
        // before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof HomeFragment);
        main.findViewById(R.id.rb_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof DeviceFragment);
        main.findViewById(R.id.rb_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof UserFragment);
        screen.pause().stop().destroy();
    }

    @Test
    public void aJoinedDeviceIsHandedToTheDeviceAddingScreens() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Registered after setup, so only events posted by this test reach the collector.
        EventBus.getDefault().register(this);
        try {
            String device = "{\"deviceName\":\"门磁\",\"subProductKey\":\"pkSwitch\",\"status\":\"0\"}";
            EventBus.getDefault().post(new EventNettyServiceToConfigureGuide(device));
            shadowOf(Looper.getMainLooper()).idle();
            // The single posted guide event must turn into exactly two relayed events: one
            // carrying the device name and one carrying the unchanged JSON.
            assertEquals(2, relayed.size());
            assertTrue(relayed.contains("门磁"));
            assertTrue(relayed.contains(device));
        } finally {
            // The default bus is process-wide, so unregistering in finally keeps this instance
            // from receiving events in later tests, even if an assertion failed.
            EventBus.getDefault().unregister(this);
            screen.pause().stop().destroy();
        }
    }
}
