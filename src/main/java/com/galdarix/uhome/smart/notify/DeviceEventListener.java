/*
 * Declares one callback per event kind, each called by DeviceEventDispatcher with the fields its
 * notify handler unpacked from an incoming message. Implementations run inside the dispatcher's
 * executeAsync Runnables, in registration order.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.uhome.smart.protocol.DeviceArgument;

import java.util.ArrayList;

public interface DeviceEventListener {

    void notifyRead(String devId, int sn, String name, int from);

    void notifyWrite(String devId, int sn, String name, String value, int from);

    void notifyOperation(String deviceId, int sn, String op, ArrayList<DeviceArgument> args, int ms);

    /**
     * The cnt parameter receives the state value that notifyCloudState is given.
     */
    void notifyCloudState(int cnt, int ms);

    void notifyBusiness(String deviceId, String type, byte[] args, int ms);

    void notifyDeviceState(String deviceId, String state, int errCode, int ms);

    void notifyDeviceErrorCode(String deviceId, int errCode, int cnt, int ms);

    /**
     * The cycle parameter receives what the dispatcher calls take, which LocalKeyNotify fills from
     * the message's sn.
     */
    void notifyLocalKey(String deviceId, String key, int interval, int valid, int cycle, int ms);

    void notifyServerFailed(int cnt, int ms);

    void notifyServerConnected(int ms);

    void notifyUsdkRequest(String deviceId, int state, int count, int ms);

    void notifyDeviceEvent(int state, String token, int ms);

    void notifyBindResult(String devId, int errCode, int status, int ms);
}
