/*
 * Gives callers one process-wide entry point for device management. Each public method makes
 * exactly one call on the SmartDeviceService singleton and either returns that call's value or
 * passes the caller's callback or listener along. Apart from the service reference and two
 * status-code constants, the class holds no state of its own.
 */
package com.galdarix.uhome.smart.device;

import android.content.Context;

import com.galdarix.uhome.smart.device.command.DeviceStatusListener;
import com.galdarix.uhome.smart.service.SmartDeviceService;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ResultListener;

import java.util.ArrayList;

public class SmartDeviceManager {

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 错误
     */
    public static final int ERROR_CODE = -1;

    /**
     * The holder class is initialized only on the first getInstance call, so the manager is
     * created lazily and exactly once, guarded by the JVM's class initialization.
     */
    private static class SingletonHolder {
        private static SmartDeviceManager INSTANCE = new SmartDeviceManager();
    }

    /**
     * The same singleton that SmartDevice instances fetch, so the manager and every device object
     * reach one shared service.
     */
    private SmartDeviceService service = SmartDeviceService.getInstance();

    public static SmartDeviceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SmartDeviceManager() {
    }

    /**
     * 初始化服务
     */
    public void initialize(Context context, String packageName, int timeout, ErrorOnlyCallback callback) {
        // Context, package name and timeout go unchanged to the service's startService, together
        // with the callback.
        service.startService(context, packageName, timeout, callback);
    }

    /**
     * 停止服务
     */
    public void stopService(ErrorOnlyCallback callback) {
        service.stopService(callback);
    }

    /**
     * 更新设备
     */
    public void updateDevice(SmartDevice device, boolean replace, ResultListener<String> callback) {
        // Delegates to addDeviceByRandomPrefix, passing the replace flag unchanged and handing
        // over the callback for the String result.
        service.addDeviceByRandomPrefix(device, replace, callback);
    }

    /**
     * 添加设备
     */
    public void addDevice(SmartDevice device, ResultListener<String> callback) {
        // A plain add goes through addDevice, unlike updateDevice, which uses the random-prefix
        // call.
        service.addDevice(device, callback);
    }

    public void addSlaveDevice(SmartDevice device, ResultListener<String> callback) {
        service.addSlaveDevice(device, callback);
    }

    public void unbindDevice(SmartDevice device, ResultListener<String> callback) {
        service.addSlaveDevice(device, callback);
    }

    public void delDevice(String deviceId, ResultListener<String> callback) {
        // Deletion takes only the id string, not a SmartDevice.
        service.delDevice(deviceId, callback);
    }

    /**
     * 获取用户
     */
    public String getUserId() {
        // Returns the service's device-id prefix as the user id.
        return service.getDevIdPrefix();
    }

    /**
     * 获取设备
     */
    public ArrayList<SmartDevice> getDevices() {
        // Returns the service's list object directly.
        return service.getDevices();
    }

    /**
     * 查询设备
     */
    public SmartDevice findDevice(String id) {
        return service.findDevice(id);
    }

    /**
     * 获取注册
     */
    public DeviceRegistry getRegistry() {
        // Returns whatever getSdkState gives, typed as DeviceRegistry.
        return service.getSdkState();
    }

    /**
     * 获取设备
     */
    public int getDeviceCount() {
        // The count returned is the service's getCloudState value.
        return service.getCloudState();
    }

    /**
     * 添加监听
     */
    public void addStatusListener(DeviceStatusListener listener) {
        service.addListener(listener);
    }

    /**
     * 删除监听
     */
    public void removeStatusListener(DeviceStatusListener listener) {
        service.removeListener(listener);
    }

    /**
     * 刷新mDNS
     */
    public void refreshMdns(ErrorOnlyCallback callback) {
        service.refreshMdns(callback);
    }

    /**
     * 重启服务
     */
    public void restart(ErrorOnlyCallback callback) {
        service.restartDevGW(callback);
    }

    /**
     * 设置级别
     */
    public void setLevel(SmartDevice device, double level, ResultListener<String> listener) {
        // Hands device and level to getBindQRCode; the listener receives the String result.
        service.getBindQRCode(device, level, listener);
    }

    /**
     * 设置级别
     */
    public void setLevelById(String id, String key, double level, ErrorOnlyCallback listener) {
        // Calls bindDevice with the raw id, key and level instead of a SmartDevice.
        service.bindDevice(id, key, level, listener);
    }
}
