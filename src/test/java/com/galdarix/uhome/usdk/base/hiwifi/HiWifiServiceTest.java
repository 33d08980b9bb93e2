/*
 * Tests HiWifiService.discoverDevices against a MockWebServer posing as the router. Its dispatcher
 * answers /router_info with a version and a mac, and every other path with a two-entry device
 * list, recording those calls. start points the service at the server through a system property.
 * It also stores the token "tok" under the router's mac in the "iot" preferences before giving
 * ContextProvider the app. The test waits on the main looper for the callback, then checks the
 * kept devices and the signed query of the first recorded call.
 */
package com.galdarix.uhome.usdk.base.hiwifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.galdarix.uhome.usdk.base.service.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Router discovery: with the router's version accepted and its token stored, the discover call is
 * signed with md5("call" + body + token) and yields the devices whose SSID ends in "z".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HiWifiServiceTest {

    private final MockWebServer router = new MockWebServer();
    private final List<RecordedRequest> calls = new ArrayList<>();

    @Before
    public void start() throws Exception {
        router.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // router_info calls are not recorded, so calls.get(0) is the discover call.
                if (request.getPath().startsWith("/router_info")) {
                    return new MockResponse().setBody("{\"code\":0,\"app_data\":{\"version\":\"1.4.2\",\"mac\":\"AABBCCDDEEFF\"}}");
                }
                calls.add(request);
                // Only "U-AC1234z" ends in "z", so only the first entry should survive the filter.
                return new MockResponse().setBody("{\"code\":0,\"app_code\":0,\"app_data\":{\"list\":["
                        + "{\"mac\":\"11:22:33:44:55:66\",\"ssid\":\"U-AC1234z\"},{\"mac\":\"11:22:33:44:55:77\",\"ssid\":\"other\"}]}}");
            }
        });
        router.start();
        // Set before any discover call so the service uses this server as the router's address.
        System.setProperty("galdarix.hiwifi.client", "http://127.0.0.1:" + router.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the token is stored under the mac that router_info
        // returns before the test starts.
        app.getSharedPreferences("iot", Context.MODE_PRIVATE).edit().putString("AABBCCDDEEFF", "tok").commit();
        ContextProvider.getInstance().setContext(app);
    }

    @After
    public void stop() throws Exception {
        router.shutdown();
    }

    @Test
    public void discoverSignsTheCallAndKeepsDevicesOfZSsids() throws Exception {
        final List<String> found = new ArrayList<>();
        HiWifiService.getInstance().discoverDevices(new HiWifiService.DeviceDiscoverCallback() {
            @Override
            public void onDevicesFound(List<HiWifiDevice> wifis) {
                for (HiWifiDevice device : wifis) {
                    found.add(device.getDevId() + " " + device.getSsid());
                }
                found.add("done");
            }
        });
        // Up to 250 rounds of 20 ms, about 5 seconds; "done" is appended last, so its presence
        // means the callback has finished.
        for (int i = 0; i < 250 && !found.contains("done"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The devId is the mac without colons: 11:22:33:44:55:66 becomes 112233445566.
        assertEquals("[112233445566 U-AC1234z, done]", found.toString());
        RecordedRequest call = calls.get(0);
        String body = call.getBody().readUtf8();
        // The expected sign is recomputed from the body as received, so it holds whatever JSON the
        // service built.
        assertEquals(md5("call" + body + "tok"), call.getRequestUrl().queryParameter("sign"));
        // dev_id carries the router's mac as router_info reported it.
        assertEquals("AABBCCDDEEFF", call.getRequestUrl().queryParameter("dev_id"));
    }

    private static String md5(String text) throws Exception {
        // Same padding as in the other tests: %032x keeps leading zero bytes, giving 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"))));
    }
}
