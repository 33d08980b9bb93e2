/*
 * Drives the device screens through Robolectric against a shared Backend whose store the tests
 * seed directly and whose call log and control records they read afterwards. setUp gives each test
 * a fresh house id in the itemId preference, so rows seeded in one test stay out of another's
 * house. The device helper inserts a device row into that house. A test builds a screen, clicks
 * it, and then uses Accounts.waitUntil until the asynchronous round trip shows up in the store, in
 * the last recorded control, or in the views.
 */
package com.drarobex.iot.device_model.device;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.adapter.DeviceRecyclerAdapter;
import com.drarobex.iot.device_model.device.detail.DeviceDetailActivity;
import com.drarobex.iot.device_model.device.detail.DeviceDetailSetNickNameActivity;
import com.drarobex.iot.device_model.dynamic.DynamicAirDetailActivity;
import com.drarobex.iot.device_model.dynamic.DynamicGateWayDetailActivity;
import com.drarobex.iot.device_model.dynamic.DynamicSensorDetailActivity;
import com.drarobex.iot.device_model.dynamic.DynamicXinFengDetailActivity;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The device module's screens (com.drarobex.iot.device_model) against the stand-in back end: the
 * device list, detail and rename, the dynamic device details and the gateway's sub-device search.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceModelTest {
    /**
     * Obtained once in startBackend and shared by every test; its store keeps rows across tests,
     * which is why each test works in its own house.
     */
    private static Backend backend;
    /**
     * Static so the counter survives the new instance JUnit creates per test, making house ids
     * dmHouse1, dmHouse2 and so on unique within one run.
     */
    private static int houses;
    private String house;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        // Re-run before every test because Robolectric gives each test a fresh application.
        CommonSdk.init(RuntimeEnvironment.getApplication());
        // Signs a fixed account in through Accounts before any screen is built.
        Accounts.signIn(backend, "13900000091");
        // Pre-increment, so the first test gets dmHouse1, not dmHouse0.
        house = "dmHouse" + (++houses);
        // Screens take the current house from this preference, so requests they make carry this
        // test's house; the gateway test checks for a join row with this very itemId.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
    }

    /**
     * Builds a device row in this house with room 0 and online status 1, parses fields from JSON
     * text ("{}" gives an empty object), and returns the stored row, which carries the id the
     * store assigned. extDevId is house plus name, e.g. dmHouse3-空调, so the same name used in two
     * tests still maps to two devices.
     */
    private JSONObject device(String name, String platform, String fields) {
        JSONObject device = new JSONObject();
        device.put("itemId", house);
        device.put("roomId", "0");
        device.put("deviceName", name);
        device.put("extDevId", house + "-" + name);
        device.put("extPlatform", platform);
        device.put("onlineStatus", "1");
        device.put("fields", JSON.parseObject(fields));
        return backend.store.insert("devices", device);
    }

    /**
     * The cast throws ClassCastException if the view is not a TextView, and getText throws
     * NullPointerException if the id is not in the layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the data payload of the last controls row for the device, read as the newest
     * command, or null while none is recorded; the waits poll on that null.
     */
    private JSONObject lastControl(String extDevId) {
        java.util.List<JSONObject> controls = backend.store.where("controls", "deviceId", extDevId);
        return controls.isEmpty() ? null : controls.get(controls.size() - 1).getJSONObject("data");
    }

    @Test
    public void deviceListOpensDetailWhereTheDeviceIsRenamed() throws Exception {
        // Two devices are seeded but the wait expects exactly one row, so the list must leave the
        // second platform's device out; the remaining row is the one clicked.
        JSONObject air = device("客厅空调", "ZJEIOT", "{}");
        device("门锁", "HOMELINK", "{}");
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.device_list);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them; replaying this one into
        // buildActivity gives the detail screen the same extras the list put in.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), open.getComponent().getClassName());

        final DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, open).setup().get();
        assertEquals("客厅空调", text(detail, R.id.device_name_text));
        detail.findViewById(R.id.set_name_layout).performClick();
        Intent rename = shadowOf(detail).getNextStartedActivity();
        // The rename screen is built from the intent the detail screen started, so it receives the
        // device extras the detail screen passed on.
        final DeviceDetailSetNickNameActivity nick = Robolectric.buildActivity(DeviceDetailSetNickNameActivity.class, rename).setup().get();
        ((EditText) nick.findViewById(R.id.device_nick_name_edit)).setText("卧室空调");
        nick.findViewById(R.id.right_text).performClick();
        // The finish is the signal that saving is done; only after it are the store and the two
        // screens checked.
        waitUntil(nick::isFinishing);

        // Checks the store first, then the still-open detail screen, then the list row, which is
        // polled because the list refreshes asynchronously.
        assertEquals("卧室空调", backend.store.first("devices", "id", air.getString("id")).getString("deviceName"));
        assertEquals("卧室空调", text(detail, R.id.device_name_text));
        waitUntil(() -> "卧室空调".equals(((TextView) rows.getChildAt(0).findViewById(R.id.device_name_text)).getText().toString()));
    }

    @Test
    public void aRowsToggleSwitchesItsOwnDevice() throws Exception {
        // The adapter is tested on its own inside a bare Activity, so no screen logic runs; the
        // listener below records each switch callback as deviceId=value.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        DeviceRecyclerAdapter adapter = new DeviceRecyclerAdapter(host);
        final List<String> sent = new ArrayList<>();
        adapter.setDeviceStatusClick(new DeviceRecyclerAdapter.DeviceStatusClick() {
            @Override
            public void zjeStatueClick(int position, String deviceId, String modelId, String params, String value) {
                sent.add(deviceId + "=" + value);
            }

            @Override
            public void dynamicClick(String type, String status) {
            }

            @Override
            public void dynamicChooseClick() {
            }
        });
        rows.setAdapter(adapter);
        host.setContentView(rows);
        // JSON fragment shared by both rows: an online device with one SWITCH quick operation
        // whose contents are values 0 and 1. It stops right after "value": so each row appends its
        // own current value.
        String sw = "\"onlineState\":{\"value\":\"on\"},\"zjyQuickOperation\":[{\"functionType\":\"SHOW_CONTROL\",\"showType\":\"SWITCH\","
                + "\"cmdId\":\"2\",\"param\":\"on\",\"contents\":[{\"value\":\"0\",\"desc\":\"关\"},{\"value\":\"1\",\"desc\":\"开\"}],\"value\":";
        // Parsed into two UserDeviceInfo rows: lamp with current value 1, socket with 0.
        adapter.addRefreshData(JSON.parseArray("[{\"extDevId\":\"lamp\",\"extPlatform\":\"ZJEIOT\"," + sw + "\"1\"}]},"
                + "{\"extDevId\":\"socket\",\"extPlatform\":\"ZJEIOT\"," + sw + "\"0\"}]}]", UserDeviceInfo.class));
        waitUntil(() -> rows.getChildCount() == 2);
        // Clicking only the first row's toggle must report only the lamp, with its value flipped
        // from 1 to 0; a toggle bound to the wrong row would report socket instead.
        rows.getChildAt(0).findViewById(R.id.tog_btn).performClick();
        assertEquals("[lamp=0]", sent.toString());
    }

    @Test
    public void emptyOrTooLongNickNameIsNotSent() {
        // Only extras are supplied; id 1 need not match any stored device because no request is
        // expected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailSetNickNameActivity.class)
                .putExtra("deviceNickName", "空调").putExtra("id", "1").putExtra("devicePos", "0");
        DeviceDetailSetNickNameActivity nick = Robolectric.buildActivity(DeviceDetailSetNickNameActivity.class, intent).setup().get();
        // Snapshotted after setup, so only requests caused by the two saves below would change the
        // count.
        int calls = backend.calls().size();
        EditText edit = nick.findViewById(R.id.device_nick_name_edit);
        edit.setText("");
        nick.findViewById(R.id.right_text).performClick();
        assertEquals("请输入设备备注名", ShadowToast.getTextOfLatestToast());
        // Seventeen characters, one over the limit of 16 named in the expected toast.
        edit.setText("一二三四五六七八九十一二三四五六七");
        nick.findViewById(R.id.right_text).performClick();
        assertEquals("设备名称不能超过16位，请修改！", ShadowToast.getTextOfLatestToast());
        // Neither rejected save may reach the back end.
        assertEquals(calls, backend.calls().size());
    }

    @Test
    public void dynamicDetailsShowTheStateAndSwitchThePower() throws Exception {
        // Field values are strings: on 1 must show as powered on, settemp 26 as the set
        // temperature, temp 24 as the room temperature.
        JSONObject air = device("空调", "ZJEIOT", "{\"on\":\"1\",\"mode\":\"2\",\"settemp\":\"26\",\"temp\":\"24\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicAirDetailActivity.class)
                .putExtra("extId", air.getString("extDevId")).putExtra("deviceName", "空调");
        final DynamicAirDetailActivity airScreen = Robolectric.buildActivity(DynamicAirDetailActivity.class, intent).setup().get();
        // Only the set temperature is polled; the room temperature and power label are then
        // asserted at once, so they must be filled in the same update.
        waitUntil(() -> "26℃".equals(text(airScreen, R.id.tem_set_text)));
        assertEquals("当前室内温度24℃", text(airScreen, R.id.tem_text));
        assertEquals("开启", text(airScreen, R.id.power_state_text));
        // Pressing power on a device that is on must send a control with on 0; it is read from the
        // recorded controls, not from the screen.
        airScreen.findViewById(R.id.air_status).performClick();
        waitUntil(() -> lastControl(air.getString("extDevId")) != null);
        assertEquals(0, lastControl(air.getString("extDevId")).getIntValue("on"));

        // The fresh-air unit starts with on 0, so the same press must send on 1.
        JSONObject fresh = device("新风", "ZJEIOT", "{\"on\":\"0\",\"state\":\"2\"}");
        intent = new Intent(RuntimeEnvironment.getApplication(), DynamicXinFengDetailActivity.class)
                .putExtra("extId", fresh.getString("extDevId")).putExtra("deviceName", "新风");
        final DynamicXinFengDetailActivity freshScreen = Robolectric.buildActivity(DynamicXinFengDetailActivity.class, intent).setup().get();
        waitUntil(() -> "关闭".equals(text(freshScreen, R.id.power_state_text)));
        freshScreen.findViewById(R.id.xinfeng_status).performClick();
        waitUntil(() -> lastControl(fresh.getString("extDevId")) != null);
        assertEquals(1, lastControl(fresh.getString("extDevId")).getIntValue("on"));

        // The sensor screen is only read; co2 is seeded but not asserted.
        JSONObject sensor = device("空气检测仪", "ZJEIOT", "{\"temp\":\"23\",\"humidity\":\"45\",\"co2\":\"600\",\"pm25\":\"12\"}");
        intent = new Intent(RuntimeEnvironment.getApplication(), DynamicSensorDetailActivity.class)
                .putExtra("extId", sensor.getString("extDevId")).putExtra("deviceName", "空气检测仪");
        final DynamicSensorDetailActivity sensorScreen = Robolectric.buildActivity(DynamicSensorDetailActivity.class, intent).setup().get();
        waitUntil(() -> "23℃".equals(text(sensorScreen, R.id.temper)));
        assertEquals("45%", text(sensorScreen, R.id.humidity));
        assertEquals("12μg/m³", text(sensorScreen, R.id.pm));
    }

    @Test
    public void aSwitchedDynamicDeviceShowsItsNewState() throws Exception {
        // Unlike the previous test this checks the screen after the press: a device with on 1 and
        // settemp 25.5 must relabel its power as off once the control returns.
        JSONObject air = device("空调", "ZJEIOT", "{\"on\":\"1\",\"mode\":\"1\",\"settemp\":\"25.5\",\"temp\":\"24\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicAirDetailActivity.class)
                .putExtra("extId", air.getString("extDevId")).putExtra("deviceName", "空调");
        final DynamicAirDetailActivity airScreen = Robolectric.buildActivity(DynamicAirDetailActivity.class, intent).setup().get();
        waitUntil(() -> "当前室内温度24℃".equals(text(airScreen, R.id.tem_text)));
        airScreen.findViewById(R.id.air_status).performClick();
        waitUntil(() -> "关闭".equals(text(airScreen, R.id.power_state_text)));

        JSONObject fresh = device("新风", "ZJEIOT", "{\"on\":\"0\",\"state\":\"2\"}");
        intent = new Intent(RuntimeEnvironment.getApplication(), DynamicXinFengDetailActivity.class)
                .putExtra("extId", fresh.getString("extDevId")).putExtra("deviceName", "新风");
        final DynamicXinFengDetailActivity freshScreen = Robolectric.buildActivity(DynamicXinFengDetailActivity.class, intent).setup().get();
        waitUntil(() -> "关闭".equals(text(freshScreen, R.id.power_state_text)));
        freshScreen.findViewById(R.id.xinfeng_status).performClick();
        // The fresh-air unit goes the other way, from off to on.
        waitUntil(() -> "开启".equals(text(freshScreen, R.id.power_state_text)));
    }

    @Test
    public void gatewaySearchWaitsForANewSubDevice() throws Exception {
        // The gateway is seeded in this house before its screen is built.
        device("网关", "ZJEIOT", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicGateWayDetailActivity.class)
                .putExtra("productSn", "gateway.png").putExtra("deviceName", "网关");
        DynamicGateWayDetailActivity gateway = Robolectric.buildActivity(DynamicGateWayDetailActivity.class, intent).setup().get();
        // Starting the search must record a join row for this house and then poll
        // getNewUserDevices; the test waits until the latest logged call is that poll before
        // adding a device.
        gateway.findViewById(R.id.device_get_btn).performClick();
        waitUntil(() -> backend.store.first("joins", "itemId", house) != null);
        waitUntil(() -> backend.calls().get(backend.calls().size() - 1).path.endsWith("getNewUserDevices"));
        // A device added after polling began counts as new, and the screen must report success
        // with a toast.
        device("门磁", "ZJEIOT", "{}");
        waitUntil(() -> "设备配网成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
