/*
 * Represents a device reached over the local network: it passes its id, MAC, IP, ports, protocol
 * and security version to the shared LocalControlService singleton for connecting, disconnecting,
 * reads, writes, operations, bind-info and device-info requests and network-quality queries. The
 * public constructor registers the device with that service; sub-devices made by createSubDevice
 * are copies carrying only the id and uplusId. start() disconnects and then unregisters regardless
 * of outcome. Bind-info and device-info requests pick their port through checkComplexDevice, which
 * depends on protocol, security version and software type.
 */
package com.galdarix.uhome.control.local.device;

import android.content.Context;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.control.local.service.LocalControlService;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;

import java.util.ArrayList;

public class LocalDevice extends ControlDevice {
    /**
     * Shared singleton service; every LocalDevice instance uses the same one.
     */
    private LocalControlService controlService = LocalControlService.getInstance();

    public LocalDevice(Context context, String devId, String uplusId) {
        super(devId, uplusId);
        controlService.initialize(context);
        controlService.registerDevice(devId, this);
    }

    /**
     * Copies only the id and uplusId and skips initialize and registerDevice, so this constructor
     * itself registers nothing with the service.
     */
    private LocalDevice(LocalDevice mainDevice2) {
        super(mainDevice2.getDevId(), mainDevice2.getUplusId());
    }

    @Override
    public void start() {
        // Unregistering happens inside the disconnect callback on success and failure alike; a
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

    /**
     * Uses only mainDevice, not this instance: the copy becomes a sub-device through initSubDevice
     * with the given id.
     */
    public LocalDevice createSubDevice(LocalDevice mainDevice, int subDeviceId) {
        LocalDevice subDevice2 = new LocalDevice(mainDevice);
        subDevice2.initSubDevice(subDeviceId);
        return subDevice2;
    }

    @Override
    public void setOnline(boolean online, ErrorOnlyCallback callback) {
        // A sub-device returns without connecting and without calling the callback.
        if (isSubDevice()) {
            uSDKLogger.d("LocalDevice<%s>　subid:%d> device can not subscribe!", getDevId(), getSubDeviceInfo().getSubDeviceType());
            return;
        }

        uSDKLogger.d("LocalDevice<%s>-<%s>　connect ...", getDevId(), getUplusId());

        // online goes through as the reservation flag; MAC, IP, port and shared port all come from
        // the superclass.
        controlService.connectDeviceAsync(getDevId(), getMacAddress(), getUplusId(), getIp(),
                getPort(), getSharedPort(), getDevProtocol(), getSecurityVersion(), online, callback);
    }

    @Override
    public void connectDevice(ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalDevice<%s>　disConnect ...", getDevId());
        // Disconnects by id and MAC; start() relies on this before unregistering.
        controlService.disconnectDeviceAsync(getDevId(), getMacAddress(), callback);
    }

    @Override
    public BaseControlService getDeviceControl() {
        return controlService;
    }

    @Override
    public void sendCommand(String operation, int timeout, Trace trace,
                               ICallback<String> callback) {
        uSDKLogger.d("LocalDevice<%s>　readAttribute <%s>...", getDevId(), operation);
        // Reads and writes carry the current sub-device id list, while operations instead pass
        // their arguments through ensureSubDeviceList first.
        ArrayList<Integer> mList = getSubDeviceIds();
        controlService.sendAttrRead(getDevId(), getMacAddress(), operation, timeout, trace, mList, callback);
    }

    @Override
    public void sendMessage(String operation, String data, int timeout, Trace trace, ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalDevice<%s>　writeAttribute <%s> ", getDevId(), operation);
        ArrayList<Integer> mList = getSubDeviceIds();
        controlService.sendAttrWrite(getDevId(), getMacAddress(), operation, data, timeout, trace, mList, callback);
    }

    @Override
    public void sendData(String operation, ArrayList<DeviceArgument> parameters, int timeout, Trace trace, ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalDevice<%s> execDeviceOperation <%s> args <%s> ", getDevId(), operation, parameters);
        ensureSubDeviceList(parameters);
        controlService.sendDeviceOper(getDevId(), getMacAddress(), operation, parameters, timeout, trace, callback);
    }

    @Override
    public void sendDataWithTag(String operation, ArrayList<DeviceArgument> parameters, int timeout,
                                   Trace trace, String extra, ErrorOnlyCallback callback) {
        uSDKLogger.d("LocalDevice<%s> execDeviceOperation <%s> args <%s> ", getDevId(), operation, parameters);
        ensureSubDeviceList(parameters);
        controlService.sendDeviceOperWithName(getDevId(), getMacAddress(), operation, parameters, timeout, trace, extra, callback);
    }

    @Override
    public void fetchBindInfo(String runTime, boolean needApInfo, TraceNode trace, BindInfoCallback callback) {
        // The port argument is the one chosen by checkComplexDevice, which equals getPort() only
        // for standard-protocol devices.
        controlService.sendAttrRequest(getDevId(), getIp(), checkComplexDevice(),
                runTime, getSecurityVersion(), getDevProtocol(), needApInfo,
                trace, callback);
    }

    @Override
    public void fetchDeviceInfo(String ip, int port, ErrorOnlyCallback callback) {
        // Sends the device's IP with the port chosen by checkComplexDevice (through getPort2),
        // followed by the ip and port given by the caller.
        controlService.sendDeviceCommand(getDevId(), getIp(), getPort2(), ip, port, getSecurityVersion(), callback);
    }

    @Override
    public void fetchTraceInfo(int timeout, Trace trace, ICallback<NetworkQualityInfo> callback) {
        controlService.queryNetworkQuality(getDevId(), timeout, trace, callback);
    }

    private int checkComplexDevice() {
        // 标准协议设备直接使用设备端口，其他设备按安全版本和软件类型选择端口
        if (DeviceProtocol.DEV_PROT_STD == getDevProtocol()) {
            return getPort();
        }

        if (getSecurityVersion() == 0) {
            return 56800;
        }

        if (getSoftwareType().startsWith("UHOME_OVERSEAS_")) {
            return 56797;
        }
        return 56800;
    }

    /**
     * Same result as checkComplexDevice.
     */
    private int getPort2() {
        return checkComplexDevice();
    }

    @Override
    public String toString() {
        return "LocalDevice{" +
                super.toString() +
                "mIp=" + getIp() +
                ", mPort=" + getPort() +
                ", mControlService=" + controlService +
                "}";
    }

}
