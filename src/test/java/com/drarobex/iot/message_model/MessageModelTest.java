/*
 * Exercises the message screens under Robolectric against the shared Backend. A filter screen
 * opened through its ARouter path posts its choice on EventBus; the no-remind screen's request is
 * checked in the call log; and a ZyMessagePresenter is driven directly with a recording view to
 * observe paging. With no per-test house here, the no-remind test sets itemId itself and the
 * message rows carry their own productSn. await runs the main looper while polling a condition.
 */
package com.drarobex.iot.message_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.drarobex.iot.message_model.remind.MessageNoRemindActivity;
import com.drarobex.iot.message_model.sift.MessageSiftActivity;
import com.drarobex.iot.message_model.zy.ZyMessageActivity;
import com.drarobex.iot.message_model.zy.ZyMessageContract;
import com.drarobex.iot.message_model.zy.ZyMessagePresenter;
import com.seltavex.iot.common.beaninfo.EventMsgType;
import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.standin.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The message module's screens: the category filter, the no-remind list's device request and the
 * ZJE device messages read a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageModelTest {
    private static Backend backend;
    /**
     * Filled by onEvent only while this instance is registered; JUnit's new instance per test
     * starts it empty.
     */
    private final List<String> seen = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep followed by advancing the paused main looper by 20 ms, so
     * background work can finish and its posted callbacks run; about 5 s of real time at most. The
     * final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting the loop carry on.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @Subscribe
    public void onEvent(EventMsgType type) {
        // Only the type is kept, e.g. "type 3".
        seen.add("type " + type.getType());
    }

    @Test
    public void siftPostsTheChosenCategoryAndCloses() {
        // The route starts the activity from the application, so the intent is read from the
        // application shadow; type 2 must pre-check the alarm box.
        ARouter.getInstance().build("/message/MessageSiftActivity").withString("type", "2").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageSiftActivity sift = Robolectric.buildActivity(MessageSiftActivity.class, open).setup().get();
        assertTrue(((CheckBox) sift.findViewById(R.id.message_alarm_check_box)).isChecked());

        // Registered only around the click and unregistered in finally, so a throwing click never
        // leaves this instance subscribed into later tests.
        EventBus.getDefault().register(this);
        try {
            sift.findViewById(R.id.message_run_layout).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // seen already holds the event although the subscriber was dropped right after the click,
        // so the post is delivered during the click itself; the run layout maps to type 3.
        assertEquals("[type 3]", seen.toString());
        assertTrue(sift.isFinishing());
    }

    @Test
    public void noRemindAsksForTheHousesDevices() {
        // The screen reads its house from this preference, and the request is found as the last
        // logged call.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", "h-noremind");
        Robolectric.buildActivity(MessageNoRemindActivity.class).setup();
        await(() -> !backend.calls().isEmpty() && backend.calls().get(backend.calls().size() - 1).path.endsWith("rest/aliyun/userItemDevice"));
        assertEquals("h-noremind", backend.calls().get(backend.calls().size() - 1).param("itemId"));
    }

    @Test
    public void zjeMessagesComeAPageAtATimeOfTheChosenLevel() {
        // Twenty-five level 2 rows, contents 告警10 to 告警34, with createTime minutes matching i, so
        // a higher i is newer.
        for (int i = 10; i < 35; i++) {
            JSONObject row = new JSONObject();
            row.put("level", "2");
            row.put("productSn", "zje-gw");
            row.put("content", "告警" + i);
            row.put("createTime", "2024-03-01 08:" + i + ":00");
            backend.store.insert("deviceMessages", row);
        }
        // A level 1 row for the same product, which the level filter must leave out of both pages.
        JSONObject other = new JSONObject();
        other.put("level", "1");
        other.put("productSn", "zje-gw");
        other.put("createTime", "2024-03-01 09:00:00");
        backend.store.insert("deviceMessages", other);
        final List<String> pages = new ArrayList<>();
        // The activity only supplies a context; its own view is bypassed by the recording view
        // given to the presenter.
        ZyMessageActivity activity = Robolectric.buildActivity(ZyMessageActivity.class).setup().get();
        ZyMessagePresenter presenter = new ZyMessagePresenter(activity, new ZyMessageContract.View() {
            @Override
            public void addRefreshZjeMessage(List<MessageZjeInfo> data) {
                // Records the page size and first content, e.g. "refresh 20 from 告警34".
                pages.add("refresh " + data.size() + " from " + data.get(0).getContent());
            }

            @Override
            public void addLoadZjeMessage(List<MessageZjeInfo> data) {
                pages.add("load " + data.size() + " to " + data.get(data.size() - 1).getContent());
            }

            public void showLoad() {
            }

            public void showData(Object data) {
            }

            public void showError(String msg) {
            }

            public void showNoData(String msg) {
            }
        });

        // The first call, with the presenter's starting page index, must yield a refresh of 20
        // rows beginning at the newest, 告警34.
        presenter.getZjeMessage("2", "zje-gw");
        await(() -> pages.size() == 1);
        // pageIndex is set by hand to ask for page two: the other 5 of the 25 rows, ending at the
        // oldest, 告警10, delivered through the load callback.
        presenter.pageIndex = 2;
        presenter.getZjeMessage("2", "zje-gw");
        await(() -> pages.size() == 2);
        assertEquals("[refresh 20 from 告警34, load 5 to 告警10]", pages.toString());
    }
}
