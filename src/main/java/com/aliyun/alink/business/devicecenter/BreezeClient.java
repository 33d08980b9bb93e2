/*
 * Keeps one process-wide BreezeClient that records whether init has run. Only the first init with
 * a non-null context takes effect.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;

import com.aliyun.alink.linksdk.tools.ALog;

public class BreezeClient {

    /**
     * Lazy holder for the singleton instance
     */
    static class InstanceHolder {
        /**
         * BreezeClient 实例
         */
        private static final BreezeClient INSTANCE = new BreezeClient();
    }

    /**
     * The holder class loads on the first call, so the JVM's class initialisation creates the
     * instance lazily and once.
     */
    public static BreezeClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 是否已经初始化
     */
    private boolean inited = false;

    private BreezeClient() {
    }

    public void init(Context applicationContext) {
        if (null == applicationContext) {
            throw new RuntimeException("Context is null.");
        }

        // Later calls only log a warning. The context passed in is never stored.
        if (inited) {
            ALog.w("BreezeClient", "BreezeClient has been inited.");
            return;
        }

        inited = true;
    }
}
