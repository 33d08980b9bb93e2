/*
 * When run, passes the chain held by its DiscoveryTaskHolder to the handle method of the
 * CoapClient singleton.
 */
package com.aliyun.alink.business.devicecenter;

class DiscoveryRunnable implements Runnable {

    final DiscoveryTaskHolder context;

    DiscoveryRunnable(DiscoveryTaskHolder context) {
        this.context = context;
    }

    @Override
    public void run() {
        CoapClient.getInstance().handle(context.chain);
    }
}
