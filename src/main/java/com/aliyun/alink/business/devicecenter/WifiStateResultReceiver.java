/*
 * ResultReceiver that only logs each result bundle, under the same log tag as WifiResultReceiver.
 * The result code is not used.
 */
package com.aliyun.alink.business.devicecenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.aliyun.alink.business.devicecenter.utils.WifiManagerUtil;
import com.aliyun.alink.linksdk.tools.ALog;

public class WifiStateResultReceiver extends ResultReceiver {
    final WifiManagerUtil wifiManagerUtil;

    public WifiStateResultReceiver(WifiManagerUtil wifiManagerUtil, Handler handler) {
        // Results are posted to the given handler's thread when one is supplied, otherwise
        // delivered on the sender's thread.
        super(handler);
        this.wifiManagerUtil = wifiManagerUtil;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);

        ALog.d("AWSS-WifiManagerUtil", "onReceiveResult resultData=" + resultData);
    }
}
