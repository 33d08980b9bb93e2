/*
 * Drives the room screens through Robolectric against one shared Backend whose store the tests
 * both seed and read, so every check compares what a screen did with the row it left behind. Each
 * test gets its own house id, stored as the "itemId" preference, and rows created by the screens
 * are found again by that id. Screens answer asynchronously, so after each click waitUntil idles
 * the main looper until the expected view text, finishing state or store value appears. Some tests
 * chain screens: a room saved by the add screen is fetched with selectAllUserRoomSh and handed to
 * the layout screen, and the member list picks the member that the comfort evaluation then
 * submits.
 */
package com.zy.mcc.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.ui.room.add.RoomAddActivitySh;
import com.zy.mcc.ui.room.detail.dynamic.DynamicComfortableEvaluateActivitySh;
import com.zy.mcc.ui.room.detail.dynamic.DynamicComfortableIntelligenceActivitySh;
import com.zy.mcc.ui.room.detail.dynamic.MemberActivitySh;
import com.zy.mcc.ui.room.detail.dynamic.MemberdetailActivitySh;
import com.zy.mcc.ui.room.set.RoomSetActivitySh;
import com.zy.mcc.ui.room.set.RoomSetBackActivitySh;
import com.zy.mcc.ui.room.set.RoomSetNameActivitySh;
import com.zy.mcc.view.HousePlanView;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The app's room screens (com.zy.mcc.ui.room) against the stand-in back end: add, place on the
 * plan and delete a room, its settings, the comfort evaluation and family members.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    /**
     * Shared by every test in the class and fetched once in startBackend; its store keeps rows
     * from earlier tests, which is why each test works under its own house id instead of clearing
     * it.
     */
    private static Backend backend;
    /**
     * Static so the count survives the new instance JUnit creates for each test: the first test
     * runs as "zyHouse1", the next as "zyHouse2", and so on.
     */
    private static int houses;
    private String house;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new application, so the SDK is initialised again here,
        // before the preference write below goes through SharedPreferencesUtils.
        CommonSdk.init(RuntimeEnvironment.getApplication());
        // ButterKnife lets one click through until a posted runnable re-enables clicks; a test that
        // ended before that ran (the looper is reset between tests) would leave clicks blocked
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setBoolean takes a null receiver; setAccessible is needed
        // because getDeclaredField may return a non-public field.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Pre-increment, so the id counts from 1.
        house = "zyHouse" + (++houses);
        // The add and member screens send this house id: their rows are later found with
        // store.first by "itemId" equal to it.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
    }

    /**
     * Polls up to 250 times, about five seconds of sleeping in all; each round first runs the
     * queued main-looper work, then checks the condition, so a condition already true returns
     * after one idle. An exception thrown by the condition propagates at once, and running out of
     * rounds fails the test.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            // Replies that arrive on background threads only reach the views once their posted
            // callbacks run on the main looper, which idle() does.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // Gives the network threads time to answer before the next idle.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The title bar's right_text is the save action on these screens; this only clicks it and
     * doesn't wait for any request.
     */
    static void save(Activity activity) {
        activity.findViewById(R.id.right_text).performClick();
    }

    /**
     * Returns null once the row is gone, which the delete check relies on.
     */
    private JSONObject room(String id) {
        return backend.store.first("rooms", "id", id);
    }

    @Test
    public void addedRoomIsPlacedOnThePlanThenDeleted() throws Exception {
        final RoomAddActivitySh add = Robolectric.buildActivity(RoomAddActivitySh.class).setup().get();
        final RecyclerView names = add.findViewById(R.id.rv_room_select);
        // The preset names load asynchronously; the test expects eight of them.
        waitUntil(() -> names.getAdapter().getItemCount() == 8);
        // Choosing a preset copies its name into the name field, here the third one at index 2.
        names.getChildAt(2).performClick();
        assertEquals("次卧", ((EditText) add.findViewById(R.id.ed_room_name)).getText().toString());
        save(add);
        // The add screen finishes only after its save request has been answered.
        waitUntil(add::isFinishing);
        // Because the house id belongs to this test alone, the first room with that itemId is the
        // one just added.
        JSONObject added = backend.store.first("rooms", "itemId", house);
        assertEquals("次卧", added.getString("roomName"));

        // the home screen hands the house's rooms to the layout screen: "0" holds those not placed
        JSONObject body = new JSONObject();
        body.put("houseId", house);
        // Calls the API directly and blocks on its single reply; the data is a map keyed by floor,
        // so "0" holds the unplaced rooms passed in below.
        Map<String, UserHouseInfoSh> floors = HttpUtils.mService.selectAllUserRoomSh(HttpUtils.getRequestBody(body)).toBlocking().single().getData();
        // floorPosition 1 is the floor the room is placed on, which the assertion below reads back
        // as roomFloor "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomLayoutActivity.class)
                .putExtra("floorPosition", 1).putExtra("roomZeroValue", floors.get("0"));
        final RoomLayoutActivity layout = Robolectric.buildActivity(RoomLayoutActivity.class, intent).setup().get();
        RecyclerView unplaced = layout.findViewById(R.id.rv_room_select);
        // Tapping the only unplaced room puts it on the plan; after saving, the store holds roomX
        // "0.5".
        unplaced.getChildAt(0).performClick();
        save(layout);
        waitUntil(layout::isFinishing);
        assertEquals("0.5", room(added.getString("id")).getString("roomX"));
        assertEquals("1", room(added.getString("id")).getString("roomFloor"));

        // Fetched again because placing moved the room from the "0" entry to the "1" entry.
        floors = HttpUtils.mService.selectAllUserRoomSh(HttpUtils.getRequestBody(body)).toBlocking().single().getData();
        intent = new Intent(RuntimeEnvironment.getApplication(), RoomLayoutActivity.class)
                .putExtra("floorPosition", 1).putExtra("roomValue", floors.get("1"));
        RoomLayoutActivity placed = Robolectric.buildActivity(RoomLayoutActivity.class, intent).setup().get();
        HousePlanView plan = placed.findViewById(R.id.house_plan);
        assertEquals("次卧", ((TextView) plan.getChildAt(0)).getText().toString());
        // A long click asks for confirmation in a dialog; its sure button deletes the room.
        plan.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
        // Both the store row and the view on the plan have to go.
        waitUntil(() -> room(added.getString("id")) == null);
        waitUntil(() -> plan.getChildCount() == 0);
    }

    @Test
    public void emptyRoomNameIsRefused() {
        // The call log is shared with earlier tests, so only calls after this index belong to this
        // test.
        int before = backend.calls().size();
        RoomAddActivitySh add = Robolectric.buildActivity(RoomAddActivitySh.class).setup().get();
        save(add);
        // Read straight after the click: the empty-name check answers without a request, so no
        // waiting is needed.
        assertEquals("请填写房间名称", ShadowToast.getTextOfLatestToast());

        // Room id "1" is never sent, because the empty name is refused before any request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetNameActivitySh.class)
                .putExtra("roomId", "1").putExtra("roomName", "客厅");
        RoomSetNameActivitySh rename = Robolectric.buildActivity(RoomSetNameActivitySh.class, intent).setup().get();
        ((EditText) rename.findViewById(R.id.ed_room_name)).setText("");
        save(rename);
        assertEquals("请填写房间名称", ShadowToast.getTextOfLatestToast());
        // Runs any work still queued, so a request started by either click would be in the log
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Backend.Request call : backend.calls().subList(before, backend.calls().size())) {
            // The path is passed as the failure message, so a wrong call names itself.
            assertFalse(call.path, call.path.endsWith("addUserRoom") || call.path.endsWith("updateUserRoomName"));
        }
        // Both screens must still be open after the refusal.
        assertFalse(add.isFinishing() || rename.isFinishing());
    }

    @Test
    public void settingsMoveADeviceRenameAndChangeTheBackground() throws Exception {
        // The test reads room and lamp again after the screens act, expecting these objects to
        // show the backend's later writes.
        final JSONObject room = RoomRoutes.newRoom(backend, house, "客厅", null);
        // The lamp starts outside the new room; clicking its row's button moves it in.
        final JSONObject lamp = RoomRoutes.addDevice(backend, house, "0", "灯", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetActivitySh.class)
                .putExtra("roomId", room.getString("id")).putExtra("roomName", "客厅");
        RoomSetActivitySh set = Robolectric.buildActivity(RoomSetActivitySh.class, intent).setup().get();
        final RecyclerView devices = set.findViewById(R.id.device_recycler_view);
        // The settings screen lists one device, the lamp.
        waitUntil(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).findViewById(R.id.iv_room_set).performClick();
        waitUntil(() -> room.getString("id").equals(lamp.getString("roomId")));
        // The count label updates once the move has been answered.
        waitUntil(() -> "已选择1台设备".equals(((TextView) set.findViewById(R.id.tv_device_count)).getText().toString()));

        intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetNameActivitySh.class)
                .putExtra("roomId", room.getString("id")).putExtra("roomName", "客厅");
        RoomSetNameActivitySh rename = Robolectric.buildActivity(RoomSetNameActivitySh.class, intent).setup().get();
        ((EditText) rename.findViewById(R.id.ed_room_name)).setText("大客厅");
        save(rename);
        waitUntil(rename::isFinishing);
        assertEquals("大客厅", room.getString("roomName"));
        // The settings screen, still open behind, shows the new name as well.
        assertEquals("大客厅", ((TextView) set.findViewById(R.id.tv_room_name)).getText().toString());

        intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetBackActivitySh.class).putExtra("roomId", room.getString("id"));
        RoomSetBackActivitySh back = Robolectric.buildActivity(RoomSetBackActivitySh.class, intent).setup().get();
        final RecyclerView pictures = back.findViewById(R.id.recycle_View);
        // More than one picture must be shown because the second one, at index 1, is chosen.
        waitUntil(() -> pictures.getChildCount() > 1);
        pictures.getChildAt(1).performClick();
        save(back);
        waitUntil(back::isFinishing);
        // Choosing index 1 stores the second background picture.
        assertEquals("room/background2.png", room.getString("roomPicture"));
    }

    @Test
    public void failedRenameKeepsTheScreenAndTheName() throws Exception {
        JSONObject room = RoomRoutes.newRoom(backend, house, "客厅", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSetNameActivitySh.class)
                .putExtra("roomId", room.getString("id")).putExtra("roomName", "客厅");
        RoomSetNameActivitySh rename = Robolectric.buildActivity(RoomSetNameActivitySh.class, intent).setup().get();
        ((EditText) rename.findViewById(R.id.ed_room_name)).setText("书房");
        // Only the next request fails, with status 500; the screen reports it in a toast that
        // contains the code.
        backend.failNext(500);
        save(rename);
        // getTextOfLatestToast is null until a toast has been shown, hence the null check before
        // contains.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("500"));
        assertFalse(rename.isFinishing());
        // The store row keeps the old name after the failed request.
        assertEquals("客厅", room.getString("roomName"));
    }

    @Test
    public void memberIsAddedThenBoundToTheComfortEvaluation() throws Exception {
        // Mode "create" opens an empty member form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberdetailActivitySh.class).putExtra("mode", "create");
        MemberdetailActivitySh detail = Robolectric.buildActivity(MemberdetailActivitySh.class, intent).setup().get();
        ((EditText) detail.findViewById(R.id.name)).setText("小明");
        ((EditText) detail.findViewById(R.id.age)).setText("30");
        ((EditText) detail.findViewById(R.id.height)).setText("175");
        ((EditText) detail.findViewById(R.id.weight)).setText("70");
        // Choosing the male option stores userSex as "1".
        detail.findViewById(R.id.user_Sex_Man).performClick();
        save(detail);
        waitUntil(detail::isFinishing);
        final JSONObject member = backend.store.first("members", "itemId", house);
        assertEquals("1", member.getString("userSex"));

        // An empty userId is passed; the list is expected to show the one member this test
        // created.
        intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivitySh.class).putExtra("userId", "");
        MemberActivitySh members = Robolectric.buildActivity(MemberActivitySh.class, intent).setup().get();
        final RecyclerView list = members.findViewById(R.id.recycle_View);
        waitUntil(() -> list.getChildCount() == 1);

        // Room "r1" isn't seeded; the evaluation is later found in the "comfort" rows by this
        // roomId.
        intent = new Intent(RuntimeEnvironment.getApplication(), DynamicComfortableEvaluateActivitySh.class)
                .putExtra("mode", "1").putExtra("type", "add").putExtra("roomId", "r1");
        final DynamicComfortableEvaluateActivitySh evaluate = Robolectric.buildActivity(DynamicComfortableEvaluateActivitySh.class, intent).setup().get();
        // Waiting for the description text shows the screen has finished setting itself up before
        // the member is picked.
        waitUntil(() -> "很热".equals(((TextView) evaluate.findViewById(R.id.desc)).getText().toString()));
        list.getChildAt(0).performClick(); // picks the member for the evaluation
        // Picking a member finishes the list, and its name then shows on the evaluation screen.
        waitUntil(members::isFinishing);
        assertEquals("小明", ((TextView) evaluate.findViewById(R.id.member_Name)).getText().toString());
        // Tapping the feel option stores "6" as the evaluation on submit.
        evaluate.findViewById(R.id.feel_Ly).performClick();
        evaluate.findViewById(R.id.submit).performClick();
        waitUntil(evaluate::isFinishing);
        final JSONObject comfort = backend.store.first("comfort", "roomId", "r1");
        assertEquals("6", comfort.getString("evaluate"));
        assertEquals(member.getString("id"), comfort.getString("userId"));
        // The first submit leaves activity unset; the intelligence screen sets it later.
        assertNull(comfort.getString("activity"));

        // the room detail opens the evaluation of its setting; from there the intelligent control
        intent = new Intent(RuntimeEnvironment.getApplication(), DynamicComfortableEvaluateActivitySh.class).putExtra("mode", "1")
                .putExtra("type", "update").putExtra("roomId", "r1").putExtra("id", comfort.getString("id")).putExtra("userId", member.getString("id"));
        // Type "update" with the stored evaluation's id and member reopens that same evaluation.
        final DynamicComfortableEvaluateActivitySh again = Robolectric.buildActivity(DynamicComfortableEvaluateActivitySh.class, intent).setup().get();
        save(again);
        // Saving starts the intelligence screen; building it from the started intent passes on its
        // extras.
        DynamicComfortableIntelligenceActivitySh intelligence = Robolectric.buildActivity(DynamicComfortableIntelligenceActivitySh.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        final RecyclerView clothes = intelligence.findViewById(R.id.recycle_View_Clothes);
        final RecyclerView activity = intelligence.findViewById(R.id.recycle_View_Activity);
        // Each list shows three options once loaded.
        waitUntil(() -> clothes.getChildCount() == 3 && activity.getChildCount() == 3);
        // Choices map one-based: clothes index 2 stores dress "3", and activity index 1 stores
        // activity "2".
        clothes.getChildAt(2).performClick();
        activity.getChildAt(1).performClick();
        intelligence.findViewById(R.id.submit).performClick();
        // Mode turns "0" once the update has been written, so waiting on it also waits for dress
        // and activity.
        waitUntil(() -> "0".equals(comfort.getString("mode")));
        assertEquals("3", comfort.getString("dress"));
        assertEquals("2", comfort.getString("activity"));
        // The evaluation screen behind finishes after the intelligence screen submits.
        waitUntil(again::isFinishing);
    }
}
