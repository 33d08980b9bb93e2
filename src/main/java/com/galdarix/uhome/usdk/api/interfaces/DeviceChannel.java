package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.DeviceEntry;
import com.galdarix.uhome.usdk.api.SmartOpResponse;
import com.galdarix.uhome.usdk.api.SmartResponse;
import com.galdarix.uhome.usdk.api.StatusResult;

import java.util.List;

/**
 * Device transport contract; commands, status queries and device queries return results
 * synchronously, while setMode, sendData and setConfig return nothing.
 */
public interface DeviceChannel {

    /**
     * <p>执行具体指令</p>
     * @param op 指令
     * @param type 类型
     * @param did 设备的ID
     * @param params 指令参数
     * @return 执行结果
     */
    SmartOpResponse sendCommand(String op, int type, String did,
                                       List<DeviceEntry> params);

    /**
     * <p>状态查询</p>
     * @param op 指令
     * @param type 类型
     * @param did 设备的ID
     * @return 结果
     */
    StatusResult queryStatus(String op, int type, String did);

    /**
     * <p>查询设备</p>
     * @param op 指令
     * @param type 类型
     * @param did 设备的ID
     * @param config 配置信息
     * @return 结果
     */
    SmartResponse queryDevice(String op, int type, String did, String config);

    /**
     * <p>设置模式</p>
     * @param not 开关
     * @param type 类型
     * @param did 设备的ID
     */
    void setMode(String not, int type, int did);

    /**
     * <h2>非标准指令通道</h2>
     */
    void sendData(String op, String did, byte[] data);

    /**
     * <h2>特殊配置</h2>
     * @param did 设备ID
     * @param type 配置类型
     * @param value 配置值
     */
    void setConfig(String did, int type, int value);
}
