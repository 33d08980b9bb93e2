/*
 * Drives CameraDetailActivity under Robolectric against the shared back end and camera entries
 * registered on EZOpenSDK, then checks the screen's title, its token request, the loading dialog
 * and the play button's icon. Work the screen does off the main thread is awaited by `until`,
 * which idles the main looper and sleeps in turns, while `open` builds the screen from the serial
 * and category code in its intent extras. The third test builds and destroys the screen inside a
 * block synchronized on the EZOpenSDK class, then checks that nothing reached the destroyed screen
 * afterwards.
 */
package com.drarobex.iot.device_model.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.videogo.openapi.EZOpenSDK;
import com.zy.standin.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * The camera detail screen with the stand-in camera service: the service's token from the back
 * end, the live view and the pan-tilt controls; a camera not in the account shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDetailActivityTest {
    /**
     * One back end for the whole class, fetched once in startBackend; tests tell their requests
     * apart by path, not by a fresh instance.
     */
    private static Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void allow() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // Clears the stored token before each test, so the screen cannot reuse an earlier test's
        // token and the getYsToken request awaited below comes from this run.
        SharedPreferencesUtils.getInstance().putStringParam("ezOpenToken", "");
    }

    @Test
    public void playsThePanTiltCameraWithTheTokenOfTheBackEnd() {
        // The serial and code match the extras that open sends; the last flag is true here and
        // false in the next test, whose camera is not in the account.
        EZOpenSDK.putCamera("C80000001", "ABCDEF", true, true);
        CameraDetailActivity camera = open("C80000001", "12004");
        until(() -> "客厅摄像头".equals(((TextView) camera.findViewById(R.id.title_name_text)).getText().toString()));
        // Polls the back end's request log until one path ends with the token route.
        until(() -> backend.calls().stream().anyMatch(c -> c.path.endsWith("rest/aliyun/userItemDevice/getYsToken")));
        // Category code "12004" is the pan-tilt case: the control layout shows and the talk layout
        // stays hidden.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.control_layout).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.talk_layout).getVisibility());

        // the loading dialog closes once the live view started
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ImageView player = camera.findViewById(R.id.player_img);
        // After the first click and an idle the icon is the start one, and a second click turns it
        // back to the stop icon, so each click toggles playback.
        player.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_control_start_player, icon(player));
        player.performClick();
        assertEquals(R.drawable.ic_control_stop_player, icon(player));
    }

    @Test
    public void aCameraNotInTheAccountGetsNoPlayer() {
        EZOpenSDK.putCamera("C80000002", "ABCDEF", true, false);
        CameraDetailActivity camera = open("C80000002", "12005");
        ImageView player = camera.findViewById(R.id.player_img);
        // Ten rounds of idle, click and a 20 ms sleep give the screen time to start a player if it
        // ever would.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            player.performClick();
            sleep();
        }
        assertEquals(R.drawable.ic_control_start_player, icon(player));
        assertEquals("", ((TextView) camera.findViewById(R.id.title_name_text)).getText().toString());
        // The loading dialog never closes, since no live view starts for this camera.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLookupThatEndsAfterTheScreenClosedStartsNothing() {
        EZOpenSDK.putCamera("C80000003", "ABCDEF", true, true);
        ActivityController<CameraDetailActivity> controller;
        synchronized (EZOpenSDK.class) { // holds the lookup until the screen is gone
            controller = Robolectric.buildActivity(CameraDetailActivity.class, new Intent(app, CameraDetailActivity.class)
                    .putExtra("deviceSerial", "C80000003").putExtra("categorySecondName", "客厅摄像头")
                    .putExtra("categorySecondCode", "12004")).setup();
            // Destroyed while the lock is still held, so the screen is gone before anything it
            // waits on can proceed.
            controller.pause().stop().destroy();
        }
        for (int i = 0; i < 10; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The title stays empty after ten more rounds, so a late result sets nothing on the
        // destroyed screen.
        assertEquals("", ((TextView) controller.get().findViewById(R.id.title_name_text)).getText().toString());
    }

    private CameraDetailActivity open(String serial, String category) {
        Intent intent = new Intent(app, CameraDetailActivity.class)
                .putExtra("deviceSerial", serial).putExtra("validateCode", "ABCDEF")
                .putExtra("categorySecondName", "客厅摄像头").putExtra("categorySecondCode", category);
        return Robolectric.buildActivity(CameraDetailActivity.class, intent).setup().get();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void until(BooleanSupplier done) {
        // At most 250 rounds of idle plus 20 ms sleep, about five seconds, stopping early once the
        // condition holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // Checked once more after the loop, so a timeout fails the test here instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
