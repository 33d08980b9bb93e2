// Stand-in for the cloud IoT platform SDK's tracker that drops every event
// (com.aliyun.alink.linksdk.tools.tracker.EmptySdkTracker), which can't be had; written from its
// callers in this project.
package com.aliyun.alink.linksdk.tools.tracker;

import java.util.Map;

public class EmptySdkTracker implements ISDKTracker {

    public boolean isSupport() {
        return true;
    }

    @Override
    public void sendEvent(String eventName, Map<String, String> trackData) {
    }
}
