package com.galdarix.uhome.control.cloud.api;

/**
 * <p>Title: DataListener</p> <br>
 * <p>Description: 数据监听器</p>.
 */
public interface DataListener {
    /**
     * 接收云数据回调.
     * 
     * @param handle 句柄
     * @param data 数据
     */
    void onDataReceived(String handle, byte[] data);
}
