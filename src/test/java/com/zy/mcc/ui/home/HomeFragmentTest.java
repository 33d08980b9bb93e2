/*
 * Exercises HomeFragment, hosted in a bare FragmentActivity, against the shared Backend. Each test
 * signs in a new member, inserts a house for them, and seeds tables such as rooms, scenes,
 * notices, weather, serviceItems and appVersions through add. It then starts the fragment and
 * waits with Accounts.waitUntil until the views match the stored rows. Taps are checked through
 * the intents they start and the rows they write back, such as runs for a scene or a shared house
 * after a scan. Voice input is fed by queueing an AIUIAgent result before the robot view is
 * pressed.
 */
package com.zy.mcc.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.OpenAccountService;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.iflytek.aiui.AIUIAgent;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.App;
import com.zy.mcc.R;
import com.zy.mcc.tools.UpdateService;
import com.zy.mcc.ui.home.service.HomeServiceMoreActivity;
import com.zy.mcc.ui.home.weather.WeatherActivity;
import com.zy.mcc.ui.login.Accounts;
import com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zy.standin.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab (HomeFragment with its presenter) against the stand-in back end: the house with its
 * rooms, scenes, notices, weather and service menu, running a scene, the weather and more-services
 * screens, voice control and the update check, and what it does without a house or scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static Backend backend;
    /**
     * Grows by one per test across the class and gives each test a new mobile, 1390000 + (1000 +
     * n): the first test signs in 13900001001, and its house is named 幸福里1.
     */
    private static int members;
    private String house;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        CommonSdk.init(RuntimeEnvironment.getApplication());
        String mobile = "1390000" + (1000 + ++members);
        Accounts.signIn(backend, mobile);
        JSONObject row = new JSONObject();
        // memberId uses the same m + mobile form that Accounts.signIn stores as userID, tying the
        // house to the signed-in member; the id the store assigns becomes house.
        row.put("memberId", "m" + mobile);
        row.put("itemName", "幸福里" + members);
        row.put("extPlatform", "ZJEIOT");
        house = backend.store.insert("houses", row).getString("id");
    }

    @After
    public void tearDown() {
        // Versions inserted by the update test would otherwise still be in the table when later
        // tests start the fragment.
        backend.store.table("appVersions").clear();
    }

    /**
     * Reads keyValues as key, value pairs: add(t, "a", 1, "b", 2) inserts {a:1, b:2}. Keys must be
     * Strings and the count even; an odd count throws ArrayIndexOutOfBoundsException at the last
     * key.
     */
    private JSONObject add(String table, Object... keyValues) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return backend.store.insert(table, row);
    }

    /**
     * Each call builds a new host and fragment, so a second call within a test loads the tab again
     * from whatever the store then holds.
     */
    private HomeFragment start() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric removes the intent it returns, so consecutive calls yield consecutive starts.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses and releases the voice robot, as the user speaks. */
    private static void speak(View robot, String intentJson) {
        // Queues the intent JSON before the touch, then sends DOWN and UP with one timestamp at
        // 0,0: a tap with no hold time.
        AIUIAgent.setNextResult(intentJson);
        long t = SystemClock.uptimeMillis();
        robot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        robot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void showsTheHouseItsRoomsScenesNoticesAndWeatherAndRunsAScene() throws Exception {
        add("rooms", "itemId", house, "roomName", "客厅", "roomFloor", "1", "roomX", "0.5", "roomY", "0.5");
        final String scene = add("scenes", "itemId", house, "sceneName", "回家", "sceneType", "1").getString("id");
        for (int i = 1; i <= 4; i++) {
            add("notices", "houseId", house, "title", "通知" + i);
        }
        // The weather row uses the same lon/lat as the location preferences stored next, which is
        // how the tab's request is expected to find it.
        add("weather", "lon", "121.47", "lat", "31.23", "city", "上海", "temp", "25", "condition", "晴");
        SharedPreferencesUtils.getInstance().putStringParam("longitude", "121.47");
        SharedPreferencesUtils.getInstance().putStringParam("latitude", "31.23");

        final View root = start().getView();
        final RecyclerView scenes = root.findViewById(R.id.recyclerView_scene);
        final UPMarqueeView notices = root.findViewById(R.id.sb_notice);
        final ViewPager rooms = root.findViewById(R.id.view_pager);
        // One wait covers all four loads since they answer independently: 1 scene tile, 2 marquee
        // children from 4 notices, 25℃ from temp 25, and one room page.
        Accounts.waitUntil(() -> scenes.getChildCount() == 1 && notices.getChildCount() == 2
                && text(root, R.id.tv_tem).equals("25℃") && rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
        assertEquals("幸福里" + members, text(root, R.id.tv_item));
        // Loading the house also stores its id as the current itemId.
        assertEquals(house, SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        assertEquals("回家", text(scenes.getChildAt(0), R.id.scene_name_text));
        // The second marquee child is expected to show the last notice, 通知4.
        assertEquals("通知4", text(notices.getChildAt(1), R.id.tv1));

        scenes.getChildAt(0).performClick();
        // The scene run is checked only by its effect, a runs row with the scene's id.
        Accounts.waitUntil(() -> backend.store.first("runs", "sceneId", scene) != null);
    }

    @Test
    public void serviceHeaderOpensTheMoreScreenAndWeatherOpensTheWeatherScreen() throws Exception {
        // Only the transaction_type 1 item is expected in the home grid (one child); its
        // redirect_type 2 and service_effect 10086 make its tap on the more screen start a
        // tel:10086 intent.
        add("serviceItems", "houseId", house, "transaction_type", "1", "name", "报修", "status", "1",
                "redirect_type", "2", "service_effect", "10086");
        add("serviceItems", "houseId", house, "transaction_type", "2", "name", "团购", "status", "1");
        // windDir and windLevel are expected on the weather screen as 北风  3级: direction, two
        // spaces, level, then 级.
        add("weather", "lon", "116.40", "lat", "39.90", "city", "北京", "temp", "3", "windDir", "北风", "windLevel", "3");
        SharedPreferencesUtils.getInstance().putStringParam("longitude", "116.40");
        SharedPreferencesUtils.getInstance().putStringParam("latitude", "39.90");
        final View root = start().getView();
        final RecyclerView property = root.findViewById(R.id.recyclerView_property);
        Accounts.waitUntil(() -> property.getChildCount() == 1 && text(root, R.id.tv_tem).equals("3℃"));

        root.findViewById(R.id.tv_property).performClick();
        Intent more = nextStarted();
        assertEquals(HomeServiceMoreActivity.class.getName(), more.getComponent().getClassName());
        HomeServiceMoreActivity moreScreen = Robolectric.buildActivity(HomeServiceMoreActivity.class, more).setup().get();
        final RecyclerView items = moreScreen.findViewById(R.id.recycle_View);
        Accounts.waitUntil(() -> items.getChildCount() == 1);
        assertEquals("报修", text(items.getChildAt(0), R.id.tv_menu_name));
        items.getChildAt(0).performClick();
        assertEquals("tel:10086", nextStarted().getDataString());

        // The weather intent is next in the application's queue, since the dial intent was already
        // taken above.
        root.findViewById(R.id.layout_weather).performClick();
        Intent weather = nextStarted();
        WeatherActivity weatherScreen = Robolectric.buildActivity(WeatherActivity.class, weather).setup().get();
        assertEquals("北京", text(weatherScreen.getWindow().getDecorView(), R.id.tv_city));
        assertEquals("北风  3级", text(weatherScreen.getWindow().getDecorView(), R.id.tv_wind));
    }

    @Test
    public void voiceRunsTheNamedSceneAndReportsADeviceItCannotFind() throws Exception {
        final String scene = add("scenes", "itemId", house, "sceneName", "离家", "sceneType", "1").getString("id");
        final View root = start().getView();
        final View robot = root.findViewById(R.id.hpv);
        Accounts.waitUntil(() -> house.equals(SharedPreferencesUtils.getInstance().getStringParam("itemId")));

        speak(robot, "{\"text\":\"执行离家模式\",\"semantic\":[{\"intent\":\"sceneControl\","
                + "\"slots\":[{\"name\":\"scene\",\"value\":\"离家\"}]}]}");
        // The robot's first child shows the spoken text, a newline, then the reply: 执行离家模式 + "\n"
        // + 场景执行成功.
        final TextView said = (TextView) ((ViewGroup) robot).getChildAt(0);
        Accounts.waitUntil(() -> said.getText().toString().equals("执行离家模式\n场景执行成功"));
        assertTrue(backend.store.first("runs", "sceneId", scene) != null);

        // the back end answers an error: the robot shows its message
        speak(robot, "{\"text\":\"打开卧室空调\",\"semantic\":[{\"intent\":\"deviceControl\",\"slots\":["
                + "{\"name\":\"device\",\"value\":\"空调\",\"normValue\":\"airConditioner\"},"
                + "{\"name\":\"action\",\"value\":\"打开\",\"normValue\":\"open\"}]}]}");
        // No air conditioner is stored for this house, so the reply names the slot value 空调.
        Accounts.waitUntil(() -> said.getText().toString().equals("打开卧室空调\n没有找到空调"));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadStartsButTheSameVersionIsNot() throws Exception {
        // Version 1.0 is taken as the app's own, so no dialog is expected; waiting for one marquee
        // child marks the tab as loaded before the absence is asserted.
        add("appVersions", "platform", "android", "applicationId", "com.zy.mcc", "version", "1.0",
                "enforce", "0", "desc", "当前版本", "upgradeUrl", "http://127.0.0.1/old.apk");
        final UPMarqueeView notices = start().getView().findViewById(R.id.sb_notice);
        Accounts.waitUntil(() -> notices.getChildCount() == 1);
        assertNull(ShadowDialog.getLatestDialog());

        add("appVersions", "platform", "android", "applicationId", "com.zy.mcc", "version", "1.2",
                "enforce", "0", "desc", "修复问题", "upgradeUrl", "http://127.0.0.1/mcc.apk");
        start();
        // A second fragment sees 1.2 and offers it; confirming must start UpdateService with that
        // row's upgradeUrl as updateUrl.
        Accounts.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1/mcc.apk", download.getStringExtra("updateUrl"));
        // Running the service's start command sets the app's isShowUpdate flag, read through
        // App.getApp().
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        assertTrue(App.getApp().isShowUpdate());
    }

    @Test
    public void withoutAHouseOrScenesTheTabShowsPlaceholders() throws Exception {
        final View root = start().getView();
        final RecyclerView scenes = root.findViewById(R.id.recyclerView_scene);
        // a house with no scenes: one "add scene" tile and no "more"
        Accounts.waitUntil(() -> scenes.getChildCount() == 1);
        assertEquals("添加场景", text(scenes.getChildAt(0), R.id.scene_name_text));
        // With no scenes there is nothing more to show, so the more link stays GONE.
        assertEquals(View.GONE, root.findViewById(R.id.layout_scene_more).getVisibility());

        // no house yet: six sample scenes, the default plan, and a tap asks to add a house
        backend.store.table("houses").remove(backend.store.first("houses", "id", house));
        // The house row was deleted just above, so this second start finds the member with no
        // house; the first start's views are left as they were.
        final View bare = start().getView();
        final RecyclerView samples = bare.findViewById(R.id.recyclerView_scene);
        Accounts.waitUntil(() -> samples.getChildCount() == 6);
        assertEquals("我的房屋", text(bare, R.id.tv_item));
        assertEquals(View.VISIBLE, bare.findViewById(R.id.iv_house_type).getVisibility());
        // hasRoom is expected false once the no-house plan is shown.
        assertFalse(SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom"));
        // Tapping a sample tile starts AddHouseActivity instead of running a scene.
        samples.getChildAt(0).performClick();
        assertEquals(AddHouseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void scanningAHomelinkShareCodeAddsTheSharedHouse() throws Exception {
        // Unlike HaierConfigureTest's properties, this one takes the Backend URL as is, with its
        // last character kept.
        System.setProperty("iot.api.url", backend.url());
        String member = SharedPreferencesUtils.getInstance().getStringParam("userID");
        // The auth code auth-<member> belongs to the signed-in member; the login answers on a
        // callback, so signedIn is an array slot the anonymous class can set, awaited before the
        // scan.
        JSONObject code = add("authCodes", "authCode", "auth-" + member, "memberId", member);
        final boolean[] signedIn = {false};
        OpenAccountSDK.getService(OpenAccountService.class).authCodeLogin(RuntimeEnvironment.getApplication(),
                code.getString("authCode"), new LoginCallback() {
                    @Override
                    public void onSuccess(OpenAccountSession session) {
                        signedIn[0] = true;
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                    }
                });
        // A house owned by another member on HOMELINK; its share QR is the homelink URL with
        // share=<id>, and homelinkShares maps that QR back to the house.
        JSONObject owner = add("houses", "memberId", "someoneElse", "itemName", "阿里之家", "extPlatform", "HOMELINK");
        String qr = "http://homelink.aliyun.com?share=" + owner.getString("id");
        add("homelinkShares", "qrCode", qr, "houseId", owner.getString("id"));
        Accounts.waitUntil(() -> signedIn[0]);

        HomeFragment fragment = start();
        // Camera permission is granted up front, so the QR entry in the add popup starts
        // CaptureActivity without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment.getView().findViewById(R.id.iv_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_qr).performClick();
        ShadowActivity host = shadowOf(fragment.getActivity());
        Intent scan = host.getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Returns the QR as result_string with result code -1 (Activity.RESULT_OK); the fragment
        // must then add a house whose sharedHouseId is the owner's house and whose memberId is the
        // scanning member.
        host.receiveResult(scan, -1, new Intent().putExtra("result_string", qr));
        Accounts.waitUntil(() -> backend.store.first("houses", "sharedHouseId", owner.getString("id")) != null);
        assertEquals(member, backend.store.first("houses", "sharedHouseId", owner.getString("id")).getString("memberId"));
    }
}
