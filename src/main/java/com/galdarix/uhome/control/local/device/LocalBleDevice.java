/*
 * Represents a Bluetooth device controlled locally, sending its connect, disconnect, read, write
 * and operation calls, with its Bluetooth id, to the shared LocalBleControlService singleton. The
 * constructor registers it with that service under devId, which the service's connect and
 * disconnect paths look up. start() runs a disconnect and then unregisters the device on success
 * or failure.
 */
package com.galdarix.uhome.control.local.device;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.control.local.service.LocalBleControlService;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceManager;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.ArrayList;

public class LocalBleDevice extends ControlDevice {

    /**
     * Passed as the mac argument of every service call; the superclass also receives it as its
     * first constructor argument.
     */
    private String bleDevId;
    private LocalBleControlService controlService;


    /**
     * The service is initialized before registerDevice; initialize only does work while the
     * service has no appContext, so later devices reuse the first setup.
     */
    public LocalBleDevice(String devId, String bleDevId, String uplusId) {
        super(bleDevId, uplusId);
        init(devId);
        this.bleDevId = bleDevId;
        controlService = LocalBleControlService.isAppConfigured();
        controlService.initialize(ContextProvider.getInstance().getContext());
        controlService.registerDevice(devId,this);
    }

    @Override
    public String getUplusId() {
        // The uplusId is read from the global DeviceManager by device id on each call; a missing
        // device or a null uplusId gives an empty string, so this never returns null.
        DeviceInfo device = DeviceManager.getInstance().getDevice(getDevId());
        if (null == device) {
            return "";
        }
        String uplusId = device.getUplusId();
        if (null == uplusId) {
            return "";
        }
        return uplusId;
    }

    @Override
    public void start() {
        // Unregistering sits inside the disconnect callback and runs whatever the result; a
        // failure code is only logged.
        connectDevice(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                if (errorConst != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.i("destroy device<id=%s> first call disConnect, but" +
                            " disConnect fail<err id=%d>!!", getDevId(), errorConst.getErrorId());
                }
                controlService.unregisterDevice(getDevId());
            }
        });
    }

    @Override
    public DeviceProtocol getDevProtocol() {
        return super.getDevProtocol();
    }

    @Override
    public void setOnline(boolean online, ErrorOnlyCallback callback) {
        // Sub-devices return here without connecting and without calling the callback.
        if (isSubDevice()) {
            uSDKLogger.d("LocalBLEDevice<%s>　subid:%d> device can not subscribe!", getDevId(), getSubDeviceInfo().getSubDeviceType());
            return;
        }

        uSDKLogger.d("LocalBLEDevice<%s>　connect ...", getDevId());

        String uplusId = getUplusId();

        // online becomes the service's isReserve flag; the attempt runs later on the dispatcher
        // thread and answers through callback.
        controlService.connectDevice(getDevId(), bleDevId, uplusId, getDevProtocol(), getSecurityVersion(), online, callback);
    }

    @Override
    public void connectDevice(ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalBLEDevice<%s>　disConnect ...", getDevId());
        // Performs a disconnect by id and Bluetooth id; start() relies on it before unregistering.
        controlService.disconnectDevice(getDevId(), bleDevId, callback);
    }

    @Override
    public BaseControlService getDeviceControl() {
        return controlService;
    }

    @Override
    public void sendCommand(String operation, int timeout, Trace trace,
                               ICallback<String> callback) {
        uSDKLogger.d("LocalBLEDevice<%s>　readAttribute <%s>...", getDevId(), operation);
        // Reads and writes carry the current sub-device id list, whereas operations pass their
        // arguments through ensureSubDeviceList first.
        ArrayList<Integer> mList = getSubDeviceIds();
        controlService.sendAttrRead(getDevId(), bleDevId, operation, timeout, trace, mList, callback);
    }

    @Override
    public void sendMessage(String operation, String data, int timeout, Trace trace, ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalBLEDevice<%s>　writeAttribute <%s> ", getDevId(), operation);
        ArrayList<Integer> mList = getSubDeviceIds();
        controlService.sendAttrWrite(getDevId(), bleDevId, operation, data, timeout, trace, mList, callback);
    }

    @Override
    public void sendData(String operation, ArrayList<DeviceArgument> parameters, int timeout, Trace trace, ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalBLEDevice<%s> execDeviceOperation <%s> args <%s> ", getDevId(), operation, parameters);
        ensureSubDeviceList(parameters);
        controlService.sendDeviceOper(getDevId(), bleDevId, operation, parameters, timeout, trace, callback);
    }

    @Override
    public void sendDataWithTag(String operation, ArrayList<DeviceArgument> parameters, int timeout,
                                   Trace trace, String extra, ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalBLEDevice<%s> execDeviceOperation <%s> args <%s> ", getDevId(), operation, parameters);
        ensureSubDeviceList(parameters);
        // Same as sendData except that extra goes to the service as the operation description.
        controlService.sendDeviceOperWithName(getDevId(), bleDevId, operation, parameters, timeout, trace, extra, callback);
    }

    @Override
    public synchronized ChannelHealth createChannel(int id) {
        // Release always reports RET_USDK_OK after the superclass release runs, discarding that
        // call's own result.
        return new ChannelHealth(id) {
            @Override
            public uSDKError release() {
                super.release();
                return ErrorConst.RET_USDK_OK.toError();
            }
        };
    }


    @Override
    public String toString() {
        return "LocalBLEDevice{" +
                super.toString() +
                ", mBleDevId=" + bleDevId +
                ", mDevProtocolType=" + getDevProtocol() +
                "}";
    }
}
