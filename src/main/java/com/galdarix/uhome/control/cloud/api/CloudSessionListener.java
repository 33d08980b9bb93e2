package com.galdarix.uhome.control.cloud.api;

/**
 * <p>
 * Title: CloudSessionListener
 * </p>
 * <p>
 * Description:uSDK Cloud的session监听方法集合
 * </p>.
 */

public interface CloudSessionListener {

    /**
     * 连接云完成回调.
     * 
     * @param connectState
     *            连接状态
     * @param errId
     *            错误id
     */
    void onConnectStateChanged(ConnectState connectState, int errId);

    /**
     * 上线回调.
     * 
     * @param devId
     *            设备id
     */
    void onBusinessMessage(String devId);

    /**
     * 设备上下线回调.
     *
     * @param devId
     *            设备id
     * @param online
     *            是否在线
     * @param uplusId
     *            用户账号
     */
    void onDeviceStatus(String devId, int online, String uplusId);

    /**
     * 绑定设备回调.
     *
     * @param token
     *            token
     * @param devId
     *            设备id
     * @param typeId
     *            设备类型id
     */
    void onDeviceBound(String token, String devId, String typeId);

    /**
     * uSDKCloudSession不可用回调.
     * 
     * @param token 句柄
     */
    void onInvalidToken(String token);


    /**
     * 解绑设备
     * @param token token
     * @param devId devid
     */
    void onDeviceUnbound(String token, String devId);
}
