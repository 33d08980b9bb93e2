package com.telvozo.access.btsmart;

import android.os.Binder;

/**
 * Local binder handed to clients of BtSmartService; it gives them the service instance itself.
 */
public class BtBinder extends Binder {

    private final BtSmartService service;

    public BtBinder(BtSmartService service) {
        this.service = service;
    }

    public BtSmartService getService() {
        // Only clients in the same process can use this, by casting the binder they receive.
        return service;
    }
}
