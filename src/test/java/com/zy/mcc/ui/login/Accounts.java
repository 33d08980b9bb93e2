package com.zy.mcc.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.service.MQTTService;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.standin.Backend;
import com.zy.standin.CommonRoutes;
import com.zy.standin.MqttBroker;

import org.robolectric.Robolectric;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The account tests' setup: a member signed in as the login screen leaves it (a back-end session
 * and the stored token) with the live-update channel open, and waiting for replies on the main looper.
 */
public class Accounts {
    /**
     * Static, so every test in this run shares one broker, started on first use and never stopped
     * here.
     */
    private static MqttBroker broker;

    /** Opens the live-update channel as the signed-in app has it (logging out closes it). */
    public static void liveUpdates(Application app) throws Exception {
        // A client already exists, so the channel is open and a second service is not created.
        if (MqttRecvClient.getInstance() != null) {
            return;
        }
        // Only the first call starts the broker; later calls reuse it.
        if (broker == null) {
            broker = new MqttBroker().start();
        }
        CommonSdk.initSocket(app);
        // Builds the service from the intent that initSocket just started, so initSocket must run
        // first, and this consumes that intent from the app's started services.
        Robolectric.buildService(MQTTService.class, shadowOf(app).getNextStartedService()).create();
    }

    /** Adds the member (password "secret") with a session, and stores its token as the app does. */
    public static JSONObject signIn(Backend backend, String mobile) {
        // The user is added only if absent, so calling this twice for one mobile is fine, but each
        // call adds another session.
        if (backend.store.first("users", "mobile", mobile) == null) {
            CommonRoutes.addUser(backend, mobile, "secret", "");
        }
        JSONObject session = new JSONObject();
        session.put("memberId", "m" + mobile);
        session.put("accessToken", UUID.randomUUID().toString());
        session.put("refreshToken", UUID.randomUUID().toString());
        backend.store.insert("sessions", session);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        prefs.putStringParam("token", session.getString("accessToken"));
        prefs.putStringParam("refreshToken", session.getString("refreshToken"));
        prefs.putStringParam("userID", "m" + mobile);
        prefs.putStringParam("mobile", mobile);
        // Expiry is stored as milliseconds, one hour ahead (3600000 ms), so the stored token
        // starts out unexpired.
        prefs.putStringParam("expiresIn", String.valueOf(System.currentTimeMillis() + 3600000L));
        prefs.putBooleanParam("isLogin", true);
        return session;
    }

    /**
     * Runs queued main-looper work and then checks, up to 250 times with 20 ms sleeps (about 5 s
     * in all), then fails with "timed out".
     */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
