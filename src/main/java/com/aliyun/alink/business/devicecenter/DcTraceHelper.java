/*
 * Sends tracking events, joining the shared base fields set through putBaseTraceData with each
 * event's own fields. The tracker is picked lazily on the first send. The IoTUT tracker is used if
 * it reports support, otherwise the empty tracker, and either one is wrapped in SdkTrackerWrapper.
 * The base map and the tracker are static, so every caller shares them.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.alink.linksdk.tools.tracker.EmptySdkTracker;
import com.aliyun.alink.linksdk.tools.tracker.ISDKTracker;
import com.aliyun.alink.linksdk.tools.tracker.IoTUTSdkTracker;

import java.util.HashMap;
import java.util.Map;

public class DcTraceHelper {
    private static ISDKTracker tracker;
    private static Map<String, String> baseTraceData;

    /**
     * If neither tracker reports support, tracker stays null and this returns null, so the
     * selection is tried again on the next call.
     */
    private static ISDKTracker getTracker() {

        if (null == tracker) {

            IoTUTSdkTracker t = new IoTUTSdkTracker();
            if (t.isSupport()) {
                tracker = new SdkTrackerWrapper(t);
            } else {
                ALog.d("AWSS-DCTraceHelper", "IoTUTSdkTracker not support.");
                EmptySdkTracker et = new EmptySdkTracker();
                if (et.isSupport()) {
                    tracker = new SdkTrackerWrapper(et);
                }
            }

        }
        return tracker;
    }

    public static void putBaseTraceData(String key, String value) {
        // Empty keys or values are ignored, so the base map never holds an empty entry.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (null == baseTraceData) {
            baseTraceData = new HashMap<String, String>();
        }
        baseTraceData.put(key, value);
    }

    public static void resetBaseTraceData() {
        ALog.d("AWSS-DCTraceHelper", "resetBaseTraceData");
        // The map stays null until the first put, so a reset before that does nothing.
        if (null != baseTraceData) {
            baseTraceData.clear();
        }
    }

    public static void sendTrace(String eventName, Map<String, String> traceData) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        MapBuilder<String, String> mapBuilder = new MapBuilder<String, String>(2);
        // Base fields are added first and the event's own fields after them.
        Map<String, String> sendTraceData = mapBuilder.putAll(baseTraceData).putAll(traceData).getMap();
        getTracker().sendEvent(eventName, sendTraceData);
    }
}
