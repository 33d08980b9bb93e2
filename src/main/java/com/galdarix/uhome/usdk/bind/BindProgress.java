/*
 * Lists the three bind stages in order: connecting, sending config and binding. Each carries a
 * fixed Chinese description that getStateDescription returns for progress callbacks.
 */
package com.galdarix.uhome.usdk.bind;

/**
 * 绑定进度指示。
 */
public enum BindProgress {
    /**
     * 连接设备
     */
    CONNECT_DEVICE("连接设备"),
    /**
     * 发送WIFI配置信息
     */
    SEND_CONFIG_INFO("发送配置信息"),
    /**
     * 绑定设备
     */
    BIND_DEVICE("绑定设备");


    /** 当前状态的描述 */
    private String mStateDescription;

    BindProgress(String stateDescription) {
        mStateDescription = stateDescription;
    }

    /**
     * 当前配网状态描述。
     *
     * @return 当前配网状态描述
     */
    public String getStateDescription() {
        return mStateDescription;
    }

}
