package com.galdarix.uhome.smart.service;

import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

/**
 * 设备管理
 */
public class SmartDeviceService implements NativeSender {


    /**
     * Created once per singleton; its package receiver is the shared MessageDispatcher.
     */
    private SmartDeviceNative nativeDevice;

    private SmartDeviceService() {
        this.nativeDevice = new SmartDeviceNative();
        // Must be set before native calls so incoming packages have a receiver.
        this.nativeDevice.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    private static class InstanceHolder {
        private static SmartDeviceService INSTANCE = new SmartDeviceService();
    }

    public static SmartDeviceService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The parameters are passed in the native init slots named version and port, so userId lands
     * in version and deviceCount in port.
     */
    public int init(String userId, int deviceCount, String ip, String devType) {
        return this.nativeDevice.init(userId, deviceCount, ip, devType);
    }

    public int release() {
        return this.nativeDevice.release();
    }

    /**
     * Always returns 0 without sending anything.
     */
    @Override
    public int sendNative(BasicReq basicReq) {

        return 0;
    }

    /**
     * Forwards a callback string to the native layer through the inherited BaseNative method.
     */
    public void callback(String json) {
        this.nativeDevice.callback(json);
    }

    public String addDevice(String devId, String uplusId, String firmVer, String hardVer, String microType, String microId, String name) {

        return this.nativeDevice.addDevice(devId, uplusId, firmVer, hardVer, microType, microId, name);
    }

    public String addSlaveDevice(String devId, String uplusId, String firmVer, String hardVer, String microType, String microId, String name) {
        return this.nativeDevice.addSlaveDevice(devId, uplusId, firmVer, hardVer, microType, microId, name);
    }

    public String addDeviceByRandomPrefix(String devId, String uplusId, String firmVer, String hardVer, String microType, boolean supportL5Service) {
        return this.nativeDevice.addDeviceByRandomPrefix(devId, uplusId, firmVer, hardVer, microType, supportL5Service);
    }

    public int delDevice(String devId) {
        return this.nativeDevice.delDevice(devId);
    }

    public int reportStatus(String devId, String status) {

        return this.nativeDevice.reportStatus(devId, status);
    }

    public int reportAlarm(String devId, String alarm) {

        return this.nativeDevice.reportAlarm(devId, alarm);
    }

    public int reportBigData(String dev, String value, String timeStamp, int interval) {
        return this.nativeDevice.reportBigData(dev, value, timeStamp, interval);
    }

    public int readRsp(String devId, int sn, String key, int errNo) {
        return this.nativeDevice.readRsp(devId, sn, key, errNo);
    }

    public int writeRsp(String devId, int sn, int errNo) {
        return this.nativeDevice.writeRsp(devId, sn, errNo);
    }

    public int opRsp(String devId, int sn, String data, int errNo) {
        return this.nativeDevice.opRsp(devId, sn, data, errNo);
    }

    public int bindWindow(String devId, String token) {
        return this.nativeDevice.bindWindow(devId, token);
    }

    public int businessUp(String devId, String sign, byte[] bytes, int sn) {
        return this.nativeDevice.businessUp(devId, sign, bytes, sn);
    }

    public int refreshMdns() {
        return this.nativeDevice.refreshMdns();
    }

    public int restartDevGW() {
        return this.nativeDevice.restartDevGW();
    }

    public String getBindQRCode(String ssid, String itemSense) {
        return this.nativeDevice.getBindQRCode(ssid, itemSense);
    }

    /**
     * Duration is truncated toward zero, so 2.9 becomes 2, and values beyond int range clamp to
     * the int limits.
     */
    public int bindDevice(String mac, String ssid, String bindCode, double duration, int detectInterval) {
        return this.nativeDevice.bindDevice(mac, ssid, bindCode, (int) duration, detectInterval);
    }
}
