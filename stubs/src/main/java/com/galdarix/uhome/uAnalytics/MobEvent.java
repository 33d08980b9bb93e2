// Stand-in for the appliance SDK's analytics library (com.galdarix.uhome.uAnalytics, not served): the
// sink TraceReporter hands trace events to. It keeps the latest events in memory and logs them.
package com.galdarix.uhome.uAnalytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MobEvent {

    private static final int MAX_EVENTS = 200;

    private static final LinkedList<HashMap<String, String>> EVENTS = new LinkedList<>();

    /**
     * Called by TraceReporter through reflection with the event's channel and fields.
     */
    static void onTraceEvent(Context context, String event, HashMap<String, String> params) {
        HashMap<String, String> copy = new HashMap<>(params);
        copy.put("event", event);
        synchronized (EVENTS) {
            EVENTS.add(copy);
            if (EVENTS.size() > MAX_EVENTS) {
                EVENTS.removeFirst();
            }
        }
        Log.d("uAnalytics", event + " " + params);
    }

    /**
     * The events received so far, oldest first (each with its channel under "event").
     */
    public static List<HashMap<String, String>> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
