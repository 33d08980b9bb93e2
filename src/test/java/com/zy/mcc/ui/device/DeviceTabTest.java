/*
 * Checks the devices tab on a fresh house per test: device rows are written straight into the
 * Backend's devices table, the tab is hosted in a bare FragmentActivity, and replies are awaited
 * with Accounts.waitUntil. The first test follows a category into its device list, then into a
 * control screen and a quick switch that records a control. The second covers an empty house id
 * and a failed reply.
 */
package com.zy.mcc.ui.device;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;
import com.zy.mcc.ui.device.devicelist.DeviceListActivity;
import com.zy.mcc.ui.device.dynamic.DynamicDiNuanActivity;
import com.zy.mcc.ui.login.Accounts;
import com.zy.standin.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The devices tab (DeviceFragment) against the stand-in back end: the house's device categories,
 * a category's devices, and from there a device's control screen and its quick switch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private static Backend backend;
    /**
     * Counts across the class, so each test gets its own house id (tabHouse1, tabHouse2, …) and
     * one test's devices never appear in another's tab; the same member signs in each time.
     */
    private static int houses;
    private String house;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        CommonSdk.init(RuntimeEnvironment.getApplication());
        Accounts.signIn(backend, "13900000093");
        house = "tabHouse" + (++houses);
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
    }

    /**
     * Inserts one online device in the current house; extDevId is house-name, e.g. tabHouse1-地暖,
     * so names must differ within a test. productSn may be null.
     */
    private JSONObject device(String category, String categoryName, String name, String productSn) {
        JSONObject device = new JSONObject();
        device.put("itemId", house);
        device.put("roomId", "0");
        device.put("deviceName", name);
        device.put("extDevId", house + "-" + name);
        device.put("extPlatform", "ZJEIOT");
        device.put("onlineStatus", "1");
        device.put("categoryFirstCode", category);
        device.put("categoryFirstName", categoryName);
        device.put("productSn", productSn);
        return backend.store.insert("devices", device);
    }

    private static RecyclerView showTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so the list view exists when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DeviceFragment.getFragment()).commitNow();
        return host.findViewById(R.id.rv_Device);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsCategoriesAndACategoryOpensItsDevices() throws Exception {
        // Four devices in three categories: code 2 has two, 10 and 19 one each. The tab is
        // expected to list two rows, 2 with its count first, then 10; 19 is not listed.
        device("10", "红外", "遥控器", null);
        device("2", "暖通", "地暖", "5cbd31b5235f0b46c8a87432");
        device("19", "健康", "血压计", null);
        JSONObject socket = device("2", "暖通", "插座", null);
        // Gives the socket a SWITCH quick operation whose current value is 0; the toggle tapped at
        // the end is expected to record on = 1.
        socket.put("zjyQuickOperation", JSON.parseArray("[{\"functionType\":\"SHOW_CONTROL\",\"showType\":\"SWITCH\","
                + "\"cmdId\":\"2\",\"param\":\"on\",\"value\":\"0\",\"contents\":[{\"value\":\"0\",\"desc\":\"关\"},{\"value\":\"1\",\"desc\":\"开\"}]}]"));
        final RecyclerView tab = showTab();
        waitUntil(() -> tab.getChildCount() == 2);
        assertEquals("暖通", text(tab, 0, R.id.sltv_Category_Name));
        assertEquals("2个设备", text(tab, 0, R.id.sltv_Device_Number));
        assertEquals("红外", text(tab, 1, R.id.sltv_Category_Name));

        tab.getChildAt(0).performClick();
        // The intent must carry the tapped category as a DeviceFirstCategoryCountSh with code 2;
        // DeviceListActivity built from it then loads that category's two devices.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", ((DeviceFirstCategoryCountSh) open.getSerializableExtra("categoryInfo")).getCategoryFirstCode());
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, open).setup().get();
        final RecyclerView devices = list.findViewById(R.id.rv_device);
        waitUntil(() -> devices.getChildCount() == 2);

        // Row 0 is the floor heater, the only device given a productSn; its tap must open
        // DynamicDiNuanActivity with its extDevId as extId.
        devices.getChildAt(0).performClick();
        Intent control = shadowOf(list).getNextStartedActivity();
        assertEquals(DynamicDiNuanActivity.class.getName(), control.getComponent().getClassName());
        assertEquals(house + "-地暖", control.getStringExtra("extId"));

        // The toggle sends its control asynchronously, so the test waits for a controls row with
        // the socket's extDevId before reading its data.
        devices.getChildAt(1).findViewById(R.id.iv_tog).performClick();
        waitUntil(() -> backend.store.first("controls", "deviceId", socket.getString("extDevId")) != null);
        assertEquals("1", backend.store.first("controls", "deviceId", socket.getString("extDevId")).getJSONObject("data").getString("on"));
    }

    @Test
    public void noHouseSendsNothingAndAFailedReplyLeavesTheGridEmpty() throws Exception {
        // An empty itemId must stop the tab before any request: the toast appears and the
        // Backend's call count stays the same.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", "");
        int calls = backend.calls().size();
        showTab();
        assertEquals("当前无绑定房屋！", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls().size());

        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
        device("2", "暖通", "地暖", null);
        // With the next back-end reply failed with status 500, the tab shows the network toast and
        // its adapter stays at 0 items.
        backend.failNext(500);
        final RecyclerView tab = showTab();
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, tab.getAdapter().getItemCount());
    }
}
