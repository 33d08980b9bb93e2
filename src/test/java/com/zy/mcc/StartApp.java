/*
 * Starts the back end, the MQTT broker and the socket server, points the app at the back end
 * through iot.api.url, and prints where each listens. It then resolves the launcher activity from
 * the package manager, starts it, accepts the privacy dialog if one shows, follows the next
 * started activity and, if that is MainActivity, taps three tabs in turn. After each step the
 * visible text of the screen's view tree goes to standard output, in tree order. The classes named
 * in @Config run under those shadows.
 */
package com.zy.mcc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.standin.ShadowBaseNative;
import com.galdarix.standin.ShadowBleHalJNI;
import com.galdarix.standin.ShadowBleUserNative;
import com.galdarix.standin.ShadowCloudControlNative;
import com.galdarix.standin.ShadowConfigNative;
import com.galdarix.standin.ShadowLocalControlNative;
import com.galdarix.standin.ShadowResourceNative;
import com.galdarix.standin.ShadowSearchNative;
import com.galdarix.standin.ShadowSmartDeviceNative;
import com.zy.mcc.ui.main.MainActivity;
import com.zy.standin.Backend;
import com.zy.standin.MqttBroker;
import com.zy.standin.SocketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's start command: starts the stand-ins, then the app from the launcher activity its
 * manifest declares, as a new user would, and prints what each screen shows. Not a test (its name
 * keeps surefire from running it with the others): run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowBaseNative.class, ShadowSearchNative.class, ShadowConfigNative.class,
        ShadowLocalControlNative.class, ShadowCloudControlNative.class, ShadowResourceNative.class,
        ShadowSmartDeviceNative.class, ShadowBleUserNative.class, ShadowBleHalJNI.class})
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Backend backend = Backend.shared();
        // Set before any activity starts, so the app's requests go to this back end.
        System.setProperty("iot.api.url", backend.url());
        new MqttBroker().start();
        new SocketServer().start();
        // The broker and socket addresses are read back from system properties once both have
        // started.
        System.out.println("stand-ins: back end " + backend.url() + ", broker " + System.getProperty("iot.mqttBroker")
                + ", socket " + System.getProperty("iot.socketHost") + ":" + System.getProperty("iot.socketPort"));

        // Limited to the app's own package so only its manifest's launcher activity matches;
        // get(0) throws if none does.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity splash = start(new Intent().setClassName(app, info.activityInfo.name));
        // getLatestDialog is null when no dialog was shown, and isShowing skips one already
        // dismissed.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            print("privacy dialog", privacy.getWindow().getDecorView());
            // Prints the confirm button's label, then taps it.
            System.out.println("-> tap " + ((TextView) privacy.findViewById(R.id.dialong_sure)).getText());
            privacy.findViewById(R.id.dialong_sure).performClick();
        }
        // Three seconds of looper time let the first screen's delayed work run and start the next
        // activity.
        idle(3);
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity main = start(next);
        // Only MainActivity gets the tab tour; any other screen is printed once by start.
        if (main instanceof MainActivity) {
            for (int tab : new int[]{R.id.rb_device, R.id.rb_user, R.id.rb_home}) {
                TextView button = main.findViewById(tab);
                System.out.println("-> tap tab " + button.getText());
                button.performClick();
                // One second of looper time for the tab's content to load before it is printed.
                idle(1);
                print(main.getClass().getSimpleName() + " / " + button.getText(), main.getWindow().getDecorView());
            }
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class the intent names and checks it is an Activity; asSubclass throws
        // ClassCastException otherwise.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void print(String screen, View root) {
        System.out.println("== screen: " + screen);
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped with its whole subtree, so only what a user could see is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText prints its hint in brackets instead, so empty input fields still
            // show up.
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            // Text still empty after that, as with an unlabelled TextView, prints nothing.
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list in tree order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
