/*
 * Gives empty bodies for eight of the ten CloudEventListener methods, so a subclass overrides only
 * the events it needs. onDeviceBound and onTraceCallback have no body here, so every concrete
 * subclass must implement those two itself.
 */
package com.galdarix.uhome.control.cloud.event;

/**
 * <p>Title: CloudEventListenerAdapter</p> <br/>
 * <p>Description:统一事件监听回调方法集合.</p>
 */
public abstract class CloudEventListenerAdapter implements CloudEventListener {
    @Override
    public void onResourceEvent(long handle, int event) {

    }

    @Override
    public void onResourceConnectState(long handle, String transId, int retId) {

    }

	//资源更新
    @Override
    public void onResourceData(long handle, String resName, String msg) {

    }

    @Override
    public void onBusinessMessage(String info) {

    }

    @Override
    public void onCloudStateChanged(String state, int errNo) {

    }

	//添加设备
    @Override
    public void onDeviceAdded(String deviceId, int online, String uplusId) {

    }

	//解绑设备
    @Override
    public void onDeviceUnbound(String token, String deviceId) {
        
    }

	
    @Override
    public void onInvalidToken(String token) {

    }
}
