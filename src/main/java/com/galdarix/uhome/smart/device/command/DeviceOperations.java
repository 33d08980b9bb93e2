package com.galdarix.uhome.smart.device.command;

import com.galdarix.uhome.smart.device.DataPair;
import com.galdarix.uhome.smart.device.DeviceResult;
import com.galdarix.uhome.smart.device.DeviceStatus;
import com.galdarix.uhome.smart.device.WriteResponse;

import java.util.List;

/**
 * Operations a device implementation must support. Every method receives the target device id and
 * a command id.
 */
public interface DeviceOperations {

    /**
     * 查询设备
     *
     * @param devId
     * @param cmdId
     * @param operate
     * @param items
     * @return
     */
    DeviceResult queryDevices(String devId, int cmdId, String operate, List<DataPair> items);

    /**
     * 设置设备
     *
     * @param devId
     * @param cmdId
     * @param value
     */
    void setDeviceValue(String devId, int cmdId, int value);


    /**
     * 获取设备信息
     *
     * @param devId
     * @param cmdId
     * @param sysName
     * @param cmdValue
     * @return
     */
    WriteResponse getDeviceInfo(String devId, int cmdId, String sysName, String cmdValue);

    /**
     * 获取设备状态
     *
     * @param devId
     * @param cmdId
     * @param name
     * @return
     */
    DeviceStatus getDeviceStatus(String devId, int cmdId, String name);

    /**
     * 发送命令
     *
     * @param deviceId
     * @param cmdId
     * @param commandId
     */
    void sendCommand(String deviceId, int cmdId, int commandId);

    /**
     * 发送信息
     *
     * @param deviceId
     * @param content
     * @param data
     */
    void sendBytes(String deviceId, String content, byte[] data);

}
