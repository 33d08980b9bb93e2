/*
 * Implements the SDK event listener by moving each event off the calling thread: every callback
 * except onSdkClosed wraps its work in a Runnable and enqueues it on the worker returned by
 * MainThreadRunner.startWorker(). When a task runs, it looks up the current listener and either
 * forwards the event or logs that the event was dropped. Device events go to the device's own
 * listener. Add, remove, bind, unbind and cloud-state events go to the device manager's listener,
 * and session and business messages go to the SDK manager's listener. The listener is read when
 * the task runs, not when it is queued, so a listener registered or removed in between decides
 * whether the event is delivered.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.usdk.api.interfaces.SdkEventListener;

import java.util.ArrayList;
import java.util.List;

public class AsyncEventForwarder implements SdkEventListener {
    /**
     * Parameters are final because the anonymous Runnable captures them; the alarm list is
     * captured by reference, so changes the caller makes after this returns are visible when the
     * task runs.
     */
    @Override
    public void onDeviceAlarm2(final uSDKDevice dev, final List<uSDKDeviceAlarm> alarms) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                // If the device has no listener when the task runs, the alarm is dropped with a
                // warning that names both the device id and the sub-device id.
                if (dev.getDeviceListener() != null) {
                    uSDKLogger.d("notify device alarm msg,device is:" + dev.toString());
                    dev.getDeviceListener().onDeviceAlarm(dev, alarms);
                } else {
                    uSDKLogger.w("device <%s-%s> listener not register, so give up this alarm msg", dev.getDeviceId(), dev.getSubDeviceId());
                }
            }
        });
    }

    @Override
    public void onDeviceAttributeChange2(final uSDKDevice dev, final List<uSDKDeviceAttribute> attributes) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (dev.getDeviceListener() != null) {
                    uSDKLogger.d("notify device attr change msg,device is:" + dev.toString());
                    dev.getDeviceListener().onDeviceAttributeChange(dev, attributes);
                } else {
                    uSDKLogger.w("device <%s-%s> listener not register, so give up this device attr change msg", dev.getDeviceId(), dev.getSubDeviceId());
                }
            }
        });
    }

    /**
     * Unlike the alarm and attribute warnings, the dropped-event warning here logs the device's
     * whole toString rather than its id pair.
     */
    @Override
    public void onDeviceOnlineStatusChange2(final uSDKDevice dev, final uSDKDeviceStatusConst status, final int errorCode) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (dev.getDeviceListener() != null) {
                    uSDKLogger.d("notify device online status change msg,device is:" + dev.toString());
                    dev.getDeviceListener().onDeviceOnlineStatusChange(dev, status, errorCode);
                } else {
                    uSDKLogger.w("device <%s> listener not register, so give up this device online status change msg", dev.toString());
                }
            }
        });
    }

    @Override
    public void onDevicesAdd2(final List<uSDKDevice> devices) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                // A manager-level event with no listener is logged at debug level, while dropped
                // device-level events are logged at warning level.
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    uSDKLogger.d("DeviceManagerListener not register,so give up this devices add message");
                } else {
                    uSDKLogger.d("notify devices add message");
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDevicesAdd(devices);
                }
            }
        });
    }

    @Override
    public void onDevicesRemove2(final List<uSDKDevice> devices) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    uSDKLogger.d("DeviceManagerListener not register,so give up this devices remove message");
                } else {
                    uSDKLogger.d("notify devices remove message");
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDevicesRemove(devices);
                }
            }
        });
    }


    @Override
    public void onDeviceBind2(String jsonString, final String devId) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    uSDKLogger.d("DeviceManagerListener not register,so give up this devices binded message");
                } else {
                    uSDKLogger.d("notify device binded message,devId is : " + devId);
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDeviceBind(devId);
                }
            }
        });
    }

    @Override
    public void onDeviceUnBind2(String jsonString, final String devId) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    uSDKLogger.d("DeviceManagerListener not register,so give up this devices unbinded message");
                } else {
                    uSDKLogger.d("notify device unbinded message,devId is : " + devId);
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDeviceUnBind(devId);
                }
            }
        });
    }

    /**
     * Session and business messages use the SDK manager singleton's listener, not the device
     * manager's.
     */
    @Override
    public void onSessionException2(final String logOutType) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (uSDKManager.getSingleInstance().getManagerListener() == null) {
                    uSDKLogger.d("SDKManagerListener not register,so give up this session exception message");
                } else {
                    uSDKLogger.d("notify session exception message,token is:" + logOutType);
                    uSDKManager.getSingleInstance().getManagerListener().onSessionException(logOutType);
                }
            }
        });
    }

    @Override
    public void onBusinessMessage2(final String msg) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (uSDKManager.getSingleInstance().getManagerListener() == null) {
                    uSDKLogger.d("SDKManagerListener not register,so give up this business message");
                } else {
                    uSDKLogger.d("notify business message,message is:" + msg);
                    uSDKManager.getSingleInstance().getManagerListener().onBusinessMessage(msg);
                }
            }
        });
    }

    @Override
    public void onCloudConnectionStateChange2(final uSDKCloudConnectionState state) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    uSDKLogger.d("DeviceManagerListener not register,so give up  cloud state message");
                } else {
                    // String.valueOf turns a null state into the text null for the log only; the
                    // state object itself is passed on unchanged.
                    uSDKLogger.d("notify cloud state,state is:" + String.valueOf(state));
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onCloudConnectionStateChange(state);
                }
            }
        });
    }

    /**
     * One task covers the whole list. Inside it, each device's listener is checked separately, so
     * a device without a listener is skipped with a warning while the remaining devices are still
     * notified. ListenerHub calls this only with a non-empty list.
     */
    @Override
    public void onDeviceBaseInfoChange2(final List<uSDKDevice> devices) {

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                for (uSDKDevice device : devices) {
                    if (device.getDeviceListener() != null) {
                        uSDKLogger.d("notify base info changes ,device is:" + device.toString());
                        device.getDeviceListener().onDeviceBaseInfoChange(device);
                    } else {
                        uSDKLogger.w("device <%s> listener not register, so give up this device base info msg", device.getDeviceId());
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread without enqueuing and calls clear on the same worker that the
     * other callbacks use. ListenerHub.destroy invokes this on every listener before it empties
     * its list.
     */
    @Override
    public void onSdkClosed() {
        MainThreadRunner.startWorker().clear();
    }

    /**
     * The sub-device list is passed through as the same ArrayList instance; ListenerHub skips this
     * call when that list is null or empty.
     */
    @Override
    public void onSubDeviceListChange2(final uSDKDevice dev, final ArrayList<uSDKDevice> subdeviceList) {

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (dev.getDeviceListener() != null) {
                    uSDKLogger.d("notify device sub dev list change,device is:" + dev.toString());
                    dev.getDeviceListener().onSubDeviceListChange(dev, subdeviceList);
                } else {
                    uSDKLogger.w("device <%s> listener not register, so give up this device sub dev list change.", dev.getDeviceId());
                }
            }
        });
    }
}
