/*
 * Drives the room screens under Robolectric against the shared Backend, seeding rooms, devices and
 * members through RoomRoutes or the store and checking the rows the screens change. setUp gives
 * each test its own house in the itemId preference, marks the user as logged in and re-enables
 * ButterKnife clicks. Flows move from screen to screen by taking the intent one activity started
 * and building the next activity from it. waitUntil then idles the main looper and polls until the
 * reply shows up in the store, in a row object or in a view.
 */
package com.drarobex.iot.room_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.drarobex.iot.room_model.add.RoomAddActivity;
import com.drarobex.iot.room_model.detail.zje.RoomDetailActivity;
import com.drarobex.iot.room_model.detail.zy.ZyRoomDetailActivity;
import com.drarobex.iot.room_model.dynamic_comfortable.DynamicComfortableActivity;
import com.drarobex.iot.room_model.dynamic_comfortable.DynamicMoreSettingActivity;
import com.drarobex.iot.room_model.dynamic_comfortable.MemberdetailActivity;
import com.drarobex.iot.room_model.manager.RoomManagerActivity;
import com.drarobex.iot.room_model.set.RoomBackSetActivity;
import com.drarobex.iot.room_model.set.RoomNameSetActivity;
import com.drarobex.iot.room_model.set.RoomSetActivity;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.ui.login.Accounts;
import com.zy.standin.Backend;
import com.zy.standin.RoomRoutes;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The room module's screens (com.drarobex.iot.room_model) against the stand-in back end: the room
 * list reached by its route, adding, managing and deleting rooms, room settings, room detail, and
 * the comfort setting with family members.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomModelTest {
    private static Backend backend;
    /**
     * Static so it survives the new instance JUnit creates per test.
     */
    private static int houses;
    private String house;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() throws Exception {
        CommonSdk.init(RuntimeEnvironment.getApplication());
        // ButterKnife lets one click through until a posted runnable re-enables clicks; a test that
        // ended before that ran (the looper is reset between tests) would leave clicks blocked
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver is null.
        enabled.setBoolean(null, true);
        // Gives moduleHouse1, moduleHouse2 and so on, unique per test within one run.
        house = "moduleHouse" + (++houses);
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
        // Login is marked directly in preferences; only the token test also signs in through
        // Accounts.
        SharedPreferencesUtils.getInstance().putBooleanParam("isLogin", true);
    }

    /**
     * Up to 250 rounds: run everything queued on the main looper, check, then sleep 20 ms, about 5
     * s at most. Idling before each check lets replies posted during the sleep reach the views
     * first, and an exception from the condition fails the test at once.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Intent next(Activity from) {
        // Takes the next intent the activity started, which consumes it, or null if it started
        // none.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void save(Activity activity) {
        // Every editing screen here saves through its right_text title button.
        activity.findViewById(R.id.right_text).performClick();
    }

    @Test
    public void roomListAddsManagesAndDeletesRooms() throws Exception {
        // One room with one online device, so its row must read 1/1 online.
        JSONObject room = RoomRoutes.newRoom(backend, house, "客厅", "room/background1.png");
        RoomRoutes.addDevice(backend, house, room.getString("id"), "灯", "1");
        ARouter.getInstance().build("/room/RoomActivity").navigation();
        // A route starts the activity from the application, so its intent is read from the
        // application shadow rather than from an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final RoomActivity rooms = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        final RecyclerView list = rooms.findViewById(R.id.room_recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("1/1在线", ((TextView) list.getChildAt(0).findViewById(R.id.room_count_text)).getText().toString());

        rooms.findViewById(R.id.room_add_text).performClick();
        final RoomAddActivity add = Robolectric.buildActivity(RoomAddActivity.class, next(rooms)).setup().get();
        final ImageView picture = add.findViewById(R.id.room_img);
        waitUntil(() -> picture.getDrawable() != null); // the first background is preset
        ((EditText) add.findViewById(R.id.room_name_edit)).setText("书房");
        save(add);
        waitUntil(add::isFinishing);
        // The new room is the house's second row; only a name was typed, so it must carry the
        // preset first background.
        assertEquals("room/background1.png", backend.store.where("rooms", "itemId", house).get(1).getString("roomPicture"));
        waitUntil(() -> list.getChildCount() == 2);

        rooms.findViewById(R.id.room_edit_img).performClick();
        RoomManagerActivity manager = Robolectric.buildActivity(RoomManagerActivity.class, next(rooms)).setup().get();
        final RecyclerView managed = manager.findViewById(R.id.room_recycler_view);
        waitUntil(() -> managed.getChildCount() == 2);
        save(manager); // edit mode
        // Idles so the switch to edit mode reaches the rows before a delete icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the first room, 客厅, so only 书房 may remain, first in the store and then in the
        // room list.
        managed.getChildAt(0).findViewById(R.id.room_delete_img).performClick();
        waitUntil(() -> backend.store.where("rooms", "itemId", house).size() == 1);
        assertEquals("书房", backend.store.first("rooms", "itemId", house).getString("roomName"));
        waitUntil(() -> list.getChildCount() == 1);
    }

    @Test
    public void roomSettingsMoveAndRemoveDevicesRenameAndSetTheBackground() throws Exception {
        // No picture at first; a background is picked at the end of this test.
        final JSONObject room = RoomRoutes.newRoom(backend, house, "客厅", null);
        final JSONObject lamp = RoomRoutes.addDevice(backend, house, room.getString("id"), "灯", "1");
        // Room id 0 marks a device with no room, so the fan is offered for adding to this room.
        final JSONObject fan = RoomRoutes.addDevice(backend, house, "0", "风扇", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetActivity.class)
                .putExtra("roomId", room.getString("id")).putExtra("roomName", "客厅");
        final RoomSetActivity set = Robolectric.buildActivity(RoomSetActivity.class, intent).setup().get();
        final RecyclerView devices = set.findViewById(R.id.device_recycler_view);
        final TextView count = set.findViewById(R.id.device_count_text);
        // Both devices are listed, but the count covers only the one already in this room.
        waitUntil(() -> devices.getChildCount() == 2);
        assertEquals("已添加1台设备", count.getText().toString());
        devices.getChildAt(1).performClick(); // the fan has no room: moved at once
        // fan is the seeded object itself, polled until its roomId becomes this room's id; the
        // asserts rely on the store updating the very objects it returned.
        waitUntil(() -> room.getString("id").equals(fan.getString("roomId")) && "已添加2台设备".equals(count.getText().toString()));
        devices.getChildAt(0).performClick(); // the lamp is in the room: asked, then removed
        // Confirms the removal dialog; the lamp's roomId must go back to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
        waitUntil(() -> "0".equals(lamp.getString("roomId")));

        set.findViewById(R.id.room_name_layout).performClick();
        RoomNameSetActivity rename = Robolectric.buildActivity(RoomNameSetActivity.class, next(set)).setup().get();
        ((EditText) rename.findViewById(R.id.room_name_edit)).setText("主卧");
        save(rename);
        waitUntil(rename::isFinishing);
        assertEquals("主卧", room.getString("roomName"));
        // The rename screen must hand result code 9 back to the settings screen.
        assertEquals(9, shadowOf(rename).getResultCode());

        set.findViewById(R.id.add_img).performClick();
        RoomBackSetActivity back = Robolectric.buildActivity(RoomBackSetActivity.class, next(set)).setup().get();
        final RecyclerView pictures = back.findViewById(R.id.recycle_View);
        // Four backgrounds are listed; picking position 2 must store background3, so positions map
        // to the 1-based file numbers.
        waitUntil(() -> pictures.getChildCount() == 4);
        pictures.getChildAt(2).performClick();
        save(back);
        waitUntil(back::isFinishing);
        assertEquals("room/background3.png", room.getString("roomPicture"));
    }

    @Test
    public void roomDetailPagesShowTheRoomsDevices() throws Exception {
        // Two devices, one online and one offline, so the header must read two devices with one
        // online.
        JSONObject room = RoomRoutes.newRoom(backend, house, "客厅", null);
        RoomRoutes.addDevice(backend, house, room.getString("id"), "灯", "1");
        RoomRoutes.addDevice(backend, house, room.getString("id"), "窗帘", "0");
        JSONObject body = new JSONObject();
        body.put("itemId", house);
        // toBlocking().single() waits for exactly one response from the app's own HTTP service,
        // and its room list becomes the serializable extra the detail screen reads.
        List<RoomDeviceListInfo> rooms = HttpUtils.mService.getRoomDevice(HttpUtils.getRequestBody(body)).toBlocking().single().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class)
                .putExtra("roomDevice", (Serializable) rooms).putExtra("roomSize", 1).putExtra("roomPos", 0);
        RoomDetailActivity detail = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        // Runs posted work so the header texts are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共2台设备，1台在线", ((TextView) detail.findViewById(R.id.device_count_text)).getText().toString());
        assertEquals("客厅", ((TextView) detail.findViewById(R.id.room_name_text_2)).getText().toString());

        ZyRoomDetailActivity pages = Robolectric.buildActivity(ZyRoomDetailActivity.class).setup().get();
        // Built without extras, the paged detail must still have three pages.
        assertEquals(3, ((ViewPager) pages.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void comfortSettingBindsAMemberAndIsSwitched() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberdetailActivity.class).putExtra("mode", "create");
        // Creates a member; choosing the woman button must be stored as userSex 0.
        MemberdetailActivity member = Robolectric.buildActivity(MemberdetailActivity.class, intent).setup().get();
        ((EditText) member.findViewById(R.id.name)).setText("小红");
        ((EditText) member.findViewById(R.id.age)).setText("28");
        ((EditText) member.findViewById(R.id.height)).setText("165");
        ((EditText) member.findViewById(R.id.weight)).setText("50");
        member.findViewById(R.id.user_Sex_Woman).performClick();
        save(member);
        waitUntil(member::isFinishing);
        JSONObject added = backend.store.first("members", "itemId", house);
        assertEquals("0", added.getString("userSex"));

        // Intent extras activity_Id 2 and clothes_Id 3 must be saved as activity and dress, with
        // evaluate left unset.
        intent = new Intent(RuntimeEnvironment.getApplication(), DynamicComfortableActivity.class)
                .putExtra("mode", "0").putExtra("type", "add").putExtra("roomId", "m1")
                .putExtra("userId", added.getString("id")).putExtra("activity_Id", "2").putExtra("clothes_Id", "3");
        DynamicComfortableActivity comfort = Robolectric.buildActivity(DynamicComfortableActivity.class, intent).setup().get();
        comfort.findViewById(R.id.submit).performClick();
        waitUntil(comfort::isFinishing);
        final JSONObject setting = backend.store.first("comfort", "roomId", "m1");
        assertEquals("2", setting.getString("activity"));
        assertEquals("3", setting.getString("dress"));
        assertNull(setting.getString("evaluate"));

        intent = new Intent(RuntimeEnvironment.getApplication(), DynamicMoreSettingActivity.class)
                .putExtra("on", (String) null).putExtra("type", "update").putExtra("roomId", "m1").putExtra("id", setting.getString("id"));
        DynamicMoreSettingActivity more = Robolectric.buildActivity(DynamicMoreSettingActivity.class, intent).setup().get();
        more.findViewById(R.id.control_Dynamic).performClick();
        waitUntil(() -> "1".equals(backend.store.where("comfort", "roomId", "m1").get(backend.store.where("comfort", "roomId", "m1").size() - 1).getString("on")));
    }

    @Test
    public void memberEditSentAgainAfterATokenRefreshUpdatesTheMember() throws Exception {
        // Signs a second account in, so this test runs with a token that the next reply can
        // declare expired.
        Accounts.signIn(backend, "13900000043");
        JSONObject member = new JSONObject();
        member.put("itemId", house);
        member.put("userName", "小明");
        backend.store.insert("members", member);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberdetailActivity.class).putExtra("mode", "update")
                .putExtra("id", member.getString("id")).putExtra("name", "小明").putExtra("age", "30")
                .putExtra("height", "175").putExtra("weight", "70").putExtra("sex", "1");
        MemberdetailActivity detail = Robolectric.buildActivity(MemberdetailActivity.class, intent).setup().get();
        ((EditText) detail.findViewById(R.id.name)).setText("小刚");
        // Only the next reply is a token-expired failure; the screen must refresh the token and
        // send the edit again, and that send must update the stored member.
        backend.answerNext(Backend.fail(Backend.CODE_TOKEN_EXPIRED, "token失效"));
        save(detail);
        waitUntil(detail::isFinishing);
        // Still one member in the house: the resend updated the existing row instead of adding
        // one, and the seeded object shows the new name.
        assertEquals(1, backend.store.where("members", "itemId", house).size());
        assertEquals("小刚", member.getString("userName"));
    }
}
