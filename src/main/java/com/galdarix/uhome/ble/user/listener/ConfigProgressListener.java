/*
 * Receives the sn, state and error carried by each configuration progress notification.
 */
package com.galdarix.uhome.ble.user.listener;

public interface ConfigProgressListener {
    void onConfigProgress(int sn, int state, int error);
}
