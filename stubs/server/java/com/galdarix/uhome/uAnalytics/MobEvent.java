package com.galdarix.uhome.uAnalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics host the SDK's trace reporter (TraceReporter) hands its trace events
 * to by reflection: it keeps each event, as the channel name plus the event's fields, in the order
 * received.
 */
public class MobEvent {

    /** One received event: its channel (e.g. "op", "dns") and its fields. */
    public static class Event {
        public final String channel;
        public final HashMap<String, String> fields;

        Event(String channel, HashMap<String, String> fields) {
            this.channel = channel;
            this.fields = fields;
        }
    }

    public static final List<Event> EVENTS = new CopyOnWriteArrayList<>();

    static void onTraceEvent(Context context, String channel, HashMap<String, String> fields) {
        EVENTS.add(new Event(channel, new HashMap<>(fields)));
    }
}
