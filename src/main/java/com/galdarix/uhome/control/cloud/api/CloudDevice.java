/*
 * Represents one device reached through a CloudClient: reads, writes, operations and trace queries
 * are all forwarded to the client's CloudControlService, keyed by the device id. Sub devices are
 * separate CloudDevice objects that share the parent's client, device id and uplus id and are
 * marked by initSubDevice. Reads and writes pass the current sub device ids from getSubDeviceIds.
 * Operations instead run ensureSubDeviceList on their argument list first. Values that only apply
 * to local devices are fixed here: port 0, an empty ip and never busy.
 */
package com.galdarix.uhome.control.cloud.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.ResultCallback;

import java.util.ArrayList;

/**
 * <p>Title: CloudDevice</p> <br/>
 * <p>Description: 云设备</p>.
 */
public class CloudDevice extends ControlDevice {
    /**
     * Source of the service for every call. getDeviceControl returns null if this is null, but the
     * forwarding methods use it directly.
     */
    protected CloudClient client;
    /**
     * Kept only for callers through the getter and setter; nothing in this class invokes it.
     */
    private DataListener dataListener;

    protected CloudDevice(CloudClient client, String deviceId, String uplusId) {
        super(deviceId, uplusId);
        this.client = client;
    }

    /**
     * Calls this class's connectDevice, which forwards to the service's disconnectDevice. When
     * that callback arrives, the device is unregistered from the service whatever the result; a
     * non-OK result is only logged.
     */
    @Override
    public void start() {
        connectDevice(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst error) {
                if (error != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.e("destroy device<id=%s> first call disConnect, but disConnect fail<err id=%d>!!",
                            getDevId(), error.getErrorId());
                }
                // 不管断开是否成功，都要取消注册
                client.getService().unregisterDevice(getDevId());
            }
        });
    }

    /**
     * The new object gets the same client, device id and uplus id as this one, and initSubDevice
     * then marks it with subDeviceId, so its calls go through the parent's client and device id.
     */
    public CloudDevice createSubDevice(int subDeviceId) {
        CloudDevice device = new CloudDevice(getClient(), getDevId(), getUplusId());
        device.initSubDevice(subDeviceId);
        return device;
    }

    /**
     * 获取CloudClient .
     *
     * @return CloudClient
     */
    public CloudClient getClient() {
        return client;
    }

    @Override
    public int getPort() {
        return 0;
    }

    /**
     * A sub device logs and returns without invoking the callback. Otherwise both ids, the online
     * flag and the callback go to the service's connectDevice.
     */
    @Override
    public void setOnline(boolean online, ErrorOnlyCallback callback) {
        if (isSubDevice()) {
            uSDKLogger.d("CloudDevice<%s> subid:%d device can not subscribe!",
                    getDevId(), getSubDeviceInfo().getSubDeviceType());
            return;
        }
        uSDKLogger.d("CloudDevice<%s>　connect ...", getDevId());
        this.client.getService().connectDevice(getDevId(), getUplusId(), online, callback);
    }

    /**
     * Only the device id and callback are passed on, to the service's disconnectDevice.
     */
    @Override
    public void connectDevice(final ErrorOnlyCallback callback) {
        uSDKLogger.d("CloudDevice<%s>　disConnect ...", getDevId());

        this.client.getService().disconnectDevice(getDevId(), callback);
    }

    /**
     * Null only when there is no client.
     */
    @Override
    public BaseControlService getDeviceControl() {
        return client == null ? null : client.getService();
    }

    @Override
    public String getIp() {
        uSDKLogger.d("get ip form cloud device so return nothing");
        return "";
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    /**
     * The sub device id list is taken at call time and sent along with the message to
     * sendAttrRead; the empty string fills the service's second argument, as in the write and
     * operation calls below.
     */
    @Override
    public void sendCommand(String msg, int timeout, Trace trace, ICallback<String> callback) {
        uSDKLogger.d("CloudDevice<%s>　readAttribute <%s>...", getDevId(), msg);
        ArrayList<Integer> subDevices = getSubDeviceIds();
        client.getService().sendAttrRead(getDevId(), "", msg, timeout, trace, subDevices, callback);
    }

    /**
     * Same as the read path, but the attribute and value go to sendAttrWrite.
     */
    @Override
    public void sendMessage(String attribute, String message, int timeout, Trace trace, ErrorOnlyCallback callback) {
        uSDKLogger.d("CloudDevice<%s>　writeAttribute <%s> without subdeviceList ", getDevId(), attribute);
        ArrayList<Integer> subDevices = getSubDeviceIds();
        client.getService().sendAttrWrite(getDevId(), "", attribute, message, timeout, trace, subDevices, callback);
    }

    /**
     * No separate sub device list is passed here; args is first handed to ensureSubDeviceList and
     * then sent with the operation name.
     */
    @Override
    public void sendData(String oper, ArrayList<DeviceArgument> args, int timeout, Trace trace, ErrorOnlyCallback callback) {
        uSDKLogger.d("CloudDevice<%s> execDeviceOperation <%s> args <%s> without subdeviceList", getDevId(), oper, args);
        ensureSubDeviceList(args);
        client.getService().sendDeviceOper(getDevId(), "", oper, args, timeout, trace, callback);
    }

    /**
     * Same as sendData, with tagName added for sendDeviceOperWithName.
     */
    @Override
    public void sendDataWithTag(String oper, ArrayList<DeviceArgument> args, int timeout, Trace trace, String tagName, ErrorOnlyCallback callback) {
        uSDKLogger.d("CloudDevice<%s> execDeviceOperation <%s> args <%s> without subdeviceList", getDevId(), oper, args);
        ensureSubDeviceList(args);
        client.getService().sendDeviceOperWithName(getDevId(), "", oper, args, timeout, trace, tagName, callback);

    }

    /**
     * Unlike the send methods, this passes only the id, timeout, trace and callback to
     * queryNetworkQuality.
     */
    @Override
    public void fetchTraceInfo(int timeout, Trace trace, ICallback<NetworkQualityInfo> callback) {
        client.getService().queryNetworkQuality(getDevId(), timeout, trace, callback);
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void sendDeviceMessage(String msg, ErrorOnlyCallback callback) {
        client.getService().subscribeResource(getDevId(), msg, callback);
    }

    public void getDeviceInfo(String appid, ResultCallback<DeviceInfo> callback) {
        this.client.getService().subscribeResource(getDevId(), appid, callback);
    }
}
