/*
 * Implements every CloudEventListener method with an empty body, so an instance can be passed
 * wherever a listener is required and will ignore all events. Unlike CloudEventListenerAdapter it
 * is concrete, and it also covers onDeviceBound and onTraceCallback. Some parameter names differ
 * from the interface, which does not affect callers.
 */
package com.galdarix.uhome.control.cloud.event;

/**
 * <p>Title: EmptyCloudEventListener</p> <br/>
 * <p>Description: 空回调类监听器</p>.
 */

public class EmptyCloudEventListener implements CloudEventListener {
    @Override
    public void onResourceEvent(long handle, int stateId) {

    }

    @Override
    public void onResourceConnectState(long handle, String resource, int stateId) {

    }

    @Override
    public void onResourceData(long handle, String resource, String msg) {

    }

    @Override
    public void onBusinessMessage(String json) {

    }

    @Override
    public void onDeviceAdded(String deviceId, int online, String uplusId) {

    }

    @Override
    public void onCloudStateChanged(String state, int errId) {

    }

    @Override
    public  void onDeviceUnbound(String token, String devId) {

    }

    @Override
    public void onDeviceBound(String token, String deviceId, String oemId) {

    }

    @Override
    public void onTraceCallback(String transId, String bid, String bname, String sysName, int result) {

    }

    @Override
    public void onInvalidToken(String token) {

    }
}
