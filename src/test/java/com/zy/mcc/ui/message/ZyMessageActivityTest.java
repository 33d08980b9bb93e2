/*
 * Exercises the message centre screen against the shared Backend. Rows are seeded for one house
 * plus another house, and the login state is set in preferences. The screen is opened on its
 * community tab, and the test waits for both lists to fill, checking their order, dates and the
 * house filter. Clicking the notice must then open a detail page whose WebView loads the notice
 * link with the community code and the token as a Bearer header.
 */
package com.zy.mcc.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.standin.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The message centre against the stand-in back end: the house's device messages on the home tab,
 * the community's notices on the other, and a notice's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZyMessageActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.shared();
    }

    /**
     * Polls for up to 500 rounds: each sleeps 10 ms so replies can arrive, then advances the main
     * looper 20 ms so posted callbacks run. It fails with the final check if the condition is
     * still false.
     */
    private static void await(BooleanSupplier done) {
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

    /**
     * Keys and values alternate in keyValues, so ("content", "a", "createTime", "b") adds two
     * fields; an odd count throws on keyValues[i + 1].
     */
    private static void add(String table, String houseId, String... keyValues) {
        JSONObject row = new JSONObject();
        row.put("houseId", houseId);
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        backend.store.insert(table, row);
    }

    @Test
    public void tabsShowTheHousesMessagesAndNoticesAndANoticeOpensItsPage() {
        add("deviceMessages", "h-msg", "content", "门窗已打开", "createTime", "2024-03-01 08:30:00");
        add("deviceMessages", "h-msg", "content", "烟雾告警", "createTime", "2024-03-01 09:15:00");
        // Belongs to another house, so it must not appear; that is why the list is expected to
        // hold two rows.
        add("deviceMessages", "h-other", "content", "别家的消息", "createTime", "2024-03-01 10:00:00");
        add("notices", "h-msg", "title", "停水通知", "content", "明日停水", "proclaim_cate", "1", "proclaim_type", "1",
                "show_at", "2024-03-01", "link_url", "http://127.0.0.1/notice?id=1");
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        prefs.putBooleanParam("isLogin", true);
        // itemId picks the house whose messages are listed, token feeds the Authorization header,
        // and communityHouseCode becomes the room_code parameter.
        prefs.putStringParam("itemId", "h-msg");
        prefs.putStringParam("token", "t-msg");
        prefs.putStringParam("communityHouseCode", "c9");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZyMessageActivity.class).putExtra("source", "1");
        ZyMessageActivity activity = Robolectric.buildActivity(ZyMessageActivity.class, open).setup().visible().get();
        // A source extra of "1" must open the screen with the community button checked.
        assertEquals(R.id.rb_community, ((RadioGroup) activity.findViewById(R.id.rg_message)).getCheckedRadioButtonId());

        RecyclerView home = (RecyclerView) activity.findViewById(R.id.message_recycler_view);
        await(() -> home.getChildCount() == 2);
        // newest first; the second message of the same day hides its date
        assertEquals("烟雾告警", ((TextView) home.getChildAt(0).findViewById(R.id.message_text)).getText().toString());
        // The time cell shows only hours and minutes, and the date sits in its own view.
        assertEquals("09:15", ((TextView) home.getChildAt(0).findViewById(R.id.time_text)).getText().toString());
        assertEquals("2024-03-01", ((TextView) home.getChildAt(0).findViewById(R.id.date_text)).getText().toString());
        assertEquals(View.GONE, home.getChildAt(1).findViewById(R.id.date_text).getVisibility());

        RecyclerView community = (RecyclerView) activity.findViewById(R.id.rv_community_message);
        await(() -> community.getChildCount() == 1);
        View notice = community.getChildAt(0);
        assertEquals("停水通知", ((TextView) notice.findViewById(R.id.notice_title)).getText().toString());
        // A notice with proclaim_type "1" is expected to show this type label.
        assertEquals("通知", ((TextView) notice.findViewById(R.id.notice_type)).getText().toString());
        notice.performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommunityMessageDetailActivity page = Robolectric.buildActivity(CommunityMessageDetailActivity.class, detail).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv_message_content);
        // The link already has a query, so room_code is appended with & to give
        // "...?id=1&room_code=c9".
        assertEquals("http://127.0.0.1/notice?id=1&room_code=c9", shadowOf(web).getLastLoadedUrl());
        assertEquals("Bearer t-msg", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
