/*
 * Exposes four ways to bind a device through one lazily created instance: BLE, soft AP, SmartLink
 * and QR code. Each method wraps the caller's result callback in an internal IBindCallback and
 * gives it to a new binder or task created for that call, which runs the bind. Success and failure
 * pass through CallbackUtils. Progress and network-switch notices go straight to the caller's
 * callback when it is not null; otherwise they are logged or dropped.
 */
package com.galdarix.uhome.usdk.bind;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.base.annotation.Exposed;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;
import com.galdarix.uhome.usdk.scanner.ConfigurableDevice;

/**
 * 提供设备绑定的接口。
 */
@Exposed
public class Binding {

    /**
     * 初始化Binding对象
     */
    private Binding() {
    }

    /**
     * 单例模式。
     */
    private static class SingletonHolder {
        private static Binding INSTANCE = new Binding();
    }

    /**
     * 获取Binding单例对象。
     *
     * @return Binding单例对象
     */
    @Exposed
    public static Binding getSingleInstance() {
        return Binding.SingletonHolder.INSTANCE;
    }

    /**
     * 蓝牙配网。
     *
     * @param configurableDevice 可配对模组设备
     * @param bleBindInfo        蓝牙配网信息
     * @param resultCallback     配网回调
     */
    @Exposed
    public void bindDeviceByBLE(
            final ConfigurableDevice configurableDevice,
            final BLEBindInfo bleBindInfo,
            final IBindResultCallback<uSDKDevice> resultCallback) {
        // The adapter keeps its logging default for switchNetworkNotify, since the BLE result
        // callback type has no such method to forward to.
        final BindCallbackAdapter<uSDKDevice> bindCallback = new BindCallbackAdapter<uSDKDevice>() {

            @Override
            public void onSuccess(uSDKDevice data) {
                notifyDevice(data);
            }

            @Override
            public void notifyProgress(BindProgress state, String description, String description2) {
                // Progress is forwarded only when the caller gave a callback; a null one is logged
                // instead of being called.
                if (resultCallback != null) {
                    resultCallback.notifyProgress(state, description, description2);
                } else {
                    uSDKLogger.d("callback is null");
                }
            }

            public void notifyDevice(uSDKDevice device) {
                CallbackUtils.successCallback(resultCallback, device);
            }

            @Override
            public void onFailure(uSDKError error) {
                CallbackUtils.failureCallback(resultCallback, error);
            }
        };

        // The device is attached to the bind info here because BleBindTask reads it from
        // bleBindInfo rather than from a parameter. A null bleBindInfo is still passed on to the
        // task.
        if (null != bleBindInfo) {
            bleBindInfo.setConfigurableDevice(configurableDevice);
        }

        // A fresh BleBindTask is created for every call and given the wrapped callback.
        new BleBindTask(bleBindInfo).bind(bindCallback);
    }

    /**
     * 热点绑定。
     *
     * @param softApBindInfo 热点配网信息
     * @param resultCallback 配网回调
     */
    @Exposed
    public void bindDeviceBySoftAp(SoftApBindInfo softApBindInfo, final ISoftApResultCallback<uSDKDevice> resultCallback) {
        SoftApBinder allInOneBinder = new SoftApBinder(softApBindInfo);
        // A full IBindCallback is written out here instead of the adapter, because the soft AP
        // caller also needs switchNetworkNotify forwarded.
        IBindCallback<uSDKDevice> bindCallback = new IBindCallback<uSDKDevice>() {
            @Override
            public void onSuccess(uSDKDevice data) {
                notifyDevice(data);
            }

            public void notifyDevice(uSDKDevice device) {
                CallbackUtils.successCallback(resultCallback, device);
            }

            @Override
            public void switchNetworkNotify() {
                if (resultCallback != null) {
                    resultCallback.switchNetworkNotify();
                } else {
                    uSDKLogger.d("callback is null");
                }
            }

            @Override
            public void notifyProgress(BindProgress state, String description, String description2) {
                if (resultCallback != null) {
                    resultCallback.notifyProgress(state, description, description2);
                } else {
                    uSDKLogger.d("callback is null");
                }
            }

            @Override
            public void onFailure(uSDKError error) {
                CallbackUtils.failureCallback(resultCallback, error);
            }
        };

        // The binder is built before the callback but starts nothing until bind is called here.
        allInOneBinder.bind(bindCallback);
    }

    /**
     * SmartLink绑定。
     *
     * @param bindInfo       配网信息
     * @param resultCallback 配网回调
     */
    @Exposed
    public void bindDeviceBySmartLink(SmartLinkBindInfo bindInfo, final IBindResultCallback<uSDKDevice> resultCallback) {
        final BindCallbackAdapter<uSDKDevice> bindCallback = new BindCallbackAdapter<uSDKDevice>() {
            public void notifyDevice(uSDKDevice device) {
                CallbackUtils.successCallback(resultCallback, device);
            }

            @Override
            public void onSuccess(uSDKDevice data) {
                notifyDevice(data);
            }

            @Override
            public void onFailure(uSDKError error) {
                CallbackUtils.failureCallback(resultCallback, error);
            }

            @Override
            public void notifyProgress(BindProgress state, String description, String description2) {
                // Unlike the BLE path, a null callback here drops progress silently, with no log.
                if (null == resultCallback) {
                    return;
                }
                resultCallback.notifyProgress(state, description, description2);
            }
        };

        // SmartLinkBinder receives the bind info as given; no device is attached to it as in the
        // BLE path.
        new SmartLinkBinder(bindInfo).bind(bindCallback);
    }

    /**
     * 二维码绑定。
     *
     * @param bindInfo       二维码绑定信息
     * @param resultCallback 配网回调
     */
    @Exposed
    public void bindDeviceByQRCode(QRCodeBindInfo bindInfo, final ICallback<uSDKDevice> resultCallback) {
        // The QR code caller only gets success or failure; progress and network-switch calls fall
        // back to the adapter's logging defaults.
        final BindCallbackAdapter<uSDKDevice> bindCallback = new BindCallbackAdapter<uSDKDevice>() {
            @Override
            public void onSuccess(uSDKDevice data) {
                notifyDevice(data);
            }

            public void notifyDevice(uSDKDevice device) {
                CallbackUtils.successCallback(resultCallback, device);
            }

            @Override
            public void onFailure(uSDKError error) {
                CallbackUtils.failureCallback(resultCallback, error);
            }
        };

        new QRCodeBindTask(bindInfo).bind(bindCallback);
    }
}
