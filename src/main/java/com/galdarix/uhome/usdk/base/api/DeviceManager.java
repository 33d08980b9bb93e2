/*
 * Keeps one shared DeviceInfo per device id in a process-wide singleton, and a reference count
 * decides when an entry is dropped. getDevice and retainDevice both create the entry through
 * obtainDevice on first use, but only retainDevice counts a reference. releaseDevice decrements
 * the count and, once no references remain, removes the entry and clears its listeners. Each
 * retainDevice should therefore be paired with one releaseDevice. A later lookup of a removed id
 * builds a new object.
 */
package com.galdarix.uhome.usdk.base.api;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备信息管理，按引用计数保存设备
 */
public class DeviceManager {

    private DeviceManager() {
    }

    /**
     * The instance is created when getInstance first touches the holder, and class initialization
     * makes that happen once.
     */
    private static class InstanceHolder {
        private static DeviceManager instance = new DeviceManager();
    }

    public static DeviceManager getInstance() {
        return InstanceHolder.instance;
    }

    private ConcurrentHashMap<String, ReferencedDeviceInfo> devices = new ConcurrentHashMap<>();

    public DeviceInfo getDevice(String devId) {

        if (TextUtils.isEmpty(devId)) {
            uSDKLogger.e("try to get device with empty device id=%s", devId);
            return null;
        }

        return obtainDevice(devId, false);
    }

    /**
     * Shares the manager's lock with releaseDevice, so lookup-and-create cannot interleave with a
     * removal of the same id. A new entry gets only devId set, and refCount stays 0 unless refer
     * is true.
     */
    private synchronized DeviceInfo obtainDevice(String devId, boolean refer) {

        if (TextUtils.isEmpty(devId)) {
            uSDKLogger.e("try to newOrRetainDevice device with empty device id=%s", devId);
            return null;
        }

        ReferencedDeviceInfo deviceInfo = devices.get(devId);
        if (deviceInfo == null) {
            deviceInfo = new ReferencedDeviceInfo();
            deviceInfo.setDevId(devId);
            devices.put(devId, deviceInfo);
        }

        if(refer){
            deviceInfo.addRef();
        }

        return deviceInfo;
    }

    public DeviceInfo retainDevice(String devId) {

        if (TextUtils.isEmpty(devId)) {
            uSDKLogger.e("try to retain device with empty device id=%s", devId);
            return null;
        }

        DeviceInfo deviceInfo = obtainDevice(devId, true);
        if(deviceInfo == null){
            uSDKLogger.e("try to retain a device but fail!! deviceId=%s%s", devId, getCallerTrace());
        }

        if (deviceInfo instanceof ReferencedDeviceInfo) {
            uSDKLogger.d("map size : %d retain device id : %s reference : %d%s", devices.size(),
                devId, ((ReferencedDeviceInfo) deviceInfo).refCount, getCallerTrace());
        }

        return deviceInfo;
    }

    /**
     * For example, retaining twice and then releasing once leaves refCount at 1 and keeps the
     * entry. A second release brings it to 0, removes the entry and clears its notifier. An entry
     * made only by getDevice has count 0, so one release takes it to -1 and removes it. An unknown
     * id is logged and still returns true; only an empty id returns false.
     */
    public synchronized boolean releaseDevice(String devId) {

        if (TextUtils.isEmpty(devId)) {
            uSDKLogger.e("try to release device with empty device id=%s", devId);
            return false;
        }

        ReferencedDeviceInfo deviceInfo = devices.get(devId);
        if (deviceInfo == null) {
            uSDKLogger.e("try to release a non existent device info deviceId=%s%s", devId, getCallerTrace());
            return true;
        }

        deviceInfo.removeRef();

        if (!deviceInfo.hasRefs()) {
            deviceInfo = devices.remove(devId);
            deviceInfo.notifier.clearListeners();
        }

        // After a removal this logs the removed object's count, such as 0.
        uSDKLogger.d("map size : %d release device id : %s reference : %d%s", devices.size(),
                devId, deviceInfo.refCount, getCallerTrace());

        return true;
    }

    /**
     * Frame 0 is this method and frame 1 is the DeviceManager method that called it, so frames 2
     * to 4 are the outside callers, each written as [file-line]. A stack with fewer than five
     * frames gives an empty string.
     */
    private String getCallerTrace() {
        StringBuilder stringBuilder = new StringBuilder();

        StackTraceElement[] traces = new Throwable().getStackTrace();
        if (traces == null || traces.length < 5) {
            return "";
        }

        final int MAX_TRACE_COUNT = 3;
        for (int i = 2; i < 2 + MAX_TRACE_COUNT; i++) {

            if (i >= traces.length) {
                break;
            }

            stringBuilder.append(String.format("[%s-%s]",
                    traces[i].getFileName(), traces[i].getLineNumber()));
        }

        return stringBuilder.toString();
    }

    /**
     * The entry type DeviceManager stores; its count is read by releaseDevice and by the debug
     * logs.
     */
    public class ReferencedDeviceInfo extends DeviceInfo {
        protected int refCount = 0;

        protected ReferencedDeviceInfo(){}

        protected synchronized void addRef(){
            ++refCount;
        }

        protected synchronized void removeRef(){
            --refCount;

        }

        protected synchronized boolean hasRefs(){
            return refCount > 0;
        }
    }
}
