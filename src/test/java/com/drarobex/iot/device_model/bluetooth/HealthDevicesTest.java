/*
 * Each test stores a new household id in shared preferences, opens screens through ARouter or
 * directly, and drives them on Robolectric's paused main looper. idle advances virtual time for
 * scans and device timers. until and idleUntilReplies pump the looper with real sleeps, because
 * backend replies arrive on other threads. Results are read from screen TextViews, from rows in
 * the backend's store and its list of calls, and from the next started activity. After each test
 * the static list of thermometers in range is emptied.
 */
package com.drarobex.iot.device_model.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.bluetooth.bloodpressure.BloodPressureDataDetailActivity;
import com.drarobex.iot.device_model.bluetooth.bloodpressure.BloodPressureDetailActivity;
import com.drarobex.iot.device_model.bluetooth.bloodpressure.BloodPressureTestActivity;
import com.drarobex.iot.device_model.bluetooth.bloodsugar.BloodSugarDetailActivity;
import com.drarobex.iot.device_model.bluetooth.bloodsugar.BloodSugarTestActivity;
import com.drarobex.iot.device_model.bluetooth.bodyfat.BodyFatDataDetailActivity;
import com.drarobex.iot.device_model.bluetooth.bodyfat.BodyFatDetailActivity;
import com.drarobex.iot.device_model.bluetooth.bodyfat.BodyFatTestActivity;
import com.drarobex.iot.device_model.bluetooth.electrocardiogram.ECGDataDetailActivity;
import com.drarobex.iot.device_model.bluetooth.electrocardiogram.ECGDetailActivity;
import com.drarobex.iot.device_model.bluetooth.electrocardiogram.ECGMeasureActivity;
import com.drarobex.iot.device_model.bluetooth.electrocardiogram.ECGResultActivity;
import com.drarobex.iot.device_model.bluetooth.temperature.TempDataDetailActivity;
import com.drarobex.iot.device_model.bluetooth.temperature.TempDetailActivity;
import com.drarobex.iot.device_model.bluetooth.temperature.TempMeasureActivity;
import com.drarobex.iot.device_model.bluetooth.temperature.TempMeasuringActivity;
import com.drarobex.standin.BloodPressureMonitor;
import com.drarobex.standin.BodyFatScale;
import com.drarobex.standin.EcgRecorder;
import com.drarobex.standin.GlucoseMeter;
import com.proton.temp.connector.bean.DeviceBean;
import com.proton.temp.connector.bluetooth.BleConnector;
import com.seltavex.iot.common.base.HealthDeviceInfo;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.standin.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The health devices' jobs, from the device list's tap (the extras it gives) or the history
 * screen: measure with a stand-in device, submit, find the measurement in the history and open it;
 * then the devices' packets and the failures the screens handle.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDevicesTest {
    /**
     * One backend serves the whole class and its store is never cleared, so every lookup filters
     * by this test's house.
     */
    private static Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private String house;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void signIn() {
        // Permissions and an enabled adapter must be in place before any screen starts scanning.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A random house id means store.first("health", "itemId", house) can find only the row
        // this test submitted.
        house = "h-" + UUID.randomUUID();
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
    }

    @After
    public void clearThermometers() {
        // DEVICES_IN_RANGE is static; without clearing it, a thermometer added by one test would
        // still be found in later tests.
        BleConnector.DEVICES_IN_RANGE.clear();
    }

    @Test
    public void bloodPressureIsMeasuredSubmittedAndShownInTheHistory() {
        BloodPressureMonitor monitor = BloodPressureMonitor.inRange("BPM-001", "C0:00:00:00:00:01");
        BloodPressureTestActivity test = fromDeviceList("/device/BloodPressureTestActivity", "C0:00:00:00:00:01", "BPM-001");
        assertEquals("设备已连接", text(test, R.id.device_Status));
        // The reading is staged on the monitor before the test button is pressed; idle(0) then
        // runs the tasks already queued on the main looper.
        monitor.measure(128, 82, 70);
        test.findViewById(R.id.test_Button).performClick();
        idle(0);
        assertEquals("128mmHg", text(test, R.id.systolic_Data));
        assertEquals("82mmHg", text(test, R.id.diastolic_Data));
        assertEquals("70bpm", text(test, R.id.heartbeat_Data));

        test.findViewById(R.id.submit_Button).performClick();
        // The backend row is read only after the screen finishes, and the history screen is the
        // next activity it started.
        until(test::isFinishing);
        JSONObject data = backend.store.first("health", "itemId", house).getJSONObject("data");
        assertEquals("128", data.getJSONObject("sbp").getString("value"));
        BloodPressureDetailActivity detail = next(BloodPressureDetailActivity.class);
        RecyclerView records = detail.findViewById(R.id.recycle_View_Data_List);
        // The history list fills from a backend reply, so the test waits for one row before
        // tapping it.
        until(() -> records.getAdapter().getItemCount() == 1);
        row(records, 0).performClick();
        BloodPressureDataDetailActivity record = next(BloodPressureDataDetailActivity.class);
        assertEquals("128mmHg", text(record, R.id.systolic_Data));
    }

    @Test
    public void bloodSugarIsMeasuredWithABoundMeterChosenInTheHistory() {
        JSONObject device = new JSONObject();
        device.put("itemId", house);
        device.put("extDevId", "C0:00:00:00:00:02");
        device.put("deviceName", "我的血糖仪");
        device.put("categorySecondCode", "19002");
        // A bound meter row for this house; the history's device list must show exactly this one
        // entry before the test button is used.
        backend.store.insert("devices", device);
        GlucoseMeter meter = GlucoseMeter.inRange("GLU-001", "C0:00:00:00:00:02");
        BloodSugarDetailActivity detail = Robolectric.buildActivity(BloodSugarDetailActivity.class).setup().get();
        RecyclerView records = detail.findViewById(R.id.recycle_View_Data_List);
        RecyclerView products = detail.findViewById(R.id.recycle_View_Device_List);
        until(() -> products.getAdapter().getItemCount() == 1);
        detail.findViewById(R.id.test_Button).performClick();
        ChoseBindDeviceActivity chooser = next(ChoseBindDeviceActivity.class);
        RecyclerView bound = chooser.findViewById(R.id.rv_binded_device);
        ((TextView) row(bound, 0).findViewById(R.id.cat_Name)).performClick();
        assertTrue(chooser.isFinishing());
        BloodSugarTestActivity test = started(next(), BloodSugarTestActivity.class);
        scan();
        assertEquals("设备已连接", text(test, R.id.device_Status));

        // The test expects a raw value of 99 to show as 5.5 mmol/L, and 180 to show as 10.0 in a
        // later test.
        meter.apply(99);
        test.findViewById(R.id.test_Button).performClick();
        idle(0);
        assertEquals("5.5mmol/L", text(test, R.id.blood_sugar_Data));
        test.findViewById(R.id.submit_Button).performClick();
        until(test::isFinishing);
        JSONObject row = backend.store.first("health", "itemId", house);
        assertEquals("5.5", row.getJSONObject("data").getJSONObject("fbg").getString("value"));
        // store.insert is expected to have put an "id" on the inserted object; the submitted row
        // must reference it as devId.
        assertEquals(device.getString("id"), row.getString("devId"));
        until(() -> records.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bodyFatIsMeasuredForTheMembersProfileAndShownInTheHistory() {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        // The body-fat screen reads the member's sex, birthday and height from these preferences;
        // the birth year is the current year minus 30.
        prefs.putStringParam("memberSex", "1");
        prefs.putStringParam("memberBirthday", (Calendar.getInstance().get(Calendar.YEAR) - 30) + "-06-01");
        prefs.putStringParam("memberHeight", "170");
        BodyFatScale scale = BodyFatScale.inRange("FAT-001", "C0:00:00:00:00:03");
        BodyFatTestActivity test = fromDeviceList("/device/BodyFatTestActivity", "C0:00:00:00:00:03", "FAT-001");
        scale.stepOn(72.3, 21.5);
        test.findViewById(R.id.test_Button).performClick();
        idle(0);
        // sex 1, age 30, height 170, and the low byte of FB + 1 + 1E + AA + CC
        assertEquals("[AC02FB011EAACC90]", scale.personPackets.toString());
        assertEquals("72.3kg", text(test, R.id.weight_Data));
        assertEquals("21.5%", text(test, R.id.fat_Data));

        test.findViewById(R.id.submit_Button).performClick();
        until(test::isFinishing);
        JSONObject data = backend.store.first("health", "itemId", house).getJSONObject("data");
        assertEquals("72.3", data.getJSONObject("weight").getString("value"));
        assertEquals("21.5", data.getJSONObject("bodyFat").getString("value"));
        BodyFatDetailActivity detail = next(BodyFatDetailActivity.class);
        RecyclerView records = detail.findViewById(R.id.recycle_View_Data_List);
        until(() -> records.getAdapter().getItemCount() == 1);
        row(records, 0).performClick();
        // On the record screen the fat percentage is read from the view with id diastolic_Data.
        assertEquals("21.5%", text(next(BodyFatDataDetailActivity.class), R.id.diastolic_Data));
    }

    @Test
    public void ecgIsRecordedSubmittedAndReplayedFromTheHistory() {
        EcgRecorder recorder = EcgRecorder.inRange("ECG-001", "C0:00:00:00:00:04");
        recorder.setHeartRate(75);
        ECGMeasureActivity measure = fromDeviceList("/device/ECGMeasureActivity", "C0:00:00:00:00:04", "ECG-001");
        // The first click starts recording; after the scan, 10 s of virtual time produce samples,
        // and the second click stops recording and drops the link.
        measure.findViewById(R.id.bt_ecg).performClick();
        scan();
        idle(10000);
        assertEquals("75", text(measure, R.id.ecg_current_value));
        measure.findViewById(R.id.bt_ecg).performClick();
        assertFalse(recorder.connected());
        ECGResultActivity result = next(ECGResultActivity.class);
        assertEquals("75bpm", text(result, R.id.ecg_average_value));

        result.findViewById(R.id.ecg_submit_measure).performClick();
        until(result::isFinishing);
        JSONObject row = backend.store.first("health", "itemId", house);
        assertEquals("75", row.getJSONObject("data").getJSONObject("avgEcg").getString("value"));
        // The submitted row must carry the recorded waveform, with more than 100 points in
        // dataSource.
        assertTrue(row.getJSONArray("dataSource").size() > 100);
        ECGDetailActivity detail = next(ECGDetailActivity.class);
        RecyclerView records = detail.findViewById(R.id.recycle_ecg_data_List);
        until(() -> records.getAdapter().getItemCount() == 1);
        row(records, 0).performClick();
        ECGDataDetailActivity replay = next(ECGDataDetailActivity.class);
        SeekBar seek = replay.findViewById(R.id.seek_ecg);
        // The replay seek bar gets a maximum only after the waveform loads.
        until(() -> seek.getMax() > 0);
        // The duration label is the row's testDuration followed by "s".
        assertEquals(row.getString("testDuration") + "s", text(replay, R.id.ecg_measure_time));
    }

    @Test
    public void temperatureIsMonitoredSubmittedAndShownInTheHistory() {
        // The thermometer starts at 36.6 and is raised to 37.4 between two 3 s idles, so the
        // session's minimum and maximum differ; both show with two decimals.
        DeviceBean thermometer = new DeviceBean("C0:00:00:00:00:05", 36.6f);
        BleConnector.DEVICES_IN_RANGE.add(thermometer);
        TempMeasureActivity measure = fromDeviceList("/device/TempMeasureActivity", "C0:00:00:00:00:05", "TMP-001");
        measure.findViewById(R.id.temp_start_measure).performClick();
        Intent monitor = next();
        TempMeasuringActivity measuring = started(monitor, TempMeasuringActivity.class);
        idle(3000);
        thermometer.temperature = 37.4f;
        idle(3000);
        assertEquals("37.4", text(measuring, R.id.tv_current_temp_value));
        measuring.findViewById(R.id.temp_stop_measure).performClick();
        assertTrue(measuring.isFinishing());
        // The measuring screen's result intent is handed to the measure screen by hand, as
        // onActivityResult would receive it.
        shadowOf(measure).receiveResult(monitor, Activity.RESULT_OK, shadowOf(measuring).getResultIntent());
        assertEquals("37.40℃", text(measure, R.id.temp_max_value));
        assertEquals("36.60℃", text(measure, R.id.temp_min_value));

        idle(0); // ButterKnife takes one click per looper turn
        measure.findViewById(R.id.temp_submit_measure).performClick();
        until(measure::isFinishing);
        JSONObject row = backend.store.first("health", "itemId", house);
        assertEquals("37.40", row.getJSONObject("data").getJSONObject("maxTemp").getString("value"));
        TempDetailActivity detail = next(TempDetailActivity.class);
        RecyclerView records = detail.findViewById(R.id.recycle_temp_data_List);
        until(() -> records.getAdapter().getItemCount() == 1);
        row(records, 0).performClick();
        TempDataDetailActivity record = next(TempDataDetailActivity.class);
        assertEquals("37.40℃", text(record, R.id.data_detail_max_value));
        // Opening a record must make the screen ask the backend for its data source by the row's
        // id.
        until(() -> backend.calls().stream().anyMatch(c -> c.path.endsWith("getDataSourceById")
                && row.getString("id").equals(c.param("dataId"))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyBoundThermometerIsOfferedInTheChooser() {
        // Two thermometers are bound to the house; the product list shows one entry, and bindList
        // must hold both in insertion order.
        for (String mac : new String[]{"C0:00:00:00:00:11", "C0:00:00:00:00:12"}) {
            JSONObject device = new JSONObject();
            device.put("itemId", house);
            device.put("extDevId", mac);
            device.put("categorySecondCode", "19003");
            backend.store.insert("devices", device);
        }
        TempDetailActivity detail = Robolectric.buildActivity(TempDetailActivity.class).setup().get();
        RecyclerView products = detail.findViewById(R.id.recycle_temp_device_list);
        until(() -> products.getAdapter().getItemCount() == 1);
        detail.findViewById(R.id.temp_start_Button).performClick();
        List<HealthDeviceInfo> bound = (List<HealthDeviceInfo>) next().getSerializableExtra("bindList");
        assertEquals("C0:00:00:00:00:11", bound.get(0).getExtDevId());
        assertEquals("C0:00:00:00:00:12", bound.get(1).getExtDevId());

        idle(0); // ButterKnife takes one click per looper turn
        // Switching to the yearly view must still leave both bound thermometers for the next
        // start, with the first MAC still first.
        detail.findViewById(R.id.temp_year).performClick();
        until(() -> backend.calls().stream().anyMatch(c -> c.path.endsWith("getHealthStatisticsByYear") && house.equals(c.param("itemId"))));
        idleUntilReplies();
        detail.findViewById(R.id.temp_start_Button).performClick();
        bound = (List<HealthDeviceInfo>) next().getSerializableExtra("bindList");
        assertEquals("C0:00:00:00:00:11", bound.get(0).getExtDevId());
    }

    @Test
    public void bloodPressureInKpaIsShownInMmHgAndWithoutPulseAsZero() {
        BloodPressureMonitor monitor = BloodPressureMonitor.inRange("BPM-001", "C0:00:00:00:00:06");
        BloodPressureTestActivity test = fromDeviceList("/device/BloodPressureTestActivity", "C0:00:00:00:00:06", "BPM-001");
        test.findViewById(R.id.test_Button).performClick();
        idle(0);
        // The reading arrives only after the test button is pressed, in kPa form. The screen must
        // show it in mmHg, and the missing pulse must show as 0.
        monitor.measureKpa(160, 107);
        idle(0);
        assertEquals("120mmHg", text(test, R.id.systolic_Data));
        assertEquals("80mmHg", text(test, R.id.diastolic_Data));
        assertEquals("0bpm", text(test, R.id.heartbeat_Data));
    }

    @Test
    public void aMeterStillTestingIsAskedAgainUntilItHasAResult() {
        GlucoseMeter meter = GlucoseMeter.inRange("GLU-001", "C0:00:00:00:00:07");
        BloodSugarTestActivity test = fromDeviceList("/device/BloodSugarTestActivity", "C0:00:00:00:00:07", "GLU-001");
        test.findViewById(R.id.test_Button).performClick();
        idle(3500);
        // While the meter has no result, the screen keeps asking; after 3.5 s of virtual time four
        // writes are expected and the value is still empty.
        assertEquals(4, meter.written.size());
        assertEquals("", text(test, R.id.blood_sugar_Data));
        meter.apply(180);
        idle(1000);
        assertEquals("10.0mmol/L", text(test, R.id.blood_sugar_Data));
    }

    @Test
    public void aDeviceThatLeavesDropsTheMeasurement() {
        BloodPressureMonitor monitor = BloodPressureMonitor.inRange("BPM-001", "C0:00:00:00:00:08");
        BloodPressureTestActivity test = fromDeviceList("/device/BloodPressureTestActivity", "C0:00:00:00:00:08", "BPM-001");
        test.findViewById(R.id.test_Button).performClick();
        idle(0);
        // Going out of range must update the status; a later press of the test button is refused
        // with a toast.
        monitor.outOfRange();
        idle(0);
        assertEquals("设备断开连接", text(test, R.id.device_Status));
        test.findViewById(R.id.test_Button).performClick();
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeviceNotInRangeIsNotFound() {
        BodyFatTestActivity test = fromDeviceList("/device/BodyFatTestActivity", "C0:00:00:00:00:09", "FAT-001");
        // Nothing is registered for this MAC, so the scan ends with the retry message.
        assertEquals("未扫瞄到设备，请点击重试！", text(test, R.id.device_Status));
    }

    @Test
    public void aFailedSubmitKeepsTheMeasurementOnScreen() {
        BloodPressureMonitor monitor = BloodPressureMonitor.inRange("BPM-001", "C0:00:00:00:00:0A");
        BloodPressureTestActivity test = fromDeviceList("/device/BloodPressureTestActivity", "C0:00:00:00:00:0A", "BPM-001");
        monitor.measure(118, 76, 64);
        test.findViewById(R.id.test_Button).performClick();
        idle(0);
        // failNext(500) makes the next backend call fail. The call count is taken before the
        // click, so until waits for the submit call itself, and idleUntilReplies lets the failure
        // reach the screen.
        backend.failNext(500);
        int calls = backend.calls().size();
        test.findViewById(R.id.submit_Button).performClick();
        until(() -> backend.calls().size() > calls);
        idleUntilReplies();
        assertFalse(test.isFinishing());
        assertNull(backend.store.first("health", "itemId", house));
        assertEquals("118mmHg", text(test, R.id.systolic_Data));
    }

    // ---- the device list's tap, the screens, the looper ----

    /** Opens the screen as a tap in the device list does, then lets the scan end. */
    private <T extends Activity> T fromDeviceList(String path, String mac, String model) {
        // These extras mirror what a tap in the device list passes.
        ARouter.getInstance().build(path).withString("productVersion", model).withString("macAddress", mac)
                .withString("devId", "d-" + mac).withString("origin", "bottom").withString("deviceName", model)
                .navigation();
        @SuppressWarnings("unchecked")
        T activity = (T) started(next(), activityClass(path));
        scan();
        return activity;
    }

    private static Class<? extends Activity> activityClass(String path) {
        switch (path) {
            case "/device/BloodPressureTestActivity":
                return BloodPressureTestActivity.class;
            case "/device/BloodSugarTestActivity":
                return BloodSugarTestActivity.class;
            case "/device/BodyFatTestActivity":
                return BodyFatTestActivity.class;
            case "/device/ECGMeasureActivity":
                return ECGMeasureActivity.class;
            default:
                return TempMeasureActivity.class;
        }
    }

    private Intent next() {
        // Each call takes the next started intent off Robolectric's queue, so calls must match the
        // order in which screens were started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    private <T extends Activity> T next(Class<T> type) {
        return started(next(), type);
    }

    private static <T extends Activity> T started(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent's target class is checked before the activity is built with that intent and
        // taken through setup.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A scan lasts ten seconds; the link and its GATT steps follow at once. */
    private static void scan() {
        idle(10000);
        // The second, short idle runs tasks posted with small delays once the scan has ended.
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out and gives its row. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is measured and laid out: 1080 wide exactly,
        // up to 1920 high. position is a child index, so only rows that fit on that screen can be
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** Replies come on the back end's threads; the main looper hands them to the screens. */
    private static void until(BooleanSupplier done) {
        // Up to 250 rounds of looper idling and 20 ms real sleeps, about 5 s, then a final
        // assertion fails the test if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idleUntilReplies() {
        // A fixed ten rounds of about 30 ms each, with no condition; used where the expected
        // result is that nothing changes, so there is nothing to wait for.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
