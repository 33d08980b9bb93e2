// Stand-in for the cloud IoT platform SDK's trace contract (com.aliyun.alink.linksdk.tools.tracker.ISDKTracker),
// which can't be had; written from its callers in this project.
package com.aliyun.alink.linksdk.tools.tracker;

import java.util.Map;

public interface ISDKTracker {
    void sendEvent(String eventName, Map<String, String> trackData);
}
