package com.galdarix.uhome.usdk.bind;

import com.galdarix.library.common.logger.uSDKLogger;

/**
 * 设备绑定回调。
 * BindCallbackAdapter是对BindCallback的封装，
 * 只需要重写自己关心的方法就可以了。
 * 本类提供的方法只调用了日志。
 *
 * @param <R> 设备信息
 * @see IBindCallback
 */
public abstract class BindCallbackAdapter<R> implements IBindCallback<R> {

    /**
     * 保留提示网络切换信息。
     */
    @Override
    public void switchNetworkNotify() {
        // Default for tasks that never ask to switch networks; it only logs.
        uSDKLogger.d(new RuntimeException("not switchNetworkNotify").toString());
    }

    /**
     * 保留通知绑定过程中的状态。
     *
     * @param bindState 绑定状态
     * @param desc      绑定信息
     * @param bindInfo  绑定设备信息
     */
    @Override
    public void notifyProgress(BindProgress bindState, String desc, String bindInfo) {
        // Default when the caller does not care about progress; the event is logged and dropped.
        uSDKLogger.d(new RuntimeException("not notifyProgress").toString());
    }
}
