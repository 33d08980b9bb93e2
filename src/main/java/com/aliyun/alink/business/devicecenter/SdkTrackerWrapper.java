/*
 * Wraps an ISDKTracker so each sendEvent logs its event name and then passes the event on to the
 * wrapped tracker. With a null tracker, events are only logged.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.alink.linksdk.tools.tracker.ISDKTracker;

import java.util.Map;

public class SdkTrackerWrapper implements ISDKTracker
{
    private ISDKTracker tracker;

    public SdkTrackerWrapper(ISDKTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public void sendEvent(String eventName, Map<String, String> trackData)
    {

        ALog.d("AWSS-DCTrackerWrapper", "sendEvent(),"+eventName);

        if(null == this.tracker) {
            return;
        }

        this.tracker.sendEvent(eventName, trackData);

    }
}
