/*
 * ResultReceiver whose onReceiveResult only logs the result bundle. The result code is ignored.
 */
package com.aliyun.alink.business.devicecenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.aliyun.alink.business.devicecenter.utils.WifiManagerUtil;
import com.aliyun.alink.linksdk.tools.ALog;

public class WifiResultReceiver extends ResultReceiver {
    final WifiManagerUtil wifiManagerUtil;

    public WifiResultReceiver(WifiManagerUtil wifiManagerUtil, Handler handler) {
        // The handler picks the thread: results are posted to a non-null handler, and with null
        // they run on the sender's thread.
        super(handler);
        this.wifiManagerUtil = wifiManagerUtil;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);

        ALog.d("AWSS-WifiManagerUtil", "onReceiveResult resultData=" + resultData);
    }
}
