/*
 * Tests the drug reminder screens against the shared Backend, with a fresh member and token for
 * each test. Helpers chain the screens as the app does: the list opens the add screen for a
 * result, the add screen opens the time screen, and each result is replayed into the screen that
 * asked for it. Wheel pickers are driven by synthetic touch drags, and popups are reached through
 * the latest popup window. Checks read both the widgets and the drugReminds rows stored for the
 * member, including the cron strings built from the chosen times and days.
 */
package com.zy.mcc.ui.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.ui.remind.add.AddDrugReminderActivity;
import com.zy.mcc.ui.remind.add.ReminderTimeActivity;
import com.zy.mcc.ui.remind.drugreminder.DrugReminderActivity;
import com.zy.standin.Backend;
import com.zy.standin.MessageRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drug reminders against the stand-in back end: the list, adding one with its times, switching,
 * editing and deleting it, the time and day rules and a failed reply.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugReminderTest {
    private static Backend backend;
    /**
     * Made unique per test from System.nanoTime, so the rows that reminders() filters by memberId
     * are this test's alone.
     */
    private String member;
    /**
     * Stores the request intent from openAdd, so that addedReminderIsListed can later replay the
     * add screen's result into the list.
     */
    private Intent addRequest;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    @Before
    public void signIn() {
        member = "m" + System.nanoTime();
        // The token comes from a session the backend created for this member, so the requests it
        // authorises touch only this member's rows.
        SharedPreferencesUtils.getInstance().putStringParam("token", MessageRoutes.session(backend, member));
    }

    private List<JSONObject> reminders() {
        return backend.store.where("drugReminds", "memberId", member);
    }

    /**
     * The same polling loop as elsewhere: up to 500 rounds, each a 10 ms sleep followed by a 20 ms
     * advance of the main looper, then a final assertion.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Drags the wheel up by the given number of rows, as a finger would. */
    private static void drag(View wheel, int rows) {
        // One row is 40 dp in pixels; at density 1.0 a drag of 8 rows moves the pointer from y 400
        // to y 80, and larger drags can go below zero.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400 - rows * row, 0));
    }

    private static View popup() {
        // Looks up the popup again on each call, so after a new popup opens it returns that one,
        // not the one a view was taken from earlier.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static ReminderTimeActivity timeScreen(String... times) {
        // The "add" action, with setTime holding the times already chosen, opens the screen the
        // way the add screen does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderTimeActivity.class).setAction("add");
        intent.putStringArrayListExtra("setTime", new ArrayList<>(Arrays.asList(times)));
        return Robolectric.buildActivity(ReminderTimeActivity.class, intent).setup().get();
    }

    /** Opens the add screen from the list's add button. */
    private AddDrugReminderActivity openAdd(DrugReminderActivity list) {
        list.findViewById(R.id.bt_add_remind).performClick();
        addRequest = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddDrugReminderActivity.class, addRequest).setup().visible().get();
    }

    /** Picks the times on the time screen opened from the add screen and hands them back. */
    private static void pickTimes(AddDrugReminderActivity add, int hour, int minute) {
        // Opens the time screen for a result, then uses the same request intent to replay that
        // screen's result into the add screen.
        add.findViewById(R.id.rl_set_time).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        ReminderTimeActivity time = Robolectric.buildActivity(ReminderTimeActivity.class, request.intent).setup().get();
        time.findViewById(R.id.ll_set_time).performClick();
        // The wheels start at zero, so dragging by the hour and minute values selects them; 8 and
        // 30 give "08:30 ".
        drag(popup().findViewById(R.id.wv_hours), hour);
        drag(popup().findViewById(R.id.wv_minute), minute);
        popup().findViewById(R.id.tv_confirm).performClick();
        time.findViewById(R.id.bt_add_remind_time).performClick();
        // Result code 1 shows that the time screen accepted the chosen time and handed it back.
        assertEquals(1, shadowOf(time).getResultCode());
        shadowOf(add).receiveResult(request.intent, 1, shadowOf(time).getResultIntent());
    }

    private static DrugReminderActivity openList() {
        return Robolectric.buildActivity(DrugReminderActivity.class).setup().visible().get();
    }

    private static int listed(Activity list) {
        // Counts the adapter's items, not the laid-out children, so it reflects the loaded data
        // even before layout.
        return ((RecyclerView) list.findViewById(R.id.recycler_View_remind)).getAdapter().getItemCount();
    }

    @Test
    public void addedReminderIsListed() {
        DrugReminderActivity list = openList();
        AddDrugReminderActivity add = openAdd(list);
        ((EditText) add.findViewById(R.id.et_name)).setText("阿司匹林");
        pickTimes(add, 8, 30);
        assertEquals("08:30 ", ((TextView) add.findViewById(R.id.tv_remind_time)).getText().toString());

        add.findViewById(R.id.btn_add_setting).performClick();
        await(add::isFinishing);
        JSONObject row = reminders().get(0);
        assertEquals("阿司匹林", row.getString("drugName"));
        // The description is the day label, a bar, and then the times, each time keeping its
        // trailing space.
        assertEquals("每天|08:30 ", row.getString("remindDescription"));
        // Runs of spaces are collapsed so padding is ignored; 08:30 every day becomes seconds 00,
        // minute 30, hour 08, then "? * *".
        assertEquals("00 30 08 ? * *", row.getJSONArray("remindTime").getString(0).replaceAll(" +", " "));

        shadowOf(list).receiveResult(addRequest, 1, shadowOf(add).getResultIntent());
        await(() -> listed(list) == 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_rcy).getVisibility());
    }

    @Test
    public void listedReminderIsSwitchedEditedAndDeleted() {
        JSONObject row = JSON.parseObject("{\"drugName\":\"维生素\",\"drugDescribe\":\"饭后\",\"remindState\":\"1\","
                + "\"remindDescription\":\"每天|08:00\",\"remindTime\":[\"00 00 08 ? * *\"]}");
        row.put("memberId", member);
        // The inserted object is kept and polled later, so the backend's updates to the row show
        // on it; drugId is set to the assigned id.
        backend.store.insert("drugReminds", row).put("drugId", row.getString("id"));
        DrugReminderActivity list = openList();
        // Also waits for a laid-out child, because getChildAt(0) below needs the row's view and
        // not just the item count.
        await(() -> listed(list) == 1 && ((RecyclerView) list.findViewById(R.id.recycler_View_remind)).getChildCount() == 1);
        View item = ((RecyclerView) list.findViewById(R.id.recycler_View_remind)).getChildAt(0);

        item.findViewById(R.id.iv_remind_status).performClick();
        // Tapping the status icon must switch the stored state from "1" to "0".
        await(() -> "0".equals(row.getString("remindState")));

        item.findViewById(R.id.rl_item).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddDrugReminderActivity change = Robolectric.buildActivity(AddDrugReminderActivity.class, edit).setup().visible().get();
        ((EditText) change.findViewById(R.id.et_name)).setText("维生素C");
        change.findViewById(R.id.btn_add_setting).performClick();
        await(change::isFinishing);
        assertEquals("维生素C", row.getString("drugName"));
        // Saving a changed name must not reset the switched-off state.
        assertEquals("0", row.getString("remindState"));

        // A second add screen is built from the same edit intent, so deleting starts from the
        // stored row.
        AddDrugReminderActivity delete = Robolectric.buildActivity(AddDrugReminderActivity.class, edit).setup().visible().get();
        delete.findViewById(R.id.right_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_sure).performClick();
        await(delete::isFinishing);
        assertTrue(reminders().isEmpty());
    }

    @Test
    public void timeScreenRefusesAnEleventhAndARepeatedTime() {
        ReminderTimeActivity empty = timeScreen();
        assertFalse(empty.findViewById(R.id.bt_add_remind_time).isEnabled());

        // Ten existing times are the limit, so picking an eleventh must be refused with the
        // too-many toast.
        ReminderTimeActivity full = timeScreen("00:00 ", "01:00 ", "02:00 ", "03:00 ", "04:00 ", "05:00 ", "06:00 ", "07:00 ", "08:00 ", "09:00 ");
        full.findViewById(R.id.ll_set_time).performClick();
        drag(popup().findViewById(R.id.wv_hours), 12);
        popup().findViewById(R.id.tv_confirm).performClick();
        assertEquals("时间太多了，我记不住~", ShadowToast.getTextOfLatestToast());

        ReminderTimeActivity one = timeScreen("08:00");
        one.findViewById(R.id.ll_set_time).performClick();
        drag(popup().findViewById(R.id.wv_hours), 8);
        popup().findViewById(R.id.tv_confirm).performClick();
        // Picking a time that is already listed must be refused, and the result below must still
        // hold only the original entry.
        assertEquals("该时间已经添加提醒,请重新选择!", ShadowToast.getTextOfLatestToast());
        one.findViewById(R.id.bt_add_remind_time).performClick();
        assertEquals(Arrays.asList("08:00"), shadowOf(one).getResultIntent().getStringArrayListExtra("times"));
    }

    @Test
    public void saveNeedsNameAndTimeAndSendsTheChosenDaysAfterAFailedReply() {
        AddDrugReminderActivity add = openAdd(openList());
        View save = add.findViewById(R.id.btn_add_setting);
        EditText name = (EditText) add.findViewById(R.id.et_name);
        name.setText("钙片");
        // A name alone is not enough: save stays disabled until a time has been picked.
        assertFalse(save.isEnabled());
        pickTimes(add, 20, 0);
        assertTrue(save.isEnabled());

        // The name is 31 characters, three runs of ten plus one, so it exceeds the 30-character
        // limit named in the toast.
        name.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        save.performClick();
        assertEquals("药物名称不能超过30字！", ShadowToast.getTextOfLatestToast());
        name.setText("钙片");

        // days: all seven start checked; leave Monday and Wednesday
        add.findViewById(R.id.rl_set_week).performClick();
        View week = popup();
        // The popup is never attached to a laid-out window, so it is measured and laid out by hand
        // at 480 px to give the RecyclerView its children.
        week.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        week.layout(0, 0, 480, week.getMeasuredHeight());
        RecyclerView days = (RecyclerView) week.findViewById(R.id.rv_time);
        // Clicking positions 1, 3, 4, 5 and 6 unchecks them, leaving positions 0 and 2 checked.
        for (int i : new int[]{1, 3, 4, 5, 6}) {
            days.getChildAt(i).performClick();
        }
        week.findViewById(R.id.tv_confirm).performClick();
        assertEquals("周一 周三 ", ((TextView) add.findViewById(R.id.tv_remind_day)).getText().toString());

        // The next request answers 500; the save must show the network-error toast, keep the
        // screen open and store nothing.
        backend.failNext(500);
        save.performClick();
        await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertTrue(reminders().isEmpty());

        save.performClick();
        await(add::isFinishing);
        List<String> cron = new ArrayList<>();
        for (Object c : reminders().get(0).getJSONArray("remindTime")) {
            cron.add(((String) c).replaceAll(" +", " "));
        }
        // One cron string is stored per chosen day, and the day field is the last one: Monday
        // gives 2 and Wednesday gives 4.
        assertEquals(Arrays.asList("00 00 20 ? * 2", "00 00 20 ? * 4"), cron);
    }
}
