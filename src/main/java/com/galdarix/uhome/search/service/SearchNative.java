package com.galdarix.uhome.search.service;

import com.galdarix.uhome.usdk.base.service.BaseNative;

/**
 * 查找体的Native接口
 */
public class SearchNative extends BaseNative
{
    /**
     * Wifi模块
     */
    public static final int SEARCH_WIFI_MODULE = 1;

    /**
     * BLE模块
     */
    public static final int SEARCH_BLE_MODULE = 2;

    /**
     * 全部模块
     */
    public static final int SEARCH_ALL_MODULE = 3;

    /**
     * 句柄
     */
    private long handle;

    /**
     * 开始查找设备
     * @param module 模块
     * @return 结果码
     */
    public native int searchStart(int module);

    /**
     * 停止查找设备
     * @param module 模块
     * @return 结果码
     */
    public native int searchStop(int module);

    /**
     * 网络变化
     * @param json 变化信息
     * @return 结果码
     */
    public native int searchNetworkChange(String json);

    /**
     * 注册ack接收器
     * @return 结果码
     */
    public native int smlkOpenAck();

    /**
     * 注销ack接收器
     * @return 结果码
     */
    public native int smlkCloseAck();
}
