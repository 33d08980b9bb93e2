/*
 * Represents one device controlled through the shared NoumenonControlService singleton and turns
 * each ControlDevice call into a call on that service, passing its own device id where one is
 * needed. The public constructor initializes the service and registers the device under its id, so
 * the service can find it when connection replies arrive. setOnline sends the connect request for
 * a top-level device, while connectDevice and start send the disconnect request, and start then
 * removes the device from the service.
 */
package com.galdarix.uhome.control.noumenon.device;

import android.content.Context;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.control.noumenon.servicve.NoumenonControlService;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;

import java.util.ArrayList;

public class NoumenonDevice extends ControlDevice {

    /**
     * Every instance shares this one service, so the registry of devices by id lives there rather
     * than in the device.
     */
    private NoumenonControlService controlService = NoumenonControlService.getInstance();

    public NoumenonDevice(Context context, String devId, String uplusId) {
        super(devId, uplusId);
        controlService.initialize(context);
        // Registration follows initialize, so the service is set up before getDevice(devId) can
        // return this device.
        controlService.registerDevice(devId, this);
    }

    /**
     * Copies only the parent's device id and uplus id; it neither initializes the service nor
     * registers, so this code never adds a sub device to the service's registry.
     */
    private NoumenonDevice(NoumenonDevice controlDevice) {
        super(controlDevice.getDevId(), controlDevice.getUplusId());
    }

    @Override
    public void start() {
        // disconnect first, then drop the device from the service either way
        connectDevice(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst err) {
                // A failed disconnect is only logged with its numeric error id; it does not stop
                // the unregister below.
                if (err != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.e("destroy device<id=%s> first call disConnect, but disConnect fail<err id=%d>!!", NoumenonDevice.this.getDevId(), err.getErrorId());
                }

                // Runs only after the disconnect reply or an early error comes back, so the device
                // stays registered while the request is in flight and the service's response
                // handler can still find it by id.
                controlService.unregisterDevice(getDevId());
            }
        });
    }

    /**
     * The argument, not this, is the device whose ids are copied; initSubDevice then tags the copy
     * with subDeviceId.
     */
    public NoumenonDevice createSubDevice(NoumenonDevice controlDevice, int subDeviceId) {
        NoumenonDevice subDevice = new NoumenonDevice(controlDevice);
        subDevice.initSubDevice(subDeviceId);
        return subDevice;
    }

    @Override
    public void setOnline(boolean post, ErrorOnlyCallback callback) {
        // Sub devices never open their own connection, and this path returns without calling
        // callback, so a caller waiting on it gets no reply.
        if (isSubDevice()) {
            uSDKLogger.d("NoumenonDevice<%s>　sub<id:%d> device can not subscribe!", this.getDevId(), this.getSubDeviceInfo().getSubDeviceType());
            return;
        }

        uSDKLogger.d("NoumenonDevice<%s>　connect ...", this.getDevId());

        // The service fails this only when the id is not registered; post is stored as the
        // device's pending flag when it is not yet reserved.
        controlService.connectDevice(getDevId(), post, callback);
    }

    @Override
    public void connectDevice(ErrorOnlyCallback callback) {
        uSDKLogger.d("NoumenonDevice<%s>　disConnect ...", this.getDevId());
        // Sends the type 1 (disconnect) request; start goes through this path before
        // unregistering.
        controlService.disConnectDevice(getDevId(), callback);
    }

    @Override
    public BaseControlService getDeviceControl() {
        return controlService;
    }

    @Override
    public void sendCommand(String attrName, int subDeviceId, Trace trace, ICallback<String> listener) {
        uSDKLogger.d("NoumenonDevice<%s>　readAttribute <%s>", this.getDevId(), attrName);

        // The list from getSubDeviceIds travels with the request, and the service replaces the
        // empty icode key with its own empty values.
        ArrayList<Integer> subDeviceIds = getSubDeviceIds();
        controlService.sendAttrRead(getDevId(), "", attrName, subDeviceId, trace, subDeviceIds, listener);
    }

    @Override
    public void sendMessage(String attrName, String value, int subDeviceId, Trace trace, ErrorOnlyCallback listener) {
        uSDKLogger.d("NoumenonDevice<%s>　writeAttribute <%s>", this.getDevId(), attrName);

        // Same route as sendCommand, but as a write of value, with the result arriving only as an
        // error code on listener.
        ArrayList<Integer> subDeviceIds = getSubDeviceIds();
        controlService.sendAttrWrite(getDevId(), "", attrName, value, subDeviceId, trace, subDeviceIds, listener);
    }

    @Override
    public void sendData(String command, ArrayList<com.galdarix.uhome.control.base.device.DeviceArgument> operationParameters, int subDeviceId, Trace trace, ErrorOnlyCallback listener) {
        uSDKLogger.d("NoumenonDevice<%s> execDeviceOperation <%s> args <%s>", this.getDevId(), command, operationParameters);

        // Runs before the hand-off, so the service receives operationParameters as
        // ensureSubDeviceList leaves them.
        ensureSubDeviceList(operationParameters);

        controlService.sendDeviceOper(getDevId(), "", command, operationParameters, subDeviceId, trace, listener);
    }

    @Override
    public void sendDataWithTag(String command, ArrayList<com.galdarix.uhome.control.base.device.DeviceArgument> operationParameters, int subDeviceId, Trace trace, String data, ErrorOnlyCallback listener) {
        uSDKLogger.d("NoumenonDevice<%s> execDeviceOperation <%s> args <%s>", this.getDevId(), command, operationParameters);
        ensureSubDeviceList(operationParameters);

        // Differs from sendData only in passing data to the service as the operation name.
        controlService.sendDeviceOperWithName(getDevId(), "", command, operationParameters, subDeviceId, trace, data, listener);
    }


    @Override
    public void fetchBindInfo(String code, boolean bindNoumenon, TraceNode traceNode, BindInfoCallback bindInfoCallback) {
        // code is not forwarded, and the service ignores bindNoumenon and traceNode as well,
        // answering every such request with ERR_USDK_NOT_SUPPORT on a worker thread.
        controlService.sendAttrRequest(getDevId(), null, 0, null, 0, null, bindNoumenon, traceNode, bindInfoCallback);
    }

    @Override
    public void fetchDeviceInfo(String deviceId, int lan, ErrorOnlyCallback callback) {
        // deviceId and lan are ignored: the reply is always ERR_USDK_DEVICE_NOT_LOCAL, delivered
        // asynchronously.
        controlService.replyDeviceNotLocal(callback);
    }

    @Override
    public void fetchTraceInfo(int subDeviceId, Trace trace, ICallback<NetworkQualityInfo> listener) {
        controlService.queryNetworkQuality(getDevId(), subDeviceId, trace, listener);
    }

    @Override
    public String toString() {
        return "NoumenonDevice{" +
                super.toString() +
                "mControlService=" + controlService +
                '}';
    }
}
