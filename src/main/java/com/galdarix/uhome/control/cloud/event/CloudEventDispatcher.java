/*
 * Fans cloud events out to every registered CloudEventListener. The NotifyHandler subclasses in
 * this package call the singleton's on... methods. Each method wraps a loop over the listener list
 * in a Runnable and passes it to executeAsync, inherited from BaseExecutor. Listeners are called
 * in the order they were added, each with exactly the arguments the method received. There is an
 * add method and no remove, so the list only grows.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.uhome.usdk.base.request.BaseExecutor;

import java.util.ArrayList;

/**
 * <p>Title: CloudEventDispatcher</p> <br>
 * <p>Description: 统一事件订阅器.单例</p>.
 */
public class CloudEventDispatcher extends BaseExecutor {

    /**
     * Registration order is notification order, and a listener added twice is called twice for
     * each event. Additions hold the instance lock, while the loops read the list without it.
     */
    private volatile ArrayList<CloudEventListener> listeners = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches SingletonHolder, and
     * JVM class initialization runs that creation once.
     */
    private static class SingletonHolder {
        private static CloudEventDispatcher INSTANCE = new CloudEventDispatcher();
    }

    /**
     * Private, so getInstance is the only source of the dispatcher.
     */
    private CloudEventDispatcher() {

    }

    public static CloudEventDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null listener is ignored without error, and there is no duplicate check.
     */
    public synchronized void addListener(CloudEventListener listener) {
        if (listener == null) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * 服务器状态变化通知。
     */
    public void onCloudStateChanged(final String state, final int errNo) {
        // The parameters are declared final so the anonymous Runnable can capture them; every
        // event method below uses the same pattern.
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onCloudStateChanged(state, errNo);
                }
            }
        });
    }

    public void onBusinessMessage(final String info) {
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onBusinessMessage(info);
                }
            }
        });
    }

    /**
     * oemId is passed through unchanged; DeviceBindHandler fills it with the notify's type id.
     */
    public void onDeviceBound(final String token, final String deviceId, final String oemId) {
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onDeviceBound(token, deviceId, oemId);
                }
            }
        });
    }

    public void onDeviceUnbound(final String token, final String deviceId) {
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onDeviceUnbound(token, deviceId);
                }
            }
        });
    }

    public void onInvalidToken(final String token) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onInvalidToken(token);
                }
            }
        });
    }

    //添加设备
    public void onDeviceAdded(final String deviceId, final int online, final String uplusId) {
        // online is forwarded as the int it arrives as; DeviceAddHandler supplies it from the
        // notify.
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onDeviceAdded(deviceId, online, uplusId);
                }
            }
        });
    }

    //TraceCb回调
    public void onTraceCallback(final String transId, final String bid,
                                final String bname, final String sysName, final int result) {
        // transId receives the notify's trace id and result receives its code, as mapped in
        // TraceCallbackHandler.
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onTraceCallback(transId, bid, bname, sysName, result);
                }
            }
        });
    }

    //资源更新
    public void onResourceData(final long handle, final String resource, final String msg) {
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onResourceData(handle, resource, msg);
                }
            }
        });
    }

    //资源连接状态
    public void onResourceConnectState(final long handle, final String transId, final int retId) {
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onResourceConnectState(handle, transId, retId);
                }
            }
        });
    }

    //资源事件
    public void onResourceEvent(final long handle, final int event) {
        executeAsync(new Runnable() {

            @Override
            public void run() {
                for (CloudEventListener listener : listeners) {
                    listener.onResourceEvent(handle, event);
                }
            }
        });
    }
}
