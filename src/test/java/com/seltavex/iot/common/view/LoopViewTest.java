/*
 * Drags a LoopView holding the heights 40 to 250 (211 items, indices 0 to 210), started at index
 * 120 (160) and set not to loop, and records every index its listener reports. Each drag waits
 * until a new index arrives, and the test checks the latest one.
 */
package com.seltavex.iot.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.seltavex.iot.common.tools.OnItemSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The height picker of the profile screens: 40..250 cm, preset to 160 cm, no looping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopViewTest {
    /**
     * Grows across both drags; drag compares its size before and after to know a new selection
     * came.
     */
    private final List<Integer> selected = new ArrayList<>();

    @Test
    public void dragSettlesOnNearestRowAndStopsAtLastItem() throws Exception {
        LoopView loopView = new LoopView(RuntimeEnvironment.getApplication());
        List<String> heights = new ArrayList<>();
        for (int i = 40; i < 251; i++) {
            heights.add(i + "");
        }
        loopView.setItems(heights);
        loopView.setTextSize(16);
        loopView.setCurrentPosition(120);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected.add(index);
            }
        });
        // The row pitch the drags are measured in: 16 sp in pixels, doubled; with a scaledDensity
        // of 1 that is 32 px, so the first drag is 83.2 px.
        float row = 16 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity * 2;

        drag(loopView, 2.6f * row);   // a little over two and a half rows up: settles three rows on
        // 2.6 rows settles on the nearest whole row, 3, so 120 + 3 = 123, which is the item "163".
        assertEquals(Integer.valueOf(123), selected.get(selected.size() - 1));
        assertEquals("163", heights.get(loopView.getSelectedItem()));

        drag(loopView, 500 * row);    // far past the end: stops on 250 cm
        // Index 210 is the last of the 211 items: without looping the wheel stops there rather
        // than wrapping to the start.
        assertEquals(Integer.valueOf(210), selected.get(selected.size() - 1));
    }

    /** A slow drag upwards by dy pixels (no fling), then waits until the selection is reported. */
    private void drag(LoopView loopView, float dy) throws InterruptedException {
        int reported = selected.size();
        long t = SystemClock.uptimeMillis();
        loopView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        // Two seconds between down, move and up keep the release speed low, so only the distance
        // decides where the wheel settles.
        loopView.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 1000 - dy, 0));
        loopView.onTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 100, 1000 - dy, 0));
        // Up to 200 rounds, each sleeping 10 ms of real time and advancing the main looper's clock
        // 50 ms, up to ten seconds of looper time for the settle to report a selection.
        for (int i = 0; i < 200 && selected.size() == reported; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
