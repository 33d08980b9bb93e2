/*
 * Checks SplashActivity's first-launch consent dialog through the "user" preferences file:
 * accepting stores FIRSTStart false and isInitSDK true, gives the provisioning SDK the application
 * context, and starts MainActivity only after three seconds of looper time. Declining finishes the
 * splash with nothing stored and nothing started, and once an accept is stored the dialog is
 * skipped.
 */
package com.zy.mcc.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.AppContextHolder;
import com.zy.mcc.R;
import com.zy.mcc.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences user() {
        return app.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAcceptStoresFlagsStartsSdkThenMainScreen() {
        // Cleared first, so the assertSame below proves that accepting set the context.
        AppContextHolder.getInstance().setContext(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialong_sure).performClick();
        assertFalse(user().getBoolean("FIRSTStart", true));
        assertTrue(user().getBoolean("isInitSDK", false));
        assertSame(app, AppContextHolder.getInstance().getContext());
        // Nothing starts at the moment of accepting; the main screen waits for the delay.
        assertNull(nextStarted());

        // Advances the paused looper clock by three seconds, so the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash must not be left finishing while the dialog is still showing.
        assertFalse(splash.isFinishing() && dialog.isShowing());
    }

    @Test
    public void declineClosesWithoutStoringAnything() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialong_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(user().contains("FIRSTStart"));
        assertFalse(user().contains("isInitSDK"));
        // Even after the delay, a declined launch starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        // commit writes at once, so the splash created next reads the stored accept.
        user().edit().putBoolean("FIRSTStart", false).putBoolean("isInitSDK", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(nextStarted());
    }
}
