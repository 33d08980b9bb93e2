// Stand-in for the cloud IoT platform SDK's tracker that reports to the platform's user-tracking
// analytics service (com.aliyun.alink.linksdk.tools.tracker.IoTUTSdkTracker), which can't be had;
// written from its callers in this project. That analytics service is not part of this build, so
// the tracker says it is not supported and DcTraceHelper falls back to EmptySdkTracker.
package com.aliyun.alink.linksdk.tools.tracker;

import java.util.Map;

public class IoTUTSdkTracker implements ISDKTracker {

    public boolean isSupport() {
        return false;
    }

    @Override
    public void sendEvent(String eventName, Map<String, String> trackData) {
    }
}
