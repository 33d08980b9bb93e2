/*
 * Abstract base for a controllable device. It tracks connection status, a main or sub-device
 * grouping, attribute and alarm caches, and several atomic state flags, while subclasses supply
 * transport through the abstract connect and send methods and getDeviceControl. Status changes
 * flow through setStatus, which notifies the listener on a worker thread, cascades offline to
 * sub-devices and pushes the new status to every registered ChannelHealth. Authorization and token
 * checks chain a control-service request with a sendMessage or sendCommand to the device, then
 * report the outcome through MainThreadRunner workers. ChannelHealth trackers are created per
 * operation, keep the highest-priority network or offline error seen while they live, and hand it
 * back on release.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.INetWorkStateListener;
import com.galdarix.library.common.util.NetworkMonitor;
import com.galdarix.library.common.util.NoOpNetWorkStateListener;
import com.galdarix.uhome.control.base.json.DeviceTokenInfo;
import com.galdarix.uhome.control.base.model.DeviceAlarm;
import com.galdarix.uhome.control.base.model.DeviceAttribute;
import com.galdarix.uhome.control.base.model.CloudResult;
import com.galdarix.uhome.control.base.model.SubDeviceInfo;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.AppProtocol;
import com.galdarix.uhome.usdk.base.api.BaseDeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceType;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.UsdkApi;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ControlDevice extends BaseDeviceInfo {

    /* 手机网络原因引起的设备离线 */
    public static final int PHONE_OFFLINE_ERROR = -25014;

    /**
     * Null for a single device. checkComplexDevice or initSubDevice sets it, and this field alone
     * decides isSingleDevice, isMainDevice and isSubDevice.
     */
    private SubDeviceInfo subDeviceGroup;

    /**
     * Read when each queued status notification runs, so a listener set after setStatus but before
     * the worker runs still receives that change.
     */
    private ControlDeviceListener listener;

    /**
     * Starts as STATUS_UNCONNECT from init. Only setStatus changes it, and it ignores a value
     * equal to the current one.
     */
    private DeviceStatus status;

    /**
     * Holds the reason passed with the last change to STATUS_OFFLINE; a change to any other status
     * resets it to 0.
     */
    private int offlineReason;

    /**
     * 缓存的属性列表
     */
    private ArrayList<DeviceAlarm> cachedItems;

    /**
     * Attribute cache keyed by string. It is cleared when the device goes offline and in
     * onDisconnect, and getCacheMap hands out the live map.
     */
    private HashMap<String, DeviceAttribute> cacheMap;

    /**
     * pending 操作正在执行
     */
    private AtomicBoolean pending;

    /* 当前设备是否正在连接中 */
    private AtomicBoolean locked;

    /**
     * 设备是否有效
     */
    private AtomicBoolean enabled;

    /**
     * Milliseconds from System.currentTimeMillis, set at construction and refreshed by
     * updateLastOnlineTime.
     */
    private long lastOnlineTime;

    /**
     * true：己经验证过属性值
     */
    private AtomicBoolean verified;

    /**
     * Atomic flag exposed only through isReserved and setReserved; nothing in this class reads it.
     */
    private AtomicBoolean reserved;

    /**
     * 设备操作通道
     */
    private AppProtocol sdkHandle;

    /**
     * 设备通道健康检查
     */
    private ArrayList<ChannelHealth> channels;

    /**
     * Builds all per-instance state. The constructor calls it once, after the uplus id is set.
     */
    protected void init(String devId) {
        // The channel list must exist before the setStatus call below, because setStatus ends by
        // notifying every channel.
        this.channels = new ArrayList<>();

        setDevId(devId);
        // Status is still null here, so this change passes the equality check. Because it is not
        // STATUS_OFFLINE, setStatus does not clear cacheMap, which is only created a few lines
        // further down.
        setStatus(DeviceStatus.STATUS_UNCONNECT, 0);

        this.cachedItems = new ArrayList<>();
        this.cacheMap = new HashMap<>();

        this.locked = new AtomicBoolean(false);
        this.pending = new AtomicBoolean(false);
        this.enabled = new AtomicBoolean(false);
        this.reserved = new AtomicBoolean(false);

        this.lastOnlineTime = System.currentTimeMillis();
        this.verified = new AtomicBoolean(false);

        // Runs after the device id is set, since it logs the id; type info and protocol version
        // come from BaseDeviceInfo.
        checkComplexDevice();
    }

    protected ControlDevice(String devId, String uplusId) {
        super(devId);
        setUplusId(uplusId);
        // init calls the overridden setDevId again, which also looks up sdkHandle for this id.
        init(devId);
    }

    @Override
    public void setDevId(String devId) {
        // Fetches the protocol handle for the new id before storing the id, so sdkHandle tracks
        // the most recent setDevId call.
        this.sdkHandle = UsdkApi.getInstance().getDevice(devId);
        super.setDevId(devId);
    }

    /**
     * Gives the device a sub-device group, and lets that group initialize its sub-device list,
     * when DeviceUtils classifies the type code and protocol version as complex. Otherwise the
     * group stays null and the device counts as single.
     */
    private void checkComplexDevice() {
        if (DeviceUtils.isComplexDevice(getTypeInfo().getCode(), getProtocolVersion())) {
            uSDKLogger.d("device <%s> is ComplexDevice!!", getDevId());
            subDeviceGroup = new SubDeviceInfo();
            subDeviceGroup.initSubDevices();
        }
        else {
            uSDKLogger.i("device <%s> is not a ComplexDevice!!", getDevId());
        }
    }

    /**
     * 获取离线原因. 离线状态下有效
     * 
     * @return
     */
    public int getOfflineReason() {
        return offlineReason;
    }

    /**
     * 初始化子设备
     * 
     * @param subDeviceType
     */
    public void initSubDevice(int subDeviceType) {
        // Only positive types are accepted; 0 or a negative value just logs an error and leaves
        // any existing group as it was. A positive type replaces any earlier group, so after
        // initSubDevice(2), getSubDeviceId returns 2.
        if (subDeviceType > 0) {
            uSDKLogger.d("device <%s:%d> is subDevice!!", getDevId(), subDeviceType);
            subDeviceGroup = new SubDeviceInfo();
            subDeviceGroup.setSubDeviceType(subDeviceType);
        }
        else {
            uSDKLogger.e("device <%s:%d> is not a subDevice!!", getDevId(), subDeviceType);
        }
    }

    public SubDeviceInfo getSubDeviceInfo() {
        return this.subDeviceGroup;
    }

    /**
     * 返回标识设备地址的key, 只能对子设备调用.
     * 
     * @return 返回null说明该设备不是子设备
     */
    public String getDeviceKey() {
        if (!isSubDevice()) {
            return null;
        }
        return formatDeviceKey(this.subDeviceGroup);
    }

    /**
     * 子设备类型
     * 
     * @return 0表示不是子设备
     */
    public int getSubDeviceId() {
        // Returns 0 when there is no group, otherwise whatever type the group holds.
        return (subDeviceGroup == null) ? 0 : subDeviceGroup.getSubDeviceType();
    }

    private String formatDeviceKey(SubDeviceInfo subDeviceGroup) {
        // Joins the device id and sub-device type with a hyphen: id "abc" with type 3 gives
        // "abc-3".
        return String.format(Locale.getDefault(), "%s-%d", getDevId(), subDeviceGroup.getSubDeviceType());
    }

    public ArrayList<ControlDevice> getSubDevices() {
        // Null for a single device; otherwise the list comes straight from the SubDeviceInfo
        // group.
        return (subDeviceGroup != null) ? subDeviceGroup.getSubDevices() : null;
    }

    /**
     * 向设备发送查询状态命令.
     * 
     * @param traceId
     * @param callback
     */
    public void queryStatus(final String traceId, final StatusCallback callback) {
        // When no control service is available this does nothing and never calls the callback;
        // otherwise the service receives the callback directly.
        BaseControlService control = getDeviceControl();
        if (control != null) {
            control.execDeviceRequest(traceId, getDevId(), callback);
        }
    }

    /**
     * Requests an auth token from the control service, then sends it to the device as the
     * "authDeviceToken" message with type 15. If both steps succeed, the callback gets
     * RET_USDK_OK. If the send fails, revokeAuthorization runs and the callback then gets
     * ERR_USDK_DEVICE_AUTHORIZE_ERROR whatever the revoke returned. If the token request fails,
     * its own error is forwarded. Each of these results reaches the callback on a MainThreadRunner
     * worker.
     */
    public void authorizeDevice(final String authFlag, final ErrorOnlyCallback callback) {
        BaseControlService control = getDeviceControl();
        if (control != null) {
            control.sendGatewayRequest(authFlag, getDevId(), new AuthTokenCallback() {
                @Override
                public void onAuthToken(final ErrorConst errorConst, String authToken) {
                    if (errorConst.equals(ErrorConst.RET_USDK_OK)) {
                        sendMessage("authDeviceToken", authToken, 15, Trace.createDITrace(),
                                new ErrorOnlyCallback() {
                                    @Override
                                    public void onError(ErrorConst errorConst) {
                                        if (errorConst.equals(ErrorConst.RET_USDK_OK)) {
                                            MainThreadRunner.startWorker().enqueue(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (callback != null) {
                                                        callback.onError(ErrorConst.RET_USDK_OK);
                                                    }
                                                }
                                            });
                                        } else {
                                            // Undoes the gateway-side authorization first; the
                                            // failure is reported only once the revoke calls back.
                                            revokeAuthorization(authFlag, new ErrorOnlyCallback() {
                                                @Override
                                                public void onError(ErrorConst errorConst) {
                                                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (callback != null) {
                                                                callback.onError(ErrorConst.ERR_USDK_DEVICE_AUTHORIZE_ERROR);
                                                            }
                                                        }
                                                    });

                                                }
                                            });
                                        }
                                    }
                                });
                    } else {
                        MainThreadRunner.startWorker().enqueue(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(errorConst);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Asks the control service to revoke, then clears the device's token by sending an empty
     * "authDeviceToken" message. After a successful revoke the callback gets RET_USDK_OK whatever
     * the clearing send returns. A failed revoke forwards its error. Both results are delivered on
     * a MainThreadRunner worker.
     */
    public void revokeAuthorization(final String authFlag, final ErrorOnlyCallback callback) {
        BaseControlService control = getDeviceControl();
        if (control != null) {
            control.requestWithCallback(authFlag, getDevId(), new ErrorOnlyCallback() {
                @Override
                public void onError(final ErrorConst errorConst) {
                    if (errorConst.equals(ErrorConst.RET_USDK_OK)) {
                        sendMessage("authDeviceToken", "", 15, Trace.createDITrace(),
                                new ErrorOnlyCallback() {

                                    @Override
                                    public void onError(ErrorConst errorConst) {
                                        MainThreadRunner.startWorker().enqueue(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callback != null) {
                                                    callback.onError(ErrorConst.RET_USDK_OK);
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        MainThreadRunner.startWorker().enqueue(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(errorConst);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Fetches token infos from the control service and counts the entries whose device id equals
     * this device's id. No match reports false. A match while the device is neither connected nor
     * ready reports true without asking the device. A match while connected or ready queries the
     * device and reports true only for the reply "True". A failed token request reports false with
     * that request's error.
     */
    public void checkTokenValid(final String traceId, final ValidCallback callback) {
        BaseControlService control = getDeviceControl();
        if (control != null) {
            control.sendWithSimpleCallback(traceId, new TokenInfosCallback() {
                @Override
                public void onTokenInfos(final ErrorConst errorConst, DeviceTokenInfo[] tokenInfos) {
                    if (errorConst.equals(ErrorConst.RET_USDK_OK)) {
                        int valid = 0;
                        String devId = getDevId();
                        if (tokenInfos != null) {
                            for (DeviceTokenInfo info : tokenInfos) {
                                // getDeviceId is called on each element, so the array must not
                                // hold null entries.
                                if (info.getDeviceId().equals(devId)) {
                                    valid++;
                                }
                            }
                        }
                        uSDKLogger.i("isvalid~~~~~~" + valid);
                        if (valid == 0) {
                            MainThreadRunner.startWorker().enqueue(new Runnable() {

                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onValidResult(errorConst, false);
                                    }
                                }
                            });
                        } else if (valid > 0 && (getStatus() != DeviceStatus.STATUS_CONNECTED) && (getStatus() != DeviceStatus.STATUS_READY)) {
                            MainThreadRunner.startWorker().enqueue(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onValidResult(errorConst, true);
                                    }
                                }
                            });
                        } else if (valid > 0 && ((getStatus() == DeviceStatus.STATUS_CONNECTED) || (getStatus() == DeviceStatus.STATUS_READY))) {
                            // Asks the device itself for its authorization state, using timeout 15
                            // and a fresh DI trace.
                            sendCommand("authDeviceState", 15, Trace.createDITrace(), new ICallback<String>() {

                                @Override
                                public void onSuccess(String results) {
                                    handleResult(results);
                                }

                                private void handleResult(String result) {
                                    // The match is case-sensitive, so "true" or "TRUE" are
                                    // reported as not valid.
                                    if (result.equals("True")) {
                                        MainThreadRunner.startWorker().enqueue(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (callback != null) {
                                                    callback.onValidResult(ErrorConst.RET_USDK_OK, true);
                                                }
                                            }
                                        });
                                    } else {
                                        MainThreadRunner.startWorker().enqueue(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (callback != null) {
                                                    callback.onValidResult(ErrorConst.RET_USDK_OK, false);
                                                }
                                            }
                                        });
                                    }
                                }

                                // A failed device query still counts as valid. Unlike the other
                                // branches, this callback runs directly on the thread that
                                // delivers the failure, not on a worker.
                                @Override
                                public void onFailure(uSDKError error) {
                                    if (callback != null) {
                                        callback.onValidResult(ErrorConst.RET_USDK_OK, true);
                                    }
                                }
                            });
                        }
                    } else {
                        MainThreadRunner.startWorker().enqueue(new Runnable() {

                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onValidResult(errorConst, false);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Only a main device accepts sub-devices; any other device logs and returns. The listener is
     * told about the new list synchronously on the calling thread, unlike status changes.
     */
    public void addSubDevice(ControlDevice subDevice) {
        if (!isMainDevice()) {
            uSDKLogger.e("this is not a main device, not support addSubDevice ");
            return;
        }

        subDeviceGroup.addSubDevice(subDevice);
        ControlDeviceListener drl = this.listener;
        if (drl != null) {
            drl.onSubDeviceListChange(subDeviceGroup.getSubDevices());
        }
    }

    /**
     * Linear search that returns the first sub-device with the given type, or null. Each stored
     * sub-device must carry its own group, as initSubDevice sets, because its subDeviceGroup is
     * read without a null check.
     */
    public ControlDevice getSubDevice(int subDeviceType) {
        if (!isMainDevice()) {
            uSDKLogger.e("this is not a main device, not support getSubDevice ");
            return null;
        }

        for (ControlDevice subDevice : subDeviceGroup.getSubDevices()) {
            if (subDeviceType == subDevice.subDeviceGroup.getSubDeviceType()) {
                return subDevice;
            }
        }

        return null;
    }

    /**
     * 是否为简单设备
     * 
     * @return
     */
    public boolean isSingleDevice() {
        return (this.subDeviceGroup == null);
    }

    /**
     * 是否主设备
     * 
     * @return
     */
    public boolean isMainDevice() {
        // Having a group is not enough: the group must also return a non-null sub-device list.
        return (!isSingleDevice()) && (this.subDeviceGroup.getSubDevices() != null);
    }

    /**
     * 是不是子设备
     * 
     * @return
     */
    public boolean isSubDevice() {
        // Requires a group whose sub-device type is positive, as initSubDevice sets.
        return (!isSingleDevice()) && (this.subDeviceGroup.getSubDeviceType() > 0);
    }

    public DeviceStatus getStatus() {
        return this.status;
    }

    /**
     * 更新设备状态, 离线时同步到子设备并记录离线原因
     *
     * @param status
     * @param offlineReason
     */
    public void setStatus(final DeviceStatus status, final int offlineReason) {
        // Setting the current status again does nothing: no listener call, no cascade, no channel
        // notification, and offlineReason keeps its old value.
        if (status == this.status) {
            return;
        }
        this.status = status;
        // The listener is called on a worker with the values captured here, while the field
        // update, cascade and channel notification below happen immediately on the caller's
        // thread.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (ControlDevice.this.listener != null) {
                    ControlDevice.this.listener.onStatusChange(status, offlineReason);
                }
            }
        });
        if (status == DeviceStatus.STATUS_OFFLINE) {
            if (isMainDevice()) {
                // Only STATUS_OFFLINE cascades. Each sub-device gets the same reason and, through
                // its own setStatus, clears its own attribute cache.
                for (ControlDevice subDevice : subDeviceGroup.getSubDevices()) {
                    subDevice.setStatus(status, offlineReason);
                }
            }
            this.offlineReason = offlineReason;
            // The attribute map is dropped on going offline; cachedItems is kept until
            // onDisconnect.
            this.cacheMap.clear();
        } else {
            this.offlineReason = 0;
        }
        // Runs for every status change. ChannelHealth itself ignores connected and ready.
        notifyChannels(status, offlineReason);
    }

    /**
     * Registers a new health tracker under the device lock. The caller owns it and calls release
     * to unregister it together with its network listener.
     */
    public synchronized ChannelHealth createChannel(int channel) {
        ChannelHealth channelHealth = new ChannelHealth(channel);
        channels.add(channelHealth);
        return channelHealth;
    }

    private synchronized void removeChannel(ChannelHealth channelHealth) {
        channels.remove(channelHealth);
    }

    /**
     * Shares the device lock with createChannel and removeChannel, so another thread cannot modify
     * the list while it is being iterated.
     */
    private synchronized void notifyChannels(DeviceStatus status, int offlineReason) {
        for (ChannelHealth channelHealth : channels) {
            channelHealth.onStatusChanged(status, offlineReason);
        }
    }

    public void setListener(ControlDeviceListener listener) {
        this.listener = listener;
    }

    public ControlDeviceListener getListener() {
        return this.listener;
    }

    public AppProtocol getSdkHandle() {
        return this.sdkHandle;
    }

    /**
     * Returns the live map: callers' changes are seen by this device and are lost when it goes
     * offline or disconnects.
     */
    public HashMap<String, DeviceAttribute> getCacheMap() {
        return this.cacheMap;
    }

    public ArrayList<DeviceAlarm> getCachedItems() {
        return this.cachedItems;
    }

    /**
     * Base behavior always reports ERR_USDK_NOT_SUPPORT with a default CloudResult message, on a
     * worker, whatever arguments are passed.
     */
    public void fetchBindInfo(String traceId, boolean flag, TraceNode node, final BindInfoCallback callback) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                CloudResult result = new CloudResult();
                result.errorCode = ErrorConst.ERR_USDK_NOT_SUPPORT;
                if (callback != null) {
                    callback.onBindInfo(result.errorCode, result.message);
                } else {
                    uSDKLogger.w("", "", "getDeviceBindInfo callback is null,so give up callback", new Object[0]);
                }
            }
        });
    }

    /**
     * Base behavior always reports ERR_USDK_DEVICE_NOT_LOCAL on a worker.
     */
    public void fetchDeviceInfo(String command, int timeout, final ErrorOnlyCallback callback) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(ErrorConst.ERR_USDK_DEVICE_NOT_LOCAL);
                } else {
                    uSDKLogger.w("", "", "getDeviceBindInfo callback is null,so give up callback", new Object[0]);
                }
            }
        });
    }

    /**
     * Base behavior always fails with ERR_USDK_DEVICE_NOT_LOCAL, converted to a uSDKError, on a
     * worker.
     */
    public void fetchTraceInfo(int timeout, Trace trace, final ICallback<NetworkQualityInfo> callback) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(ErrorConst.ERR_USDK_DEVICE_NOT_LOCAL.toError());
                } else {
                    uSDKLogger.w("", "", "getDeviceBindInfo callback is null,so give up callback", new Object[0]);
                }
            }
        });
    }

    /**
     * 断开连接后清除状态、子设备和缓存
     */
    public void onDisconnect() {
        uSDKLogger.d("device <%s> disconnect...,so clear all", getDevId());
        // STATUS_UNCONNECT carries reason 0 and does not clear caches inside setStatus, so both
        // caches are cleared explicitly below.
        setStatus(DeviceStatus.STATUS_UNCONNECT, 0);
        ArrayList<ControlDevice> subDevices = getSubDevices();
        // The recursion reaches every nested sub-device, and each one resets its own status and
        // caches.
        if (!CollectionUtil.isListEmpty(subDevices)) {
            for (ControlDevice subDevice : subDevices) {
                subDevice.onDisconnect();
            }
        }
        this.cachedItems.clear();
        this.cacheMap.clear();
    }

    /**
     * 是否处于挂起状态
     * 
     * @return
     */
    public boolean isPending() {
        return this.pending.get();
    }

    /**
     * 设置挂起状态
     * 
     * @param b
     */
    public void setPending(boolean b) {
        this.pending.set(b);
    }

    /**
     * 是否处于锁住状态
     * 
     * @return
     */
    public boolean isLocked() {
        return this.locked.get();
    }

    /**
     * 设置锁住状态
     * 
     * @param b
     */
    public void setLocked(boolean b) {
        this.locked.set(b);
    }

    /**
     * 返回设备可用状态
     *
     * @return
     */
    public boolean isEnabled() {
        return this.enabled.get();
    }

    /**
     * 设置设备可用状态
     *
     * @param b
     */
    public void setEnabled(boolean b) {
        this.enabled.set(b);
    }

    /**
     * 取得上次在线的时间
     * 
     * @return
     */
    public long getLastOnlineTime() {
        return this.lastOnlineTime;
    }

    /**
     * 更新上来在线的时间
     */
    public void updateLastOnlineTime() {
        // getDeviceKey is null for devices that are not sub-devices, so the log shows null for
        // them.
        uSDKLogger.i("checkOnline updateLastOnLineTime <%s>", getDeviceKey());
        this.lastOnlineTime = System.currentTimeMillis();
    }

    /**
     * 设备属性值是否已经从或不再发生重复了
     * 
     * @return
     */
    public boolean isVerified() {
        return this.verified.get();
    }

    /**
     * @param verified the verified to set
     */
    public void setVerified(boolean verified) {
        this.verified.set(verified);
    }

    public boolean isCommercialAircon() {
        // True only for the commercial air-conditioner type with protocol version 2; any other
        // type or version gives false.
        if (getTypeInfo() == DeviceType.COMMERCIAL_AIRCONDITION) {
            if (getProtocolVersion() == 2)
                return true;
        }
        return false;
    }

    /**
     * Whether the cloud keeps this device's attributes and alarms, so they can be pushed from the
     * cloud cache instead of being read from the device. No device declares that here.
     */
    public boolean supportsCloudCache() {
        return false;
    }

    public boolean isReserved() {
        return this.reserved.get();
    }

    public void setReserved(boolean reserved) {
        this.reserved.set(reserved);
    }

    protected ArrayList<Integer> getSubDeviceIds() {
        // A main device gives [0], a sub-device gives a list holding its own type, and a single
        // device gives an empty list; a sub-device of type 3 yields [3].
        ArrayList<Integer> subdeviceList = new ArrayList<>(1);
        if (isMainDevice()) {
            subdeviceList.add(0);
            return subdeviceList;
        }

        if (isSubDevice()) {
            subdeviceList.add(getSubDeviceInfo().getSubDeviceType());
            return subdeviceList;
        }

        /* 不应该是简单设备发过来的..... */
        return subdeviceList;
    }

    /**
     * 设置subdeviceList属性的值
     *
     * @param attributes
     */
    protected void ensureSubDeviceList(ArrayList<DeviceArgument> attributes) {
        if (attributes == null) {
            attributes = new ArrayList<>(1);
        }

        /* 把<subdeviceList>项加在缺省位置 */
        for (DeviceArgument attribute : attributes) {
            if ("subdeviceList".equals(attribute.getName())) {
                if (isMainDevice()) {
                    return;
                }
                else if (isSubDevice()) {
                    ArrayList<Integer> subdeviceList = new ArrayList<>(1);
                    subdeviceList.add(getSubDeviceInfo().getSubDeviceType());
                    // ArrayList.toString formats the value, so type 3 becomes "[3]".
                    attribute.setValue(subdeviceList.toString());
                    return;
                }
            }
        }

        /* 按照属性项 subdeviceList 值的构造要求来 */
        ArrayList<Integer> subdeviceList = new ArrayList<>(1);
        // When no entry was found, a main device appends "[0]" and a sub-device appends its own
        // type, for example "[3]"; a single device appends nothing.
        if (isMainDevice()) {
            subdeviceList.add(0);
            attributes.add(new DeviceArgument("subdeviceList", subdeviceList.toString()));
        }
        else if (isSubDevice()) {
            subdeviceList.add(getSubDeviceInfo().getSubDeviceType());
            attributes.add(new DeviceArgument("subdeviceList", subdeviceList.toString()));
        }
    }

    public abstract void start();

    public abstract void connectDevice(ErrorOnlyCallback callback);

    /**
     * checkTokenValid treats the exact success string "True" as authorized.
     */
    public abstract void sendCommand(final String traceId, final int timeout, final Trace trace, final ICallback<String> callback);

    /**
     * authorizeDevice and revokeAuthorization call this with message "authDeviceToken" and type
     * 15, and take RET_USDK_OK in the callback as success.
     */
    public abstract void sendMessage(final String message, final String value, int type, final Trace trace, final ErrorOnlyCallback callback);

    public abstract void sendData(final String data, final ArrayList<DeviceArgument> attributes, final int col, final Trace trace, final ErrorOnlyCallback callback);

    public abstract void sendDataWithTag(final String data, final ArrayList<DeviceArgument> attributes, int col, final Trace trace, final String tag, final ErrorOnlyCallback callback);

    public abstract void setOnline(final boolean isOnline, final ErrorOnlyCallback callback);

    /**
     * A null result makes queryStatus, authorizeDevice, revokeAuthorization and checkTokenValid
     * return without ever calling their callbacks.
     */
    public abstract BaseControlService getDeviceControl();

    /**
     * Health tracker for one operation. It starts at RET_USDK_OK, listens for network drops, Wi-Fi
     * switches and device status changes, and keeps only the highest-priority error reported.
     * Priority rises from OK, through device offline, phone offline and no network, up to network
     * switched.
     */
    public class ChannelHealth {

        private INetWorkStateListener networkListener;

        /**
         * Created on the first setError; after that, only its code and description are rewritten.
         */
        private volatile uSDKError error;

        /* 此项仅是一个标识意义，在后面的处理中无任何意义 */
        public ChannelHealth(int channel) {
            /* 先设为成功的，有再根据变化的情况来变更 */
            setError(ErrorConst.RET_USDK_OK);
            // Starting from OK means everything that follows can only raise the error.
            addNetworkListener2();

            // If there is no network at creation, ERR_USDK_NETWORK_IS_NONE is recorded straight
            // away.
            if (!NetworkMonitor.getSingleInstance().isNetworkAvailable(ContextProvider.getInstance().getContext())) {
                setError(ErrorConst.ERR_USDK_NETWORK_IS_NONE);
            }
        }

        private void onStatusChanged(DeviceStatus status, int offlineReason) {
            // Connected and ready leave the error untouched, and because the error only rises,
            // reconnecting never returns it to OK.
            if ((status != DeviceStatus.STATUS_CONNECTED) && (status != DeviceStatus.STATUS_READY)) {
                // An offline reason equal to PHONE_OFFLINE_ERROR records phone offline (priority
                // 3); any other non-connected reason records device offline (priority 2).
                if (offlineReason == PHONE_OFFLINE_ERROR) {
                    setError(ErrorConst.ERR_USDK_PHONE_IS_OFFLINE);
                } else {
                    setError(ErrorConst.ERR_USDK_DEVICE_IS_OFFLINE);
                }
            }
        }

        /**
         * Unregisters the network listener and removes this tracker from the device's channel
         * list. It then returns the error accumulated since creation.
         */
        public uSDKError release() {
            removeNetworkListener();
            ControlDevice.this.removeChannel(this);
            uSDKLogger.d("ChannelHealth<%s> free with %s", ControlDevice.this.getDevId(), error.toString(), new Object[0]);
            return error;
        }

        private void removeNetworkListener() {
            NetworkMonitor.getSingleInstance().rmNetworkListener(ContextProvider.getInstance().getContext(), networkListener);
        }

        private void addNetworkListener2() {
            this.networkListener = new NoOpNetWorkStateListener() {
                @Override
                public void onSwitchWifi() {
                    setError(ErrorConst.ERR_USDK_NETWORK_IS_SWITCHED);
                }

                @Override
                public void onNetWorkDisConnect() {
                    setError(ErrorConst.ERR_USDK_NETWORK_IS_NONE);
                }
            };
            NetworkMonitor.getSingleInstance().addNetworkListener(ContextProvider.getInstance().getContext(), this.networkListener);
        }

        /**
         * The first call copies the given constant. Later calls overwrite code and description
         * only when the new priority is at least the current one. After ERR_USDK_NETWORK_IS_NONE
         * (4), for example, ERR_USDK_DEVICE_IS_OFFLINE (2) is ignored, while
         * ERR_USDK_NETWORK_IS_SWITCHED (5) replaces it.
         */
        private void setError(ErrorConst error) {
            if (this.error == null) {
                this.error = error.toError();
            }

            /* return if new error has lower priority than old */
            if (errorPriority(this.error) > errorPriority(error.toError())) {
                return;
            }

            this.error.setCode(error.getErrorId());
            this.error.setDescription(error.getErrorInfo());
        }

        /**
         * Ranks the error by matching it against the known constants; null and any unmatched error
         * rank 0.
         */
        private int errorPriority(uSDKError error) {
            if (error == null) {
                return 0;
            }

            if (error.equals(ErrorConst.RET_USDK_OK)) {
                return 1;
            }

            if (error.equals(ErrorConst.ERR_USDK_DEVICE_IS_OFFLINE)) {
                return 2;
            }

            if (error.equals(ErrorConst.ERR_USDK_PHONE_IS_OFFLINE)) {
                return 3;
            }

            if (error.equals(ErrorConst.ERR_USDK_NETWORK_IS_NONE)) {
                return 4;
            }

            if (error.equals(ErrorConst.ERR_USDK_NETWORK_IS_SWITCHED)) {
                return 5;
            }

            return 0;
        }
    }

}
