/*
 * Drives device web panels and a community web page in Robolectric against a shared Backend, and
 * checks what the page's JavaScript bridge returns and what reaches the back end's store. Each
 * test signs in first and builds the screen from an intent, which is routed through ARouter, built
 * directly or started by the home fragment. It then waits for the WebView to load and calls the
 * bridge methods directly, as the page's script would. Results are polled with waitUntil because
 * the screens answer from background work.
 */
package com.seltavex.iot.web_model;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.web_model.web_detail.WebActivity;
import com.seltavex.iot.web_model.web_detail.WebJsUtil;
import com.zy.mcc.R;
import com.zy.mcc.ui.home.HomeFragment;
import com.zy.mcc.ui.login.Accounts;
import com.zy.mcc.ui.user.WebViewActivitySh;
import com.zy.standin.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web device panel: it loads the device's page with the snapshot, and the page's bridge
 * controls and renames the device through the stand-in back end; and a community page opened from
 * the home tab's service menu, which asks for its scanning URL.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * One Backend serves every test in the class, so records inserted by one test stay in its
     * store for the next; each test uses its own extDevId.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised and the preferences are cleared before signing in, so the user id
        // read later comes from this sign-in.
        CommonSdk.init(app);
        SharedPreferencesUtils.getInstance().clearAll();
        Accounts.signIn(backend, "13700030001");
    }

    @Test
    public void pageGetsTheSnapshotAndItsBridgeControlsAndRenamesTheDevice() throws Exception {
        JSONObject device = new JSONObject();
        device.put("extDevId", "web-dev-1");
        device.put("deviceName", "窗帘");
        device.put("productSn", "curtain-1");
        // The panel is expected to load exactly this URL, and the first test waits for it as the
        // sign that the device was fetched.
        device.put("h5pageUrl", backend.url() + "panel/curtain.html");
        backend.store.insert("devices", device);
        Bundle extras = new Bundle();
        extras.putString("deviceId", "web-dev-1");
        extras.putString("deviceName", "窗帘");
        // Navigation goes through the route path, so the test also covers "/web/WebActivity"
        // resolving to WebActivity; the started intent is then taken from the application's shadow
        // and built into a live activity.
        ARouter.getInstance().build("/web/WebActivity").with(extras).navigation(RuntimeEnvironment.getApplication());
        WebActivity panel = Robolectric.buildActivity(WebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The panel's WebView is reached as the first child of main_layout.
        WebView page = (WebView) ((LinearLayout) panel.findViewById(R.id.main_layout)).getChildAt(0);
        waitUntil(() -> device.getString("h5pageUrl").equals(shadowOf(page).getLastLoadedUrl()));

        // "ZjeIot" is the name the bridge object is registered under; calling its methods here
        // does what the page's script would.
        WebJsUtil bridge = (WebJsUtil) shadowOf(page).getJavascriptInterface("ZjeIot");
        assertEquals("窗帘", JSONObject.parseObject(bridge.getSnapshot()).getString("deviceName"));
        // The command reaches the back end as a control record whose data holds the page's JSON,
        // here CurtainOperation 1.
        bridge.deviceControl("{\"CurtainOperation\":1}");
        waitUntil(() -> backend.store.first("controls", "deviceId", "web-dev-1") != null);
        assertEquals(1, backend.store.first("controls", "deviceId", "web-dev-1").getJSONObject("data").getIntValue("CurtainOperation"));

        // A rename is sent as a node-to-name map; the panel saves it as the device's nodeName and
        // then calls deviceNameChange(...) in the page with an argument carrying the productSn
        // curtain-1.
        bridge.deviceNameChange("{\"node1\":\"左帘\"}");
        waitUntil(() -> device.get("nodeName") != null);
        waitUntil(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("deviceNameChange("));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("curtain-1"));
    }

    @Test
    public void aRenameAnsweredWithAnExpiredTokenIsSentAgainAfterTheRefresh() throws Exception {
        JSONObject device = new JSONObject();
        device.put("extDevId", "web-dev-2");
        device.put("productSn", "curtain-2");
        device.put("h5pageUrl", backend.url() + "panel/curtain.html");
        backend.store.insert("devices", device);
        WebActivity panel = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("deviceId", "web-dev-2")).setup().get();
        WebView page = (WebView) ((LinearLayout) panel.findViewById(R.id.main_layout)).getChildAt(0);
        // The test waits for the selectUserScenes call as well as the load, so the activity's
        // start-up requests are done and the failure queued next is answered to the rename, not to
        // one of them.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null
                && backend.calls().stream().anyMatch(call -> call.path.endsWith("selectUserScenes")));

        // The next request gets a token-expired reply, so the rename only lands if it is sent
        // again after the token refresh; the nodeName check below shows that it was.
        backend.answerNext(Backend.fail(Backend.CODE_TOKEN_EXPIRED, "token失效"));
        ((WebJsUtil) shadowOf(page).getJavascriptInterface("ZjeIot")).deviceNameChange("{\"node1\":\"左帘\"}");
        waitUntil(() -> device.get("nodeName") != null);
        assertEquals("左帘", device.getJSONObject("nodeName").getString("node1"));
    }

    @Test
    public void communityPageFromTheHomeMenuGetsTheScanningUrlOfTheHouse() throws Exception {
        // This is the user id stored by the sign-in in setUp; the house is given to this member,
        // and the short URL must be created for him.
        String member = SharedPreferencesUtils.getInstance().getStringParam("userID");
        JSONObject house = new JSONObject();
        house.put("memberId", member);
        house.put("itemName", "阳光花园");
        house.put("communityHouseCode", "H-web-1");
        house.put("extPlatform", "ZJEIOT");
        JSONObject service = new JSONObject();
        // The service item points at the inserted house by its generated id; with these values the
        // home menu is expected to show exactly one entry.
        service.put("houseId", backend.store.insert("houses", house).getString("id"));
        service.put("transaction_type", "1");
        service.put("name", "访客通行");
        service.put("status", "1");
        service.put("redirect_type", "1");
        service.put("service_effect", backend.url() + "visitor.html");
        backend.store.insert("serviceItems", service);
        // HomeFragment is hosted in a plain FragmentActivity at android.R.id.content, and
        // commitNow attaches it before the menu is looked up.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView menu = main.findViewById(R.id.recyclerView_property);
        waitUntil(() -> menu.getChildCount() == 1);
        menu.getChildAt(0).performClick();
        // Clicking the menu entry starts WebViewActivitySh, and the test builds it from the intent
        // the host activity recorded.
        WebViewActivitySh web = Robolectric.buildActivity(WebViewActivitySh.class, shadowOf(main).getNextStartedActivity()).setup().get();

        WebView page = web.findViewById(R.id.wv_WebView);
        // The page must refuse mixed content, that is, HTTP resources on an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        ((WebViewActivitySh.AndroidtoJs) shadowOf(page).getJavascriptInterface("ZJE")).getScaningUrl();
        // The answer comes back as a javascript:changeScaningUrl(...) script evaluated in the
        // page, so the test polls the last evaluated script.
        waitUntil(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:changeScaningUrl("));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The JSON argument is cut out between the first '(' and the last ')':
        // javascript:changeScaningUrl({"url":"u"}) gives {"url":"u"}, and then "u".
        String url = JSONObject.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getString("url");
        // The short URL record is looked up by roomId, which carries the house's
        // communityHouseCode rather than its store id; the page URL is the back end's base URL
        // followed by the record's code.
        JSONObject shortUrl = backend.store.first("shortUrls", "roomId", "H-web-1");
        assertEquals(backend.url() + shortUrl.getString("code"), url);
        assertEquals(member, shortUrl.getString("userId"));
    }
}
