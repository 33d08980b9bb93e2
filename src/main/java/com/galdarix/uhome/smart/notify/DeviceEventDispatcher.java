/*
 * Fans out device and server events to every registered DeviceEventListener. Each notify method
 * captures its arguments, wraps a loop over the listener list in a Runnable, and passes it to
 * executeAsync inherited from BaseExecutor. The notify handlers in this package call it after
 * unpacking incoming messages, and it is reached through a lazily created singleton. Listeners can
 * only be added, and the list is read when each Runnable runs, not when the event is posted.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.uhome.smart.protocol.DeviceArgument;
import com.galdarix.uhome.usdk.base.request.BaseExecutor;

import java.util.ArrayList;

public class DeviceEventDispatcher extends BaseExecutor {

    /**
     * Registration order is delivery order; duplicates are kept, so a listener added twice is
     * called twice per event.
     */
    private ArrayList<DeviceEventListener> listeners;

    /**
     * Loaded on the first getInstance call, which makes the dispatcher lazy and created once
     * through JVM class initialization.
     */
    private static class SingletonHolder {
        private static DeviceEventDispatcher INSTANCE = new DeviceEventDispatcher();
    }

    public static DeviceEventDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DeviceEventDispatcher() {
        listeners = new ArrayList<>();
    }

    /**
     * Null listeners are dropped here, so the loops below never call a method on null.
     */
    public void addListener(DeviceEventListener listener) {
        if (null != listener) {
            listeners.add(listener);
        }
    }

    /**
     * Arguments are final so the anonymous Runnable can capture them. If a listener throws inside
     * the loop, listeners after it in the list miss that event. ReadNotify feeds devId, sn, name
     * and from.
     */
    public void notifyRead(final String devId, final int sn, final String name, final int from) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyRead(devId, sn, name, from);
                }
            }
        });
    }

    /**
     * Same pattern as notifyRead with one extra value field; WriteNotify is the shown caller.
     */
    public void notifyWrite(final String devId, final int sn, final String name, final String value, final int from) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyWrite(devId, sn, name, value, from);
                }
            }
        });
    }

    /**
     * The args list is passed by reference, so every listener sees the same ArrayList that
     * OperationNotify took from its message.
     */
    public void notifyOperation(final String deviceId, final int cnt, final String op, final ArrayList<DeviceArgument> args, final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyOperation(deviceId, cnt, op, args, ms);
                }
            }
        });
    }

    /**
     * Only a state and a trailing int are delivered; CloudStateNotify supplies the message's state
     * and from.
     */
    public void notifyCloudState(final int state, final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyCloudState(state, ms);
                }
            }
        });
    }

    /**
     * Every listener receives the same byte array, so a listener that modifies it changes what the
     * listeners after it see.
     */
    public void notifyBusiness(final String deviceId, final String type, final byte[] data, final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyBusiness(deviceId, type, data, ms);
                }
            }
        });
    }

    /**
     * State is a String here; BindWindNotify fills it from its message's sn.
     */
    public void notifyDeviceState(final String deviceId, final String state, final int errCode, final int cnt) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyDeviceState(deviceId, state, errCode, cnt);
                }
            }
        });
    }

    /**
     * CloudNotify supplies devId, err, sn and from, which arrive here as deviceId, err, cnt and
     * ts.
     */
    public void notifyDeviceErrorCode(final String deviceId, final int err, final int cnt, final int ts) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyDeviceErrorCode(deviceId, err, cnt, ts);
                }
            }
        });
    }

    /**
     * All six values pass through in order; LocalKeyNotify fills interval, valid and take from the
     * message's len, err and sn.
     */
    public void notifyLocalKey(final String deviceId, final String key, final int interval, final int valid, final int take, final int ts) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyLocalKey(deviceId, key, interval, valid, take, ts);
                }
            }
        });
    }

    /**
     * ServerFailedNotify supplies the failure cnt and from.
     */
    public void notifyServerFailed(final int cnt, final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyServerFailed(cnt, ms);
                }
            }
        });
    }

    /**
     * Carries a single int, which ServerConnectedNotify takes from its message's from.
     */
    public void notifyServerConnected(final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyServerConnected(ms);
                }
            }
        });
    }

    /**
     * UsdkRequestNotify supplies devId, sn, type and from as deviceId, state, count and ms.
     */
    public void notifyUsdkRequest(final String deviceId, final int state, final int count, final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyUsdkRequest(deviceId, state, count, ms);
                }
            }
        });
    }

    /**
     * AuthTokenNotify supplies st, token and from.
     */
    public void notifyDeviceEvent(final int state, final String token, final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyDeviceEvent(state, token, ms);
                }
            }
        });
    }

    /**
     * BindResultNotify passes the message's sn into errCode and result into status.
     */
    public void notifyBindResult(final String deviceId, final int errCode, final int status, final int ms) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : listeners) {
                    listener.notifyBindResult(deviceId, errCode, status, ms);
                }
            }
        });
    }
}
