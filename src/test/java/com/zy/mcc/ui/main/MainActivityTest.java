package com.zy.mcc.ui.main;

import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void routeOpensMainScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ARouter.getInstance().build("/zy/MainActivity").navigation();
        Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        org.junit.Assert.assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
