package com.galdarix.uhome.control.cloud.event;

/**
 * <p>Title: CloudEventListener</p> <br/>
 * <p>Description: 统一事件监听器</p>
 */
public interface CloudEventListener {

    /**
     * 资源连接事件.
     * 
     * @param handle 句柄
     * @param event 事件状态
     */
    void onResourceEvent(long handle, int event);

    /**
     * 资源连接状态.
     * 
     * @param handle 句柄
     * @param transId 资源
     * @param retId 状态
     */
    void onResourceConnectState(long handle, String transId, int retId);

    /**
     * 底层收到资源数据.
     * 
     * @param handle 句柄
     * @param resName 资源
     * @param msg 消息
     */
    void onResourceData(long handle, String resName, String msg);

    /**
     * 业务消息通知.
     * 
     * @param info 消息
     */
    void onBusinessMessage(String info);

    /**
     * 设备添加.
     * 
     * @param deviceId 设备id
     * @param online 上下线
     * @param uplusId 用户账号
     */
    void onDeviceAdded(String deviceId, int online, String uplusId);

    /**
     * 服务器状态变化通知.
     * 
     * @param state 状态
     * @param errId 错误id
     */
    void onCloudStateChanged(String state, int errId);

    /**
     * 解绑回调.
     *
     * @param token token
     * @param devId 设备id
     */
    void onDeviceUnbound(String token, String devId);


    /**
     * 绑定设备通知.
     *
     * @param token token
     * @param deviceId 设备id
     * @param oemId  oemid
     */
    void onDeviceBound(String token, String deviceId, String oemId);

    /**
     * TraceCb回调.
     *
     * @param transId 事务id
     * @param bid   bid
     * @param bname 名字
     * @param sysName 系统名称
     * @param result 结果
     */
    void onTraceCallback(final String transId, final String bid,
                         final String bname, final String sysName, final int result);

    /**
     * token失效.
     * @param token token
     */
    void onInvalidToken(String token);
}
