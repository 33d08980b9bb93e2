/*
 * Runnable that replaces the manager's handler with a new RouterCheckHandler on the main looper,
 * so timeout messages are handled on the main thread.
 */
package com.aliyun.alink.business.devicecenter;

import android.os.Looper;

class RouterHandlerInitializer implements Runnable
{
    final RouterInfoManager manager;

    RouterHandlerInitializer(RouterInfoManager routerInfoManager)
    {
        manager = routerInfoManager;
    }

    @Override
    public void run()
    {
        this.manager.handler = this.manager.new RouterCheckHandler(Looper.getMainLooper());
    }
}
