/*
 * Opens the device control screens in Robolectric against a shared Backend and checks each one
 * against the back end's control records. device stores a device with its reported fields and open
 * starts a screen for it. command waits for the n-th control record the screen sent, while image
 * and text read what the screen shows. Pushed state reaches the screens as
 * EventNettyServiceToDeviceWebDetail events posted on the default EventBus. Failed or refused
 * replies, queued with answerNext or failNext, must leave both the shown state and the store
 * unchanged.
 */
package com.zy.mcc.ui.device;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.web_model.web_detail.WebJsUtil;
import com.zy.mcc.R;
import com.zy.mcc.ui.device.dynamic.DynamicAirConditionerActivity;
import com.zy.mcc.ui.device.dynamic.DynamicDiNuanActivity;
import com.zy.mcc.ui.device.dynamic.DynamicSensorActivity;
import com.zy.mcc.ui.device.dynamic.DynamicXinFengActivity;
import com.zy.mcc.ui.device.dynamic.DynamicYongQiDiNuanActivity;
import com.zy.mcc.ui.device.dynamic.DynamicYongQiXinFengActivity;
import com.zy.mcc.ui.device.web.WebActivity;
import com.zy.mcc.ui.login.Accounts;
import com.zy.standin.Backend;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The app's device control screens (com.zy.mcc.ui.device.dynamic, .web) against the stand-in back
 * end: each reads the device's state and sends a command; pushed state changes reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest {
    /**
     * Shared by every test, so devices and control records from earlier tests stay in the store;
     * each device gets a new extDevId.
     */
    private static Backend backend;
    /**
     * A static counter that numbers the devices dc-1, dc-2 and so on, and gives their page URLs
     * the same number.
     */
    private static int devices;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        CommonSdk.init(RuntimeEnvironment.getApplication());
        Accounts.signIn(backend, "13900000092");
        // Every device is made in house dcHouse, which device reads back from this preference.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", "dcHouse");
    }

    /** A device of the house with its reported state; answers its extDevId. */
    static String device(Backend backend, String name, String fields) {
        JSONObject device = new JSONObject();
        device.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        device.put("roomId", "0");
        device.put("deviceName", name);
        device.put("extDevId", "dc-" + (++devices));
        device.put("extPlatform", "ZJEIOT");
        device.put("onlineStatus", "1");
        device.put("h5pageUrl", "http://127.0.0.1/panel/" + devices + ".html");
        // The fields string is parsed into a JSON object, so a malformed string fails here, and
        // "{}" stores a device with no state.
        device.put("fields", JSON.parseObject(fields));
        // Returns the stored record's extDevId; after two earlier devices this is dc-3.
        return backend.store.insert("devices", device).getString("extDevId");
    }

    private static <T extends Activity> T open(Class<T> screen, String extId) {
        // The dynamic screens find their device by the extId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("extId", extId).putExtra("deviceName", "设备");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(Activity activity, int id) {
        android.graphics.drawable.Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // 0 stands for no drawable; otherwise the value is the resource id the drawable was made
        // from, which the tests compare with R.drawable values.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static List<JSONObject> controls(String extId) {
        // Returns every control record for the device in the store's order; command and the count
        // checks read from here.
        return backend.store.where("controls", "deviceId", extId);
    }

    /** Waits for the n-th command sent to the device and answers its data. */
    private static JSONObject command(String extId, int n) throws Exception {
        // n is 1-based: command(id, 2) waits for two records and returns the data of the second.
        waitUntil(() -> controls(extId).size() >= n);
        return controls(extId).get(n - 1).getJSONObject("data");
    }

    /** A touch on the dial at (x, y), as a finger put down and lifted there. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events use the same point and are 10 ms apart, so the view gets a tap rather than a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void slide(Activity activity, int progress) {
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        seekBar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand,
        // as lifting the finger would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    @Test
    public void floorHeatingSetsTemperatureOnlyWhileOn() throws Exception {
        String extId = device(backend, "地暖", "{\"on\":\"1\",\"settemp\":\"22\",\"temp\":\"20\"}");
        DynamicDiNuanActivity screen = open(DynamicDiNuanActivity.class, extId);
        waitUntil(() -> image(screen, R.id.air_status) == R.drawable.ic_tog_on);
        View dial = screen.findViewById(R.id.csc_warmer);
        // A tap at the top centre of the dial raises the setpoint one step, from 22 to 23.
        touch(dial, dial.getWidth() / 2f, 0);
        assertEquals(23, command(extId, 1).getIntValue("settemp"));
        waitUntil(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));

        // Turning the device off is the second command, with on 0; the dial keeps its value of 23
        // afterwards.
        screen.findViewById(R.id.air_status).performClick();
        assertEquals(0, command(extId, 2).getIntValue("on"));
        waitUntil(() -> image(screen, R.id.air_status) == R.drawable.remind_off);
        assertEquals(23, (int) ReflectionHelpers.getField(dial, "temp"));
        // With the device off, a tap on the dial only shows the toast, and the count of 2 proves
        // no third command was sent.
        touch(dial, dial.getWidth() / 2f, 0);
        assertEquals("设备未打开！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, controls(extId).size());
    }

    @Test
    public void aDecimalSetpointIsDrawnOnTheDial() throws Exception {
        String warmerId = device(backend, "地暖", "{\"on\":\"1\",\"settemp\":\"22.5\",\"temp\":\"20\"}");
        DynamicDiNuanActivity warmer = open(DynamicDiNuanActivity.class, warmerId);
        waitUntil(() -> image(warmer, R.id.air_status) == R.drawable.ic_tog_on);
        // The fraction is dropped on the dial: 22.5 is drawn as 22 on the floor-heating dial and
        // 25.5 as 25 on the air-conditioner dial.
        assertEquals(22, (int) ReflectionHelpers.getField(warmer.findViewById(R.id.csc_warmer), "temp"));

        String airId = device(backend, "空调", "{\"on\":\"1\",\"mode\":\"1\",\"settemp\":\"25.5\",\"temp\":\"27\",\"state\":\"2\"}");
        DynamicAirConditionerActivity air = open(DynamicAirConditionerActivity.class, airId);
        waitUntil(() -> image(air, R.id.air_status) == R.drawable.ic_tog_on);
        assertEquals(25, (int) ReflectionHelpers.getField(air.findViewById(R.id.ac_condition), "temp"));
    }

    @Test
    public void sensorAndFreshAirShowTheirStateAndFreshAirChangesSpeed() throws Exception {
        String sensorId = device(backend, "传感器", "{\"temp\":\"23\",\"humidity\":\"45\",\"co2\":\"600\",\"pm25\":\"12\"}");
        DynamicSensorActivity sensor = open(DynamicSensorActivity.class, sensorId);
        waitUntil(() -> "23℃".equals(text(sensor, R.id.temper)));
        // The sensor shows each value with its unit appended: 600 becomes 600pm and 12 becomes
        // 12μg/m³.
        assertEquals("600pm", text(sensor, R.id.co));
        assertEquals("12μg/m³", text(sensor, R.id.pm));

        String freshId = device(backend, "新风", "{\"on\":\"1\",\"state\":\"1\"}");
        DynamicXinFengActivity fresh = open(DynamicXinFengActivity.class, freshId);
        waitUntil(() -> "开启".equals(text(fresh, R.id.power_state_text)));
        // Moving the fresh-air slider to 90 sends wind state 3.
        slide(fresh, 90);
        assertEquals(3, command(freshId, 1).getIntValue("state"));
    }

    @Test
    public void yongQiFloorHeatingStepsTheTargetTemperature() throws Exception {
        String extId = device(backend, "地暖", "{\"PowerSwitch\":\"1\",\"TargetTemperature\":\"20\",\"CurrentTemperature\":\"18\"}");
        DynamicYongQiDiNuanActivity screen = open(DynamicYongQiDiNuanActivity.class, extId);
        waitUntil(() -> "20℃".equals(text(screen, R.id.tv_temp_value)));
        // A tap on iv_higher raises the target by one degree, from 20 to 21, and the label follows
        // after the reply.
        screen.findViewById(R.id.iv_higher).performClick();
        assertEquals(21, command(extId, 1).getIntValue("TargetTemperature"));
        waitUntil(() -> "21℃".equals(text(screen, R.id.tv_temp_value)));
    }

    @Test
    public void airConditionerChangesModeOnlyWhileOn() throws Exception {
        String extId = device(backend, "空调", "{\"on\":\"1\",\"mode\":\"1\",\"settemp\":\"25\",\"temp\":\"27\",\"state\":\"2\"}");
        DynamicAirConditionerActivity screen = open(DynamicAirConditionerActivity.class, extId);
        // Mode 1 shows as the cold button chosen; tapping hot sends mode 2 and moves the choice.
        waitUntil(() -> image(screen, R.id.cold_img) == R.drawable.dynamic_cold_choose);
        screen.findViewById(R.id.hot_img).performClick();
        assertEquals(2, command(extId, 1).getIntValue("mode"));
        waitUntil(() -> image(screen, R.id.hot_img) == R.drawable.dynamic_hot_choose);

        screen.findViewById(R.id.air_status).performClick();
        assertEquals(0, command(extId, 2).getIntValue("on"));
        waitUntil(() -> image(screen, R.id.air_status) == R.drawable.ic_tog_off);
        // With the device off, a mode tap gives the toast and, as the count of 2 shows, sends
        // nothing.
        screen.findViewById(R.id.cold_img).performClick();
        assertEquals("设备未打开！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, controls(extId).size());
    }

    @Test
    public void freshAirShowsPollutionAndFollowsPushedState() throws Exception {
        String extId = device(backend, "新风", "{\"PowerSwitch\":\"1\",\"WindSpeed\":\"2\",\"WorkMode\":\"0\","
                + "\"TargetTemperature\":\"22\",\"CurrentTemperature\":\"21\",\"PM25\":\"80\",\"CO2\":\"650\"}");
        DynamicYongQiXinFengActivity screen = open(DynamicYongQiXinFengActivity.class, extId);
        // A PM2.5 of 80 is shown as 轻度污染; a push of 20 later shows 优, and 75.5 goes back to 轻度污染.
        waitUntil(() -> "轻度污染".equals(text(screen, R.id.tv_pollution)));
        assertEquals("650ppm", text(screen, R.id.tv_co2));
        assertEquals("22℃", text(screen, R.id.tv_temp));
        screen.findViewById(R.id.ll_auto).performClick();
        assertEquals(1, command(extId, 1).getIntValue("WorkMode"));

        // a state change as MQTTService / NettyService post it: the device's extDevId and changed fields
        EventBus.getDefault().post(new EventNettyServiceToDeviceWebDetail("{\"extDevId\":\"other\",\"field\":{\"PM25\":\"300\"}}"));
        EventBus.getDefault().post(new EventNettyServiceToDeviceWebDetail("{\"extDevId\":\"" + extId + "\",\"field\":{\"PM25\":\"20\"}}"));
        // The check comes right after post with no wait, so the event must be handled on the
        // posting thread.
        assertEquals("优", text(screen, R.id.tv_pollution));
        assertEquals("20", text(screen, R.id.tv_pm25));
        EventBus.getDefault().post(new EventNettyServiceToDeviceWebDetail("{\"extDevId\":\"" + extId + "\",\"field\":{\"PM25\":\"75.5\"}}"));
        assertEquals("轻度污染", text(screen, R.id.tv_pollution));
    }

    @Test
    public void webPanelLoadsThePageAndForwardsItsCommands() throws Exception {
        String extId = device(backend, "插座", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("deviceId", extId).putExtra("id", "1").putExtra("devicePos", "0").putExtra("deviceName", "插座");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = (WebView) ((LinearLayout) screen.findViewById(R.id.main_layout)).getChildAt(0);
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(backend.store.first("devices", "extDevId", extId).getString("h5pageUrl"), shadowOf(page).getLastLoadedUrl());

        WebJsUtil bridge = (WebJsUtil) shadowOf(page).getJavascriptInterface("ZjeIot");
        assertEquals("插座", JSON.parseObject(bridge.getSnapshot()).getString("deviceName"));
        // online is true because the device was stored with onlineStatus "1".
        assertTrue(JSON.parseObject(bridge.getSnapshot()).getBooleanValue("online"));
        bridge.deviceControl("{\"cmdId\":2,\"on\":1}");
        assertEquals(1, command(extId, 1).getIntValue("on"));
        // The rename gets a token-expired answer first, and the nodeName appearing on the stored
        // device shows that it still reached the back end.
        backend.answerNext(Backend.fail(Backend.CODE_TOKEN_EXPIRED, "token失效"));
        bridge.deviceNameChange("{\"node1\":\"左孔\"}");
        waitUntil(() -> backend.store.first("devices", "extDevId", extId).get("nodeName") != null);

        EventBus.getDefault().post(new EventNettyServiceToDeviceWebDetail("{\"extDevId\":\"" + extId + "\",\"field\":{\"on\":\"0\"}}"));
        // The pushed message goes to the page as deviceStatusChange with the whole message as one
        // quoted, escaped JSON string literal, not as an object.
        assertEquals("deviceStatusChange(" + JSON.toJSONString("{\"extDevId\":\"" + extId + "\",\"field\":{\"on\":\"0\"}}") + ")",
                shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void refusedCommandOrFailedReplyLeavesTheStateAlone() throws Exception {
        String extId = device(backend, "地暖", "{\"on\":\"1\",\"settemp\":\"22\",\"temp\":\"20\"}");
        DynamicDiNuanActivity screen = open(DynamicDiNuanActivity.class, extId);
        waitUntil(() -> image(screen, R.id.air_status) == R.drawable.ic_tog_on);

        // A refused command: the back end answers with an error code, and its message, 设备离线, is
        // shown as the toast.
        backend.answerNext(Backend.fail(Backend.CODE_ERROR, "设备离线"));
        screen.findViewById(R.id.air_status).performClick();
        waitUntil(() -> "设备离线".equals(ShadowToast.getTextOfLatestToast()));
        // failNext(500) makes the next request fail, which the screen reports as 网络异常.
        backend.failNext(500);
        screen.findViewById(R.id.air_status).performClick();
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // After both failures, the power icon still shows on and no control record was stored for
        // the device.
        assertEquals(R.drawable.ic_tog_on, image(screen, R.id.air_status));
        assertNull(backend.store.first("controls", "deviceId", extId));
    }
}
