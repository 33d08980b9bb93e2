/*
 * Opens the room detail screen with its room list fetched through the app's own HttpUtils service
 * from rows seeded in the shared Backend. Each test first re-enables ButterKnife's static click
 * debounce flag, then seeds a house, a room and its devices. The room list is passed to the screen
 * as a Serializable extra. The backend's device rows are then changed in place and the refresh
 * button is pressed, so the tests can check that the screen re-reads the device list and sensor
 * values, and that its menu opens the room settings.
 */
package com.zy.mcc.ui.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.bean.EventDunamicEvaluateToRoomDetail;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.ui.room.detail.RoomDetailActivitySh;
import com.zy.mcc.ui.room.set.RoomSetActivitySh;
import com.zy.standin.Backend;
import com.zy.standin.RoomRoutes;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The app's room detail (RoomDetailActivitySh with its fragment, and its sensor's readings) against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDetailShTest {

    @Test
    public void roomDetailShowsItsDevicesAndItsMenuOpensTheSettings() throws Exception {
        CommonSdk.init(RuntimeEnvironment.getApplication());
        // ButterKnife's DebouncingOnClickListener keeps a static enabled flag that a click turns
        // off until a posted reset runs; forcing it to true lets this test's clicks through
        // whatever earlier clicks left behind.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled"); // see RoomsTest.setUp
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Backend backend = Backend.shared();
        String house = "zyDetailHouse";
        // itemId names the house whose rooms are fetched and shown.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
        JSONObject room = RoomRoutes.newRoom(backend, house, "客厅", null);
        RoomRoutes.addDevice(backend, house, room.getString("id"), "灯", "1");
        // The lamp has status "1" and the sensor "0", which gives the "2 devices, 1 online"
        // summary checked below.
        JSONObject sensor = RoomRoutes.addDevice(backend, house, room.getString("id"), "传感器", "0");
        sensor.put("productSn", "5ad06d929723851b94aa8ebe");
        // The readings shown on screen come from this fields object, which is edited again later
        // to simulate a new report.
        sensor.put("fields", JSON.parseObject("{\"temp\":\"23\",\"humidity\":\"45\",\"co2\":\"600\",\"pm25\":\"12\"}"));
        JSONObject body = new JSONObject();
        body.put("houseId", house);
        // A blocking call on the app's own service returns the rooms of the house, which are then
        // put on the intent as a Serializable extra.
        List<UserItemDeviceListByRoomSh> rooms = HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(body)).toBlocking().single().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivitySh.class)
                .putExtra("roomId", room.getString("id")).putExtra("roomDeviceValue", (Serializable) rooms);
        RoomDetailActivitySh detail = Robolectric.buildActivity(RoomDetailActivitySh.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("共2台设备，1台在线", ((TextView) detail.findViewById(R.id.tv_device_count)).getText().toString());
        // Each reading gets its unit appended: temperature 23 becomes "23°C", humidity 45 becomes
        // "45%" and pm25 12 becomes "12μg/m³".
        assertEquals("23°C", ((TextView) detail.findViewById(R.id.tv_tem)).getText().toString());
        assertEquals("45%", ((TextView) detail.findViewById(R.id.tv_sidu)).getText().toString());
        assertEquals("12μg/m³", ((TextView) detail.findViewById(R.id.tv_pm)).getText().toString());
        sensor.getJSONObject("fields").put("temp", "25"); // the sensor reports again
        detail.findViewById(R.id.refresh_Weather).performClick();
        // Refreshing re-reads the sensor, so the changed temperature of 25 must replace 23 once
        // the reply lands.
        RoomsTest.waitUntil(() -> "25°C".equals(((TextView) detail.findViewById(R.id.tv_tem)).getText().toString()));
        detail.findViewById(R.id.layout_room_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more button opens a popup, and its settings entry must start RoomSetActivitySh for
        // the same room ID.
        TextView settings = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_room_set);
        settings.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoomSetActivitySh.class.getName(), next.getComponent().getClassName());
        assertEquals(room.getString("id"), next.getStringExtra("roomId"));
    }

    @Test
    public void aRoomWhoseLastDeviceLeftShowsNoDevicesAfterRefreshing() throws Exception {
        CommonSdk.init(RuntimeEnvironment.getApplication());
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled"); // see RoomsTest.setUp
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Backend backend = Backend.shared();
        String house = "zyEmptiedHouse";
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
        JSONObject room = RoomRoutes.newRoom(backend, house, "书房", null);
        JSONObject lamp = RoomRoutes.addDevice(backend, house, room.getString("id"), "灯", "1");
        JSONObject body = new JSONObject();
        body.put("houseId", house);
        List<UserItemDeviceListByRoomSh> rooms = HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(body)).toBlocking().single().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivitySh.class)
                .putExtra("roomId", room.getString("id")).putExtra("roomDeviceValue", (Serializable) rooms);
        RoomDetailActivitySh detail = Robolectric.buildActivity(RoomDetailActivitySh.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = detail.findViewById(R.id.device_recycler_view);
        // Starts with one device, so the later count of zero comes from the refresh and not from
        // the initial data.
        assertEquals(1, devices.getAdapter().getItemCount());

        // Changing the stored row's roomId takes the lamp out of the room without deleting it.
        lamp.put("roomId", "0"); // the lamp is moved out of the room
        detail.findViewById(R.id.refresh_Weather).performClick();
        // Polls until the add-device prompt appears, since it replaces the device list when the
        // room is empty.
        RoomsTest.waitUntil(() -> detail.findViewById(R.id.layout_add_device).getVisibility() == View.VISIBLE);
        assertEquals(0, devices.getAdapter().getItemCount());
        EventBus.getDefault().post(new EventDunamicEvaluateToRoomDetail("1", room.getString("id"))); // the room is drawn again
        shadowOf(Looper.getMainLooper()).idle();
        // Redrawing the room through the event must not bring back the removed lamp.
        assertEquals(0, devices.getAdapter().getItemCount());
    }
}
