/*
 * Holds one device's identity fields and forwards its upload calls to the shared
 * SmartDeviceService, each tagged with this device's stored id. Both constructors run the id
 * through setDevId, so a non-empty id is stored uppercased. The five upload methods are
 * pass-throughs that hand the caller's ErrorOnlyCallback straight to the service.
 */
package com.galdarix.uhome.smart.device;

import android.text.TextUtils;

import com.galdarix.uhome.smart.device.command.DeviceOperations;
import com.galdarix.uhome.smart.service.SmartDeviceService;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

import java.util.List;

public class SmartDevice {

    /**
     * Fetched from the service singleton when the object is created; every upload method below
     * goes through this reference.
     */
    private SmartDeviceService service = SmartDeviceService.getInstance();

    private String devId;
    private String uplusId;
    private String swVersion;
    private String hwVersion;
    private String swType;
    private String hwType;
    private String key;
    private boolean enabled;
    /**
     * Not set by either constructor, so it stays null until setOperations is called.
     */
    private DeviceOperations operations;

    private SmartDevice() {
    }

    /**
     * Leaves swType and hwType null; the seven-argument constructor is the one that sets them.
     */
    public SmartDevice(String devId, String uplusId, String swVersion, String hwVersion, String key) {
        this();
        setDevId(devId);
        this.uplusId = uplusId;
        this.swVersion = swVersion;
        this.hwVersion = hwVersion;
        this.key = key;
    }

    public SmartDevice(String devId, String uplusId, String swVersion, String hwVersion, String swType, String hwType, String key) {
        this();
        setDevId(devId);
        this.uplusId = uplusId;
        this.swVersion = swVersion;
        this.hwVersion = hwVersion;
        this.swType = swType;
        this.hwType = hwType;
        this.key = key;
    }

    /**
     * Sends the items via the service's reportStatus, keyed by devId as stored, which is
     * uppercased by setDevId.
     */
    public void addItems(List<DataPair> items, ErrorOnlyCallback callback) {
        service.reportStatus(devId, items, callback);
    }

    /**
     * Routes the items through the service's reportAlarm call, not reportStatus, keyed by devId.
     */
    public void removeItems(List<DataPair> items, ErrorOnlyCallback callback) {
        service.reportAlarm(devId, items, callback);
    }

    /**
     * Passes id and content to the service's reportBigData along with devId.
     */
    public void sendText(String id, String content, ErrorOnlyCallback callback) {
        service.reportBigData(devId, id, content, callback);
    }

    /**
     * The int code goes to the service's bindWindow call for this device.
     */
    public void sendCode(int code, ErrorOnlyCallback callback) {
        service.bindWindow(devId, code, callback);
    }

    /**
     * The byte array goes to the service's businessUp together with id and devId.
     */
    public void sendBytes(String id, byte[] content, ErrorOnlyCallback callback) {
        service.businessUp(devId, id, content, callback);
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        // Null and empty ids are stored unchanged; anything else is uppercased with the default
        // locale, so "a1b2c3d4e5f6" is stored as "A1B2C3D4E5F6".
        this.devId = (TextUtils.isEmpty(devId) ? devId : devId.toUpperCase());
    }

    public String getUplusId() {
        return uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public String getSwType() {
        return swType;
    }

    public void setSwType(String swType) {
        this.swType = swType;
    }

    public String getHwType() {
        return hwType;
    }

    public void setHwType(String hwType) {
        this.hwType = hwType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DeviceOperations getOperations() {
        return operations;
    }

    public void setOperations(DeviceOperations operations) {
        this.operations = operations;
    }

    @Override
    public String toString() {
        // Prints every identity field, key included, but not enabled or operations.
        return "SmartDevice{" +
                "mDevId='" + devId + '\'' +
                ", mUplusId='" + uplusId + '\'' +
                ", mSwVersion='" + swVersion + '\'' +
                ", mHwVersion='" + hwVersion + '\'' +
                ", mSwType='" + swType + '\'' +
                ", mHwType='" + hwType + '\'' +
                ", mKey='" + key + '\'' +
                '}';
    }


}
