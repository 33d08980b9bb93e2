/*
 * Presents one appliance to the app as a single object, although up to four transport channels can
 * back it: cloud, LAN, a noumenon channel and BLE. updateControlDevice fills or clears a channel
 * slot, and each change runs electControlDevice. That method asks the manager's device strategy to
 * rank the live channels and installs the winner through setControlDevice. refreshConnection then
 * connects or releases each channel according to the strategy and the app's care flag. Events from
 * the elected channel pass through mControlDeviceListener, which merges attributes into mAttrMap,
 * normalises status and forwards to ListenerHub. App calls check that the SDK is started and a
 * channel is elected, delegate to that channel, and post results through MainThreadRunner.
 */
package com.galdarix.uhome.usdk.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.LinearActuator;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.uhome.control.base.api.NetLevel;
import com.galdarix.uhome.control.base.service.CloudDeviceApi;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.ControlDeviceListener;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.device.DeviceStatus;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.device.StatusCallback;
import com.galdarix.uhome.control.base.device.ValidCallback;
import com.galdarix.uhome.control.base.model.DeviceAlarm;
import com.galdarix.uhome.control.base.model.DeviceAttribute;
import com.galdarix.uhome.control.base.model.SubDeviceInfo;
import com.galdarix.uhome.control.cloud.api.CloudClient;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.cloud.api.DataListener;
import com.galdarix.uhome.control.cloud.service.CloudControlService;
import com.galdarix.uhome.control.local.device.LocalBleDevice;
import com.galdarix.uhome.control.local.device.LocalDevice;
import com.galdarix.uhome.control.local.service.LocalControlService;
import com.galdarix.uhome.control.noumenon.device.NoumenonDevice;
import com.galdarix.uhome.search.api.SearchApi;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.api.callback.MainThreadPoster;
import com.galdarix.uhome.usdk.api.interfaces.DeviceDelListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceListenerWithResource;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKGetDeviceBindInfoCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKGetDeviceNetQualityCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKReadAttributeCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKResultCallback;
import com.galdarix.uhome.usdk.base.annotation.Exposed;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceManager;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FlagListener;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.ResultCallback;
import com.galdarix.uhome.usdk.base.api.SdkManager;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ActivityLifecycleHandler;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.service.SystemEventReceiver;
import com.galdarix.uhome.usdk.bind.DeviceBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Channel listener callbacks, MainThreadRunner runnables and app calls all mutate this object
 * without a shared lock. Only the atomic flags, the concurrent maps and the volatile mP2PHandle
 * use thread-safe types, so new shared state should follow the same pattern.
 */
public class uSDKDevice extends uSDKDeviceInfo {

    private static final long serialVersionUID = -7919399627544268516L;
    /**
     * Each transport has its own slot. getRealDeviceList collects the non-null ones, so nulling a
     * slot removes that transport from election, from connection refresh and from
     * isNetTypeContain.
     */
    private CloudDevice mCloudDevice;
    private LocalDevice mLocalDevice;
    private NoumenonDevice mNoumenonDevice; /*noumenal device*/
    private LocalBleDevice mLocalBLEDevice;
    /**
     * The elected channel, through which every app-facing operation goes. While it is null, most
     * public methods report not supported, internal error or a null value, and isSubDevice and
     * isComplexDevice return false.
     */
    private ControlDevice mControlDevice;
    /**
     * Derived from the runtime class of mControlDevice in refreshNetType. For a sub-device it is
     * overwritten right after construction with the net type of the map that holds it, and
     * refreshNetType then leaves it alone.
     */
    private uSDKDeviceNetTypeConst mNetTypeConst;
    /**
     * connect sets it to false and connectNeedProperties to true. It is passed to setOnline and
     * picks whether READY or CONNECTED counts as the highest status in getHighestStatus.
     */
    private AtomicBoolean mNeedProperty;
    /**
     * True while the app wants the device online. refreshConnection brings channels online only
     * when it is set, and careIntoStatus maps UNCONNECT and OFFLINE by it. When election finds no
     * channel, it decides between keeping the old connection and destroying the device.
     */
    private AtomicBoolean mIsCare;
    private DeviceProtocol mProtocolType;
    /**
     * Parent reference, set only by the private sub-device constructor. A non-null value turns
     * refreshNetType into a no-op.
     */
    private uSDKDevice mMainDevice;
    private IuSDKDeviceListener deviceListener;
    private DeviceDelListener mDeviceDelListener;
    /**
     * Installed only on the elected channel and forwards everything to the app.
     * mGrabControlListener, on the line below, goes on every other channel and only triggers
     * re-election.
     */
    private ControlDeviceListener mControlDeviceListener;
    private ControlDeviceListener mGrabControlListener;
    private DeviceInfoMonitor mDeviceInfoMonitor;

    /**
     * The last status actually reported to ListenerHub, after careIntoStatus mapping.
     * notifyStatusChange compares against it to drop repeated reports, and getStatus returns it
     * rather than the channel's live status.
     */
    private DeviceStatus mDeviceStatus;
    /**
     * Merged attribute cache keyed by attribute name. mergeInAttrMap updates it, getAttributeMap
     * snapshots it, and an OFFLINE status on the elected channel clears it, so the next READY
     * reports every attribute as new.
     */
    private ConcurrentHashMap<String, DeviceAttribute> mAttrMap;
    private FlagListener mSystemListener;

    /**
     * These per-transport maps hold the sub-device wrappers. They are created lazily in
     * refreshSubDeviceMap and keyed by the decimal string of the sub-device id, for example "3".
     * Entries are added or refreshed there but never removed.
     */
    private ConcurrentHashMap<String, uSDKDevice> mSubDevMapLocal;
    private ConcurrentHashMap<String, uSDKDevice> mSubDevMapCloud;
    private ConcurrentHashMap<String, uSDKDevice> mSubDevMapNoumenon;

    /**
     * Created only when init sees a non-sub-device. It is removed and nulled in destroy.
     */
    private ContextProvider.ValueObserver<String> mTokenObserver;
    /**
     * Set when subscribeResource succeeds and read by unsubscribeResource. It is volatile because
     * cloud callbacks write it while app threads read it.
     */
    private volatile com.galdarix.uhome.control.cloud.api.DeviceInfo mP2PHandle;
    /**
     * Zero means no reason is recorded. clearOfflineReason resets it, and any non-zero value with
     * a cared device and a present channel makes electControlDevice skip election.
     */
    private int mOffLineReason;
    /**
     * Set only by the single-id constructor. authToDeviceInvalid sends it to the cloud API when no
     * channel has been elected.
     */
    private String mAuthInvalidDeviceId;
    /**
     * The bind-info target triple, set only by the three-argument constructor.
     * tryGetDeviceBindInfoOnce uses it when neither a local nor an elected channel exists.
     */
    private String mBindInfoDeviceId;
    private String mBindInfoIp;
    private int mBindInfoPort;
    private ConcurrentHashMap<String, String> mBaseInfoMap;

    /**
     * 构造
     */
    protected uSDKDevice(String devId, String uplusId, boolean isCloud) {
        // The superclass stores the ids. Everything below sets the defaults that every
        // channel-backed instance relies on: status UNCONNECT, standard protocol, care off and
        // property fetch off.
        super(devId, uplusId, isCloud);
        this.mNeedProperty = new AtomicBoolean(false);
        this.mIsCare = new AtomicBoolean(false);
        this.mDeviceInfoMonitor = new DeviceInfoMonitor();
        mAttrMap = new ConcurrentHashMap<>();
        mDeviceStatus = DeviceStatus.STATUS_UNCONNECT;

        // The listener objects must exist before the private constructor's pushControlDevice, or
        // before any later election, installs them on channels.
        initControlDeviceListener();
        mProtocolType = DeviceProtocol.DEV_PROT_STD;
        // mControlDevice is still null here, so isSubDevice() inside init returns false. That
        // means the token observer is also registered for sub-device wrappers built through the
        // private constructor.
        init();
    }

    private uSDKDevice(uSDKDevice parentDevice, ControlDevice controlDevice) {
        // Builds a child wrapper around one sub-device channel. this(...) runs init first, and
        // pushControlDevice then takes its sub-device branch, so the channel is installed directly
        // and no election runs.
        this(controlDevice.getDevId(), controlDevice.getUplusId(), false);
        pushControlDevice(controlDevice);
        setUplusId(mControlDevice.getUplusId());
        setDeviceId(mControlDevice.getDevId());
        if (parentDevice != null) {
            mMainDevice = parentDevice;
        }
    }

    /**
     * Creates a wrapper that knows only a device id. It is used by authToDeviceInvalid, which
     * falls back to the cloud API with this id because no channel is ever elected here.
     */
    public uSDKDevice(String authInvalidDeviceId) {
        this(authInvalidDeviceId, null, false);
        this.mAuthInvalidDeviceId = authInvalidDeviceId;
    }

    /**
     * 构造设备绑定信息
     */
    public uSDKDevice(String deviceId, String ip, int port) {
        // Records only the bind-info target and does not chain to the other constructors. init,
        // the listeners, the attribute map and the info monitor are therefore not set up on such
        // an instance.
        this.mBindInfoDeviceId = deviceId;
        this.mBindInfoIp = ip;
        this.mBindInfoPort = port;
    }

    private void init() {
        // A freshly initialised device starts with no offline reason, so isSpecialLocalOfflineCase
        // is false until something sets one.
        clearOfflineReason();

        // Lazily created so that repeated init calls keep the existing map.
        if (mBaseInfoMap == null) {
            mBaseInfoMap = new ConcurrentHashMap<String, String>();
        }

        // Each system event then re-runs refreshConnection. destroy removes the same listener
        // through unRegisterSystemListener.
        registerSystemListener();

        if (!isSubDevice()) {
            // A token change can alter which channels may connect, so the observer simply
            // re-evaluates every channel through refreshConnection.
            mTokenObserver = new ContextProvider.ValueObserver<String>(ContextProvider.Key.TOKEN) {

                @Override
                public void onValueChanged(String saveKey, String newValue) {
                    refreshConnection();
                }
            };

            ContextProvider.getInstance().addObserver(mTokenObserver);
        }


    }

    /**
     * 注册系统事件监听
     */
    private void registerSystemListener() {
        // The listener is created once and reused. That keeps the object passed to removeObserver
        // in unRegisterSystemListener identical to the registered one.
        if (mSystemListener == null) {
            mSystemListener = new FlagListener() {
                @Override
                public void onToggled(boolean isStart) {
                    // All three system events ignore isStart. Each posts refreshConnection to the
                    // MainThreadRunner worker instead of running it on the notifier's thread.
                    MainThreadRunner.startWorker().enqueue(new Runnable() {

                        @Override
                        public void run() {
                            refreshConnection();
                        }
                    });
                }

                @Override
                public void onIdle(boolean isStart) {
                    MainThreadRunner.startWorker().enqueue(new Runnable() {

                        @Override
                        public void run() {
                            refreshConnection();
                        }
                    });
                }

                @Override
                public void onActive(boolean isStart) {
                    MainThreadRunner.startWorker().enqueue(new Runnable() {

                        @Override
                        public void run() {
                            refreshConnection();
                        }
                    });
                }
            };
        }
        SdkManager.getInstance().addObserver(mSystemListener);
    }

    private void unRegisterSystemListener() {
        // Guards destroy on an instance whose listener was never created, such as one built by the
        // bind-info constructor.
        if (mSystemListener == null) {
            uSDKLogger.e("unRegisterSystemListener with a null SystemListener object");
            return;
        }
        SdkManager.getInstance().removeObserver(mSystemListener);
    }

    private void initControlDeviceListener() {
        // Standby-channel listener. Attribute and alarm events are dropped, because only the
        // elected channel's data reaches the app. Status events can promote a channel that became
        // CONNECTED or READY, or drop one that went OFFLINE.
        mGrabControlListener = new ControlDeviceListener() {

            @Override
            public void onSubDeviceListChange(List<ControlDevice> allControlDevice) {
                refreshSubDeviceMap();
            }

            @Override
            public void onAttributeChange(HashMap<String, DeviceAttribute> changeAttrs) {
            }

            @Override
            public void onAlarmChange(List<DeviceAlarm> alarmList) {
            }

            @Override
            public void onStatusChange(DeviceStatus status, int errorNo) {

                // A sub-device's channel is fixed by its parent, so standby status changes never
                // trigger election for it.
                if (isSubDevice()) {
                    return;
                }

                // A standby channel that has become usable may now outrank the elected one, so the
                // strategy is asked again.
                if (status == DeviceStatus.STATUS_CONNECTED || status == DeviceStatus.STATUS_READY) {
                    electControlDevice();
                }

                if (status == DeviceStatus.STATUS_OFFLINE) {

                    // checkDelLocal may drop the local channel and re-elect itself;
                    // refreshConnection then realigns the connection of whatever channels remain.
                    checkDelLocal();
                    refreshConnection();

                }
            }
        };

        // Listener for the elected channel. Sub-device list changes refresh the maps before the
        // list is sent to the app, so the app receives the new wrappers.
        mControlDeviceListener = new ControlDeviceListener() {
            @Override
            public void onSubDeviceListChange(List<ControlDevice> allControlDevice) {
                refreshSubDeviceMap();
                ListenerHub.getInstance().notifySubDeviceListChange(uSDKDevice.this, getSubDeviceList());
            }

            /**
             * !!!本模块的变化均在模块内部消化
             * 在这里传出去的是最终的状态
             */
            @Override
            public void onStatusChange(DeviceStatus status, int errorNo) {
                // Sub-devices forward their channel's status straight to notifyStatusChange, which
                // still applies careIntoStatus and duplicate filtering, with no election or
                // reconnection.
                if (isSubDevice()) {
                    notifyStatusChange(status, errorNo);
                    return;
                }

                // READY replays the channel's full cache, but notifyAttributeChange reports only
                // values that differ from mAttrMap. OFFLINE empties mAttrMap, so after an OFFLINE
                // then READY sequence every cached attribute is reported again.
                if (status == DeviceStatus.STATUS_READY) {
                    notifyAttributeChange(mControlDevice.getCacheMap());
                } else if (status == DeviceStatus.STATUS_OFFLINE) {
                    mAttrMap.clear();
                }

                /*!!!如果设备状态变成了不稳定,在此尝试重连*/
                if (status == DeviceStatus.STATUS_UNCONNECT
                        || status == DeviceStatus.STATUS_OFFLINE
                        || status == DeviceStatus.STATUS_CONNECTING) {
                    // Each unstable state first gives checkDelLocal a chance to drop a dead local
                    // channel, then re-runs election so another channel can take over.
                    checkDelLocal();
                    electControlDevice();
                }

                // With mNeedProperty true the highest status is READY, otherwise CONNECTED.
                // Reaching it re-runs refreshConnection so the standby channels are realigned to
                // the strategy.
                if (status == getHighestStatus()) {
                    refreshConnection();
                }

                if (status == DeviceStatus.STATUS_OFFLINE) {
                    refreshConnection();
                }


                // Election above may have replaced mControlDevice, so the status reported is
                // re-read from the current elected channel rather than taken from this event.
                status = mControlDevice.getStatus();

                if (mDeviceStatus != status) {
                    // notifyStatusChange repeats the comparison after applying careIntoStatus.
                    // OFFLINE and UNCONNECT can therefore still collapse to the already-reported
                    // value and produce no notification.
                    notifyStatusChange(status, errorNo);
                }
            }

            @Override
            public void onAlarmChange(List<DeviceAlarm> alarmList) {
                notifyAlarmChange(alarmList);
            }

            @Override
            public void onAttributeChange(HashMap<String, DeviceAttribute> changeAttrs) {
                notifyAttributeChange(changeAttrs);
            }
        };
    }

    /**
     * 更新设备的uplusId
     *
     * @param uplusId
     */
    @Override
    protected void setUplusId(String uplusId) {
        super.setUplusId(uplusId);
    }

    /**
     * 设置设备ID
     */
    private void distributeControlDevice(ControlDevice abstractDevice) {

        // A null channel changes no slot and no device id.
        if (abstractDevice == null) {
            uSDKLogger.e("distribute a null control device");
            return;
        }

        // The wrapper's device id always follows the id of the most recently distributed channel.
        setDeviceId(abstractDevice.getDevId());

        // The channel goes into the slot matching its runtime class; the first matching instanceof
        // test wins. A channel of any other class leaves every slot untouched.
        if (abstractDevice instanceof LocalDevice) {
            this.mLocalDevice = (LocalDevice) abstractDevice;
        } else if (abstractDevice instanceof CloudDevice) {
            this.mCloudDevice = (CloudDevice) abstractDevice;
        } else if (abstractDevice instanceof NoumenonDevice) {  //noumenal device
            this.mNoumenonDevice = (NoumenonDevice) abstractDevice;
        } else if (abstractDevice instanceof LocalBleDevice) {
            this.mLocalBLEDevice = (LocalBleDevice) abstractDevice;
        }
    }

    /**
     * 子设备直接使用传入的控制设备，否则重新选举控制设备
     *
     * @param controlDevice
     */
    private void pushControlDevice(ControlDevice controlDevice) {

        // The channel is stored in its slot first, whichever branch runs, so election below can
        // already see it.
        distributeControlDevice(controlDevice);

        // A sub-device channel is adopted directly. If it already equals the elected channel,
        // nothing is reinstalled.
        if (controlDevice != null && controlDevice.isSubDevice()) {
            if (mControlDevice != null
                    && mControlDevice.equals(controlDevice)) {
                // 设备已经是当前控制设备
                return;
            } else {
                this.mControlDevice = controlDevice;
                // The status is copied raw from the channel without careIntoStatus. Later events
                // then go through notifyStatusChange, which compares against this value.
                this.mDeviceStatus = this.mControlDevice.getStatus();
                this.mControlDevice.setListener(mControlDeviceListener);
                refreshNetType();
            }
        } else {
            // For a top-level device, or a null channel, the strategy decides instead, and the new
            // slot content is one of its candidates.
            electControlDevice();
        }
    }

    /**
     * Returns true only when the offline reason equals 65537 and one of two conditions holds: the
     * app is in the background with the screen off, or the manager does not keep local devices
     * online. Any other reason value returns false at once.
     */
    private boolean needCatchStopSearch() {

        boolean isNot = (getOffLineReason() != 65537);

        if (isNot) {
            return false;
        } else {
            uSDKLogger.d("have been catch the stop search offline reason");
        }

        boolean situation1 = ActivityLifecycleHandler.getInstance().isBackground()
                && SystemEventReceiver.getInstance().isScreenOff();
        if (situation1) {
            return true;
        }

        boolean situation2 = !uSDKDeviceManager.getSingleInstance().isKeepLocalOnline();
        if (situation2) {
            return true;
        }

        return false;
    }

    /**
     * Only that specific reason code is cleared. Any other non-zero reason survives, so
     * isSpecialLocalOfflineCase can still hold.
     */
    private void clearStopSearchOfflineReason() {
        if (getOffLineReason() == 65537) {
            clearOfflineReason();
        }
    }

    /**
     * Drops the local channel unless it is still usable for a cared device or search still sees
     * it. For example, a CONNECTED local on a cared device with no caught reason is kept, and so
     * is any local the search still lists. An UNCONNECT local on an uncared device that search no
     * longer finds is dropped, and the method returns true.
     */
    private boolean checkDelLocal() {
        if (this.mLocalDevice == null) {
            return false;
        }

        boolean needCatchStopSearch = needCatchStopSearch();
        // needCatchStopSearch must be evaluated before the reason is cleared. Clearing first would
        // make it always see reason 0 and return false.
        clearStopSearchOfflineReason();

        if ((mLocalDevice.getStatus() != DeviceStatus.STATUS_OFFLINE
                && !needCatchStopSearch
                && mLocalDevice.getStatus() != DeviceStatus.STATUS_UNCONNECT
                && mIsCare.get())
                || (SearchApi.getInstance().getDevice(getDeviceId()) != null)) {
            return false;
        }

        uSDKLogger.d("makeLocalDevice <%s> to null", getDeviceId());

        // start() is called on the dropped local channel only while the device's net type is not
        // NET_LOCAL. destroy and setControlDevice make the same call on channels they discard.
        if (getNetType() != uSDKDeviceNetTypeConst.NET_LOCAL) {
            mLocalDevice.start();
        }

        // The slot is nulled before election, so the strategy no longer sees the local channel.
        this.mLocalDevice = null;
        electControlDevice();
        return true;
    }

    /**
     * 更新蓝牙设备实例
     *
     * @param baseInfo
     */
    private void makeBleDevice(BaseInfo2 baseInfo) {
        // A null baseInfo means BLE is no longer available. The slot is released with the same
        // start() rule used for the other transports.
        if (baseInfo == null) {
            uSDKLogger.d("makeBleDevice<%s> to null", getDeviceId());
            if (this.mLocalBLEDevice != null) {
                if (getNetType() != uSDKDeviceNetTypeConst.NET_BLE) {
                    mLocalBLEDevice.start();
                }
                this.mLocalBLEDevice = null;
            }
            return;
        }

        // Any non-null baseInfo clears the offline reason before the slot is merged or rebuilt.
        clearOfflineReason();
        // doMergeCase returns true whenever the slot is already filled. An existing BLE instance
        // is therefore kept, and at most the wrapper's uplusId changes; a new instance is built
        // only into an empty slot.
        if (doMergeCase(mLocalBLEDevice, baseInfo)) {
            uSDKLogger.d("makeBleDevice<%s> device done merge situation", getDeviceId());
            return;
        } else {
            // The BLE channel takes its BLE-specific id from baseInfo, while the device id and
            // uplusId come from the wrapper.
            mLocalBLEDevice = new LocalBleDevice(
                    getDeviceId(), baseInfo.bleDevId, getUplusId());
            // Returns early while no channel is elected. The first channel then gets its listener
            // when election calls setControlDevice.
            setControlDeviceListener();
        }
    }

    /**
     * 更新局域网设备实例
     *
     * @param baseInfo
     */
    private void makeLocalDevice(BaseInfo2 baseInfo) {

        // Unlike the other builders, a null local entry does not always clear the slot.
        // checkDelLocal keeps the channel if it is still usable or still found by search.
        if (baseInfo == null) {
            checkDelLocal();
            return;
        }

        clearOfflineReason();
        if (doMergeCase(mLocalDevice, baseInfo)) {
            uSDKLogger.d("makeLocalDevice<%s> device done merge situation", getDeviceId());
            return;
        } else {
            // The new local channel uses the uplusId from baseInfo, which may differ from the
            // wrapper's current one.
            this.mLocalDevice = new LocalDevice(
                    ContextProvider.getInstance().getContext(),
                    getDeviceId(),
                    baseInfo.uplusId);
            setControlDeviceListener();
        }
    }

    /**
     * 更新云端设备实例
     *
     * @param baseInfo
     */
    private void makeCloudDevice(BaseInfo2 baseInfo) {

        if (baseInfo == null) {
            uSDKLogger.d("makeCloudDevice<%s> to null", getDeviceId());
            if (this.mCloudDevice != null) {
                if (getNetType() != uSDKDeviceNetTypeConst.NET_REMOTE) {
                    mCloudDevice.start();
                }
                this.mCloudDevice = null;
            }
            return;
        }

        clearOfflineReason();
        if (doMergeCase(mCloudDevice, baseInfo)) {
            uSDKLogger.d("makeCloudDevice<%s> device done merge situation", getDeviceId());
            return;
        } else {
            // Cloud channels can only be created through the logged-in cloud user. Without one the
            // slot stays empty and the election that follows simply cannot choose cloud.
            CloudClient cloudUser
                    = uSDKDeviceManager.getSingleInstance().getCloudUser();

            if (cloudUser == null) {
                uSDKLogger.e("updateControlDevice create cloud device with null user");
                return;
            }

            this.mCloudDevice = cloudUser.createDevice(
                    getDeviceId(),
                    baseInfo.uplusId);

            setControlDeviceListener();
        }
    }

    /**
     * 更新本体设备实例
     *
     * @param baseInfo
     */
    private void makeNoumenonDevice(BaseInfo2 baseInfo) {

        if (baseInfo == null) {
            uSDKLogger.d("makeNoumenonDevice<%s> to null", getDeviceId());
            if (this.mNoumenonDevice != null) {
                if (getNetType() != uSDKDeviceNetTypeConst.NET_NOUMENON) {
                    mNoumenonDevice.start();
                }
                this.mNoumenonDevice = null;
            }

            return;
        }

        clearOfflineReason();
        if (doMergeCase(mNoumenonDevice, baseInfo)) {
            uSDKLogger.d("makeNoumenonDevice<%s> device done merge situation", getDeviceId());
            return;
        } else {
            // The noumenon channel is built from the application context, device id and the
            // uplusId from baseInfo.
            this.mNoumenonDevice = new NoumenonDevice(
                    ContextProvider.getInstance().getContext(),
                    getDeviceId(),
                    baseInfo.uplusId);
        }
    }

    /**
     * Entry point for channel discovery: baseInfo describes one transport, and null means that
     * transport has disappeared. Election always runs afterwards, even for an unknown net type, so
     * the elected channel reflects the new slot contents.
     */
    protected void updateControlDevice(BaseInfo2 baseInfo, uSDKDeviceNetTypeConst deviceNetType) {

        uSDKLogger.d("updateControlDevice<%s> net type<%s>",
                baseInfo, deviceNetType.getValue());

        /*根据网络环境构造设备实例*/
        switch (deviceNetType) {

            case NET_LOCAL:
                makeLocalDevice(baseInfo);
                break;
            case NET_REMOTE:
                makeCloudDevice(baseInfo);
                break;
            case NET_NOUMENON: {
                makeNoumenonDevice(baseInfo);
                break;
            }
            case NET_BLE:
                makeBleDevice(baseInfo);
                break;
            default:
                break;
        }

        /*让工厂选取新的策略*/
        electControlDevice();
    }

    /**
     * 查询设备全部报警历史
     */
    public void getAllCacheAlarm(final IuSDKCallback userCallback) {
        // Without a cloud user there is no cloud session to query, so the call fails early with
        // the connect-first error.
        if (uSDKDeviceManager.getSingleInstance().getCloudUser() == null) {
            callbackWithError(userCallback, uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST);
            return;
        }

        // Only the outcome code is passed to userCallback. The queried data itself is not handed
        // over in this method.
        CloudControlService.getInstance().getCacheAlarm(getDeviceId(), Trace.createDITrace(), new ICallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                callbackWithError(userCallback, uSDKErrorConst.RET_USDK_OK);
            }

            @Override
            public void onFailure(uSDKError error) {
                // Failure codes go from the numeric code to ErrorConst, and from there to the
                // app-facing uSDKErrorConst.
                uSDKErrorConst errorConst = uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode()));
                callbackWithError(userCallback, errorConst);
            }
        });
    }

    /**
     * 查询设备全部属性
     */
    public void getAllCacheProperty(final IuSDKCallback userCallback) {
        if (uSDKDeviceManager.getSingleInstance().getCloudUser() == null) {
            callbackWithError(userCallback, uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST);
            return;
        }

        CloudControlService.getInstance().getCacheProperty(getDeviceId(), Trace.createDITrace(), new ICallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                callbackWithError(userCallback, uSDKErrorConst.RET_USDK_OK);
            }

            @Override
            public void onFailure(uSDKError error) {
                uSDKErrorConst errorConst = uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode()));
                callbackWithError(userCallback, errorConst);
            }
        });
    }

    /**
     * A cloud state change can change channel ranking, so top-level devices re-elect. Sub-devices
     * keep the channel their parent gave them.
     */
    protected void onCloudStateChange() {

        if (isSubDevice()) {
            return;
        }

        electControlDevice();
    }

    /**
     * True when a channel is elected, some offline reason is recorded and the app cares. In that
     * state election is suspended.
     */
    private boolean isSpecialLocalOfflineCase() {
        return mControlDevice != null
                && getOffLineReason() != 0
                && mIsCare.get();
    }

    /**
     * 工厂模式选取一条当前使用的通道
     */
    private void electControlDevice() {

        // While the special case holds, no channel is switched. Every non-BLE channel is simply
        // asked to keep its connection.
        if (isSpecialLocalOfflineCase()) {
            uSDKLogger.d("electControlDevice<%s> local offline reason = %d",
                    getDeviceId(), getOffLineReason());

            keepConnectionAll();
            return;
        }

        // Connections are realigned before ranking, so the strategy sees channels in their
        // refreshed state.
        refreshConnection();

        // The strategy returns channels best first, and only the head of the list is used.
        ArrayList<ControlDevice> trends
                = uSDKDeviceManager.getSingleInstance()
                .getDeviceStrategy().sortByPriority(this, getRealDeviceList());

        // No usable channel: a cared device keeps trying its last elected channel, which
        // keepConnection tolerates being null. An uncared device is destroyed and reported as
        // removed.
        if (CollectionUtil.isListEmpty(trends)) {

            if (this.mIsCare.get()) {
                keepConnection(mControlDevice);
            } else {
                destroy();
                notifyDel();
            }

        } else {
            setControlDevice(trends.get(0));
        }
    }

    /**
     * 根据uplusId是否需要合并控制设备实例
     *
     * @param serviceDevice
     * @param baseInfo
     * @return
     */
    private boolean doMergeCase(ControlDevice serviceDevice, BaseInfo2 baseInfo) {

        // An empty slot means nothing to merge, so the caller builds a new channel.
        if (serviceDevice == null) {
            return false;
        }

        // An empty uplusId in baseInfo is ignored. A different non-empty one updates only the
        // wrapper's uplusId, and the existing channel instance is kept.
        if (!TextUtils.isEmpty(baseInfo.uplusId)) {
            String serviceUplusId = serviceDevice.getUplusId();
            if (serviceUplusId == null || !serviceUplusId.equals(baseInfo.uplusId)) {
                setUplusId(baseInfo.uplusId);
            }
        }

        return true;
    }

    /**
     * Issues connectDevice, the same call refreshConnection makes on channels that should not stay
     * connected. On any result, OK included, refreshConnection runs so the strategy decides what
     * reconnects.
     */
    private void reconnectControlDevice(ControlDevice controlDevice) {

        if (controlDevice != null) {
            controlDevice.connectDevice(new ErrorOnlyCallback() {
                @Override
                public void onError(ErrorConst errorConst) {
                    refreshConnection();
                }
            });
        }
    }

    /**
     * Derives a protocol label by identity comparison: "mqtt" when the elected channel is the
     * cloud slot and "local" for noumenon or BLE. For the local slot it is "coap" or "uwt",
     * depending on whether the channel's SDK handle is APP_PROT_STD.
     */
    private String getDIProt() {
        if (mControlDevice == mCloudDevice) {
            return "mqtt";
        } else if (mControlDevice == mLocalDevice) {
            return (mControlDevice.getSdkHandle() == com.galdarix.uhome.usdk.base.api.AppProtocol.APP_PROT_STD)
                    ? "coap" : "uwt";
        }
        return "local";
    }

    /**
     * 设备被占用的情况下给上层报错
     *
     * @return
     */
    private int getStatusChangeErrorNo(int errorNo) {
        // Rewrites the code only when it is RET_USDK_OK, the local channel is elected and busy,
        // and the reported status is OFFLINE; the result is then ERR_USDK_DEVICE_IS_BUSY. For
        // example, (OK, busy local elected, OFFLINE) gives the busy code, and any non-OK code
        // passes through unchanged.
        return errorNo == ErrorConst.RET_USDK_OK.getErrorId() ?
                (mLocalDevice != null
                        && mLocalDevice.isBusy()
                        && mLocalDevice == mControlDevice
                        && mDeviceStatus == DeviceStatus.STATUS_OFFLINE) ? uSDKErrorConst.ERR_USDK_DEVICE_IS_BUSY.getErrorId()
                        : errorNo : errorNo;
    }

    /**
     * A cared device shows UNCONNECT as OFFLINE, and an uncared one shows OFFLINE as UNCONNECT;
     * other statuses pass through. For example, a channel reporting OFFLINE after the app called
     * disconnect reaches the app as UNCONNECT.
     */
    private DeviceStatus careIntoStatus(DeviceStatus deviceStatus) {
        if (this.mIsCare.get()) {
            switch (deviceStatus) {
                case STATUS_UNCONNECT:
                    deviceStatus = DeviceStatus.STATUS_OFFLINE;
                    break;
            }
        } else {
            switch (deviceStatus) {
                case STATUS_OFFLINE:
                    deviceStatus = DeviceStatus.STATUS_UNCONNECT;
                    break;
            }
        }

        return deviceStatus;
    }

    /**
     * Acts only on channels whose isReserved() is true. On those it issues connectDevice and logs
     * the result, at error level unless the result is RET_USDK_OK.
     */
    private void keepConnection(ControlDevice controlDevice) {
        if (controlDevice == null
                || !controlDevice.isReserved()) {
            return;
        }
        controlDevice.connectDevice(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                String dian = String.format("self disConnect keepConnection device<%s> return %d",
                        getDeviceId(), errorConst.getErrorId());
                if (errorConst != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.e(dian);
                } else {
                    uSDKLogger.d(dian);
                }
            }
        });
    }

    /**
     * BLE channels are skipped both in the loop and as the elected channel. The elected channel is
     * normally also in the list, so it can receive the call twice.
     */
    private void keepConnectionAll() {
        for (ControlDevice device : getRealDeviceList()) {
            if (device instanceof LocalBleDevice) continue;
            keepConnection(device);
        }
        if (mControlDevice instanceof LocalBleDevice) return;
        keepConnection(mControlDevice);
    }

    /**
     * 发送设备连接命令
     */
    private boolean connectControlDevice(final ErrorOnlyCallback cb) {
        // The guards run in a fixed order: not started, no elected channel, empty uplusId,
        // sub-device, busy, no live channel. Each failure is posted to the worker rather than
        // called synchronously, and false tells the caller to skip refreshConnection.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_UNSTARTED);
                    }
                }
            });
            return false;
        }

        if (mControlDevice == null) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.i("connect device<%s> error: ControlDevice is null", getDeviceId());
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return false;
        }

        // The same "ControlDevice is null" log text is reused for the empty-uplusId case.
        if (mControlDevice.getUplusId() == null || mControlDevice.getUplusId().equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.i("connect device<%s> error: ControlDevice is null", getDeviceId());
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return false;
        }

        if (mControlDevice.isSubDevice()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.i("connect device<%s> error: Device is SubDevice", getDeviceId());
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return false;
        }

        // A busy channel reports RET_USDK_OK to the callback but pushes OFFLINE with the busy
        // error to the app. The method returns true, so the caller still runs refreshConnection.
        if (mControlDevice.isBusy()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (null != cb) {
                        cb.onError(ErrorConst.RET_USDK_OK);
                    }
                    notifyStatusChange(DeviceStatus.STATUS_OFFLINE, uSDKErrorConst.ERR_USDK_DEVICE_IS_BUSY.getErrorId());
                }
            });
            return true;
        }

        // Catches an elected channel that survives after every slot was cleared. In that case
        // there is nothing to bring online.
        boolean isDeadDevice = true;
        for (ControlDevice device : getRealDeviceList()) {
            if (device != null) {
                isDeadDevice = false;
                break;
            }
        }

        if (isDeadDevice) {
            uSDKLogger.i("try connect a dead device<%s> so return", getDeviceId());
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return false;
        }

        uSDKLogger.i("connect device<%s> with needProperty = <%s>",
                getDeviceId(), mNeedProperty.get());
        // The elected channel is asked to go online. With mNeedProperty true it is also asked to
        // fetch properties.
        mControlDevice.setOnline(mNeedProperty.get(), cb);
        return true;
    }

    /**
     * 发送设备取消连接命令
     *
     * @param cb
     * @return
     */

    private boolean disConnectControlDevice(final ErrorOnlyCallback cb) {
        // Mirrors connectControlDevice's guards, except for the busy and dead-device checks.
        // Failures are posted, and false tells disconnect to skip its local cleanup and refresh.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_UNSTARTED);
                    }
                }
            });
            return false;
        }

        if (mControlDevice == null) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.i("disconnect device<%s> error:ControlDevice is null", getDeviceId());
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });

            return false;
        }

        if (mControlDevice.getUplusId() == null || mControlDevice.getUplusId().equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.i("disconnect device<%s> error: ControlDevice is null", getDeviceId());
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return false;
        }

        if (mControlDevice.isSubDevice()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.i("disconnect device<%s> error: Device is SubDevice", getDeviceId());
                    if (null != cb) {
                        cb.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });

            return false;

        } else {
            uSDKLogger.i("disconnect device<%s>", getDeviceId());
            // connectDevice is the release call here, matching its use in refreshConnection for
            // channels that should not stay connected.
            mControlDevice.connectDevice(cb);
            return true;
        }
    }

    /**
     * 设置代理设备
     *
     * @param controlDevice
     */
    private void setControlDevice(ControlDevice controlDevice) {

        // A null channel changes nothing. electControlDevice only passes the head of a non-empty
        // list.
        if (controlDevice == null) {
            uSDKLogger.e("setControlDevice<%s> with a null object!! ", getDeviceId());
            return;
        }

        // Re-electing the same channel is a no-op, so no listener reset or notification happens.
        if (this.mControlDevice != null && this.mControlDevice.equals(controlDevice)) {
            uSDKLogger.d("setControlDevice<%s> device no change so return", getDeviceId());
            return;
        }

        // Captured before the swap so notifyDeviceChange can compare old and new sub-device lists.
        ArrayList<uSDKDevice> preSubList = getSubDeviceList();
        ArrayList<DeviceAlarm> oldAlarms = null;

        ControlDevice oldDevice = this.mControlDevice;
        this.mControlDevice = controlDevice;

        if (oldDevice != null) {
            // The outgoing channel gets start() only if the new one has a different class and no
            // live slot still holds a channel of its class. That is, only if its transport has
            // been dropped.
            if (!oldDevice.getClass().equals(mControlDevice.getClass())
                    && isDeadControlDevice(oldDevice)) {
                oldDevice.start();
            }
            // Alarms of the outgoing channel are kept so needAlarmNotify can detect a transition
            // from no alarms to some alarms.
            oldAlarms = oldDevice.getCachedItems();
        }

        uSDKLogger.d("setControlDevice<%s> success", getDeviceId());
        // These steps run in order: the reason is cleared, connections are realigned, listeners
        // are reassigned so only the new channel forwards data, and the net type is recomputed.
        clearOfflineReason();
        refreshConnection();
        setControlDeviceListener();
        refreshNetType();

        // A base-info change is reported only when a channel is replaced, not on the first
        // election.
        if (oldDevice != null) {
            notifyBaseInfoChange();
        }

        /*!!!刷新代理设备的子设备列表*/
        refreshSubDeviceMap();

        // Status, sub-device list, alarms and attributes of the new channel are reconciled against
        // what the app last saw.
        if (notifyDeviceChange(mControlDevice, preSubList, oldAlarms)) {
            uSDKLogger.d("setControlDevice<%s> notifyDeviceChange ok", getDeviceId());
        }


        List<ControlDevice> list = getRealDeviceList();
        // Device-info watching starts only when exactly one channel exists at the time of
        // election.
        if (!CollectionUtil.isListEmpty(list) && (list.size() == 1)) {
            mDeviceInfoMonitor.watchDeviceInfo();
        }

    }

    /**
     * 通知上层设备内容改变
     *
     * @param controlDevice
     */
    private boolean notifyDeviceChange(
            ControlDevice controlDevice,
            ArrayList<uSDKDevice> preSubList,
            ArrayList<DeviceAlarm> srcAlarmList) {

        boolean changeHappen = false;

        if (controlDevice == null) {
            return changeHappen;
        }

        // The raw channel status is compared here. The report is posted to the worker with error 0
        // and passes through careIntoStatus there.
        DeviceStatus newStatus = controlDevice.getStatus();
        if ((mDeviceStatus != newStatus)) {
            changeHappen = true;
            final DeviceStatus finalNewStatus = newStatus;
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    notifyStatusChange(finalNewStatus, 0);
                    uSDKLogger.d("notifyDeviceChange<%s> status change", getDeviceId());
                }
            });
        }

        /*查询对比子设备列表是否有变化*/
        ArrayList<uSDKDevice> newSubList = getSubDeviceList();
        // The condition reduces to: the new list is non-empty, or it is empty while the previous
        // one was not. So old null and new null stays silent, old [a] and new empty notifies, and
        // any non-empty new list always notifies even if it did not change.
        if ((!CollectionUtil.isListEmpty(newSubList))
                ||
                (CollectionUtil.isListEmpty(newSubList)
                        && !CollectionUtil.isListEmpty(preSubList))) {

            changeHappen = true;
            ListenerHub.getInstance().notifySubDeviceListChange(uSDKDevice.this, getSubDeviceList());
            uSDKLogger.d("notifyDeviceChange<%s> subDevList change", getDeviceId());
        }

        // Fires only on the transition described in needAlarmNotify's own comment, and then sends
        // the channel's whole cached alarm list.
        if (needAlarmNotify(srcAlarmList, controlDevice.getCachedItems())) {
            changeHappen = true;
            notifyAlarmChange(controlDevice.getCachedItems());
            uSDKLogger.d("notifyDeviceChange<%s> alarm change", getDeviceId());
        }

        // The channel's full cache is merged, and only attributes that differ from mAttrMap are
        // reported.
        if (notifyAttributeChange(controlDevice.getCacheMap())) {
            changeHappen = true;
            uSDKLogger.d("notifyDeviceChange<%s> attr change", getDeviceId());
        }

        return changeHappen;
    }


    /**
     * 是否需要通知变化
     * !!!这个接口不能判断告警的变化
     *
     * @param oldAlarmList
     * @param newAlarmList
     * @return
     */
    private boolean needAlarmNotify(List<DeviceAlarm> oldAlarmList, List<DeviceAlarm> newAlarmList) {

        // Returns true only when the old list is null or empty and the new one is not. Every other
        // combination returns false.
        if (CollectionUtil.isListEmpty(oldAlarmList)
                && !CollectionUtil.isListEmpty(newAlarmList)) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否死掉的控制设备
     */
    private boolean isDeadControlDevice(ControlDevice controlDevice) {

        // A null channel is never treated as dead, so setControlDevice skips start() for it.
        if (controlDevice == null) {
            uSDKLogger.i("try to check is dead to a null abs device");
            return false;
        }

        boolean result = true;

        // Class equality is exact, so a live channel of a subclass does not keep a channel of its
        // parent class alive.
        for (ControlDevice device : getRealDeviceList()) {
            if (device != null) {
                // Dead means no live instance shares the class. For example, if local was dropped,
                // an old LocalDevice counts as dead.
                if (device.getClass().equals(controlDevice.getClass())) {
                    result = false;
                }
            }
        }

        if (result) {
            uSDKLogger.i("device<%s> is dead device type %s"
                    , getDeviceId(),
                    controlDevice.getClass());
        }

        return result;
    }

    /**
     * 刷新所有的控制设备的连接状态
     */
    private void refreshConnection() {

        // A device with no channels has nothing to align.
        ArrayList<ControlDevice> realDevices = getRealDeviceList();

        if (CollectionUtil.isListEmpty(realDevices)) {
            return;
        }

        // The strategy names the channels that should be connected, given the currently elected
        // one. A null answer is treated as an empty list, which releases every reserved channel.
        ArrayList<ControlDevice> trends
                = uSDKDeviceManager.getSingleInstance()
                .getDeviceStrategy().selectDevicesToConnect(this, realDevices, mControlDevice);

        if (trends == null) {
            // 无连接状态的建议
            trends = new ArrayList<>();
        }

        // cb1 and cb2 only log the outcome. No state changes on failure.
        final ErrorOnlyCallback cb1 = new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                if (errorConst != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.e("refreshConnection<%s> self connect control device fail !! error id " + errorConst.getErrorId(),
                            getDeviceId());
                } else {
                    uSDKLogger.d("refreshConnection<%s> self connect control device success",
                            getDeviceId());
                }
            }
        };

        final ErrorOnlyCallback cb2 = new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                if (errorConst != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.e("refreshConnection<%s> self disconnect control device fail !! error id " + errorConst.getErrorId(),
                            getDeviceId());
                } else {
                    uSDKLogger.d("refreshConnection<%s> self disconnect control device success",
                            getDeviceId());
                }
            }
        };

        // Decision per channel. In the list, not reserved and cared: setOnline. In the list,
        // reserved and uncared: connectDevice. Not in the list and reserved: connectDevice. Every
        // other case is left alone. For example, an uncared device whose reserved cloud channel is
        // listed gets connectDevice.
        for (ControlDevice device : realDevices) {
            if (trends.contains(device)) {
                // 如果desireConnect为false ，却要求连接
                if (!device.isReserved() && mIsCare.get()) {
                    device.setOnline(mNeedProperty.get(), cb1);
                } // 如果desireconnect为true， 却不要求连接
                else if (device.isReserved() && !mIsCare.get()) {
                    device.connectDevice(cb2);
                }
            } else {
                // 如果设备已经在连接， 但是不要求连接
                if (device.isReserved()) {
                    device.connectDevice(cb2);
                }
            }
        }
    }

    /**
     * 根据最新的控制设备列表，刷新设备的网络类型
     */
    private void refreshNetType() {

        // Sub-devices keep the net type assigned from their parent's map.
        if (this.mMainDevice != null) {
            return;
        }

        ControlDevice highDevice = mControlDevice;
        uSDKDeviceNetTypeConst origNetType = this.getNetType();
        uSDKDeviceNetTypeConst newNetType = uSDKDeviceNetTypeConst.NET_REMOTE;

        // With no elected channel the previous type is kept, or NET_REMOTE if none was ever set.
        if (highDevice == null) {
            newNetType = origNetType == null ? uSDKDeviceNetTypeConst.NET_REMOTE : origNetType;
            uSDKLogger.w("", "", "refresh device<%s> net type but control device list is null",
                    getDeviceId());

        } else if (highDevice instanceof LocalDevice) {
            newNetType = uSDKDeviceNetTypeConst.NET_LOCAL;
        } else if (highDevice instanceof CloudDevice) {
            newNetType = uSDKDeviceNetTypeConst.NET_REMOTE;
        } else if (highDevice instanceof NoumenonDevice) {
            newNetType = uSDKDeviceNetTypeConst.NET_NOUMENON;
        } else if (highDevice instanceof LocalBleDevice) {
            newNetType = uSDKDeviceNetTypeConst.NET_BLE;
        }

        // setNetTypeConst is called only when the computed type differs from the stored one.
        if (origNetType != newNetType) {
            setNetTypeConst(newNetType);
            uSDKLogger.d("", "", "device<%s> net type<%s> change to <%s>",
                    getDeviceId(), origNetType + "", newNetType.toString());
        }
    }

    /**
     * 获取所有的实际控制设备
     */
    private ArrayList<ControlDevice> getRealDeviceList() {

        // A new list is built on each call, in the fixed order cloud, local, noumenon, BLE.
        // Callers may change it freely without affecting the slots.
        ArrayList<ControlDevice> result = new ArrayList<ControlDevice>();

        if (mCloudDevice != null) {
            result.add(mCloudDevice);
        }

        if (mLocalDevice != null) {
            result.add(mLocalDevice);
        }

        if (mNoumenonDevice != null) {
            result.add(mNoumenonDevice);
        }

        if (mLocalBLEDevice != null) {
            result.add(mLocalBLEDevice);
        }

        return result;
    }

    public HashMap<String, uSDKDeviceAttribute> getAttributeMap() {

        HashMap<String, uSDKDeviceAttribute> result;
        // The concurrent map is copied first, so conversion works on a stable snapshot while
        // channel callbacks keep merging.
        HashMap<String, DeviceAttribute> cloudCacheMap = new HashMap<>(mAttrMap);

        result = CollectionUtil.convertMapValues(cloudCacheMap,
                new Converter<DeviceAttribute, uSDKDeviceAttribute>() {
                    @Override
                    public uSDKDeviceAttribute convert(DeviceAttribute src) {
                        return new uSDKDeviceAttribute(src);
                    }
                });
        return result;
    }

    public ArrayList<uSDKDeviceAlarm> getAlarmList() {

        List<DeviceAlarm> cacheAlarmList = null;
        ArrayList<uSDKDeviceAlarm> result = null;

        // Alarms come from the elected channel's own cache, not from what was last notified, and
        // null is returned when no channel is elected.
        if (mControlDevice == null) {
            return null;
        }

        cacheAlarmList = new ArrayList<>(mControlDevice.getCachedItems());
        result = CollectionUtil.convertList(cacheAlarmList,
                new Converter<DeviceAlarm, uSDKDeviceAlarm>() {

                    @Override
                    public uSDKDeviceAlarm convert(DeviceAlarm src) {
                        return new uSDKDeviceAlarm(src);
                    }
                });

        return result;
    }

    public uSDKDeviceNetTypeConst getNetType() {
        return mNetTypeConst;
    }

    /**
     * 是否支持指定的通信媒介
     *
     * @param netType
     * @return
     */
    public boolean isNetTypeContain(uSDKDeviceNetTypeConst netType) {

        // The answer reflects only whether the slot for that transport is filled, not whether it
        // is connected.
        if (netType == null) {
            uSDKLogger.i("call isNetTypeContain with null param");
            return false;
        }

        ControlDevice controlDevice = null;

        switch (netType) {
            case NET_LOCAL:
                controlDevice = mLocalDevice;
                break;
            case NET_REMOTE:
                controlDevice = mCloudDevice;
                break;
            case NET_NOUMENON:
                controlDevice = mNoumenonDevice;
                break;
            case NET_BLE:
                controlDevice = mLocalBLEDevice;
                break;
            default:
                break;
        }

        return controlDevice != null;
    }

    /**
     * 是否只支持指定的通信媒介
     *
     * @param netType
     * @return
     */
    public boolean isOnlyNetTypeContain(uSDKDeviceNetTypeConst netType) {
        // True only when exactly one slot is filled and it is the given transport.
        return getRealDeviceList().size() == 1 && isNetTypeContain(netType);
    }

    protected void setNetTypeConst(uSDKDeviceNetTypeConst netTypeConst) {
        this.mNetTypeConst = netTypeConst;
    }

    /**
     * IP and port always describe the elected channel, so they change when election switches
     * transports.
     */
    public String getIp() {
        if (this.mControlDevice == null) {
            uSDKLogger.w("getIp with null mControlDevice");
            return null;
        }

        return this.mControlDevice.getIp();
    }

    protected int getPort() {

        if (this.mControlDevice == null) {
            uSDKLogger.w("getPort with null mControlDevice");
            return 0;
        }

        return this.mControlDevice.getPort();
    }

    @Override
    public String getSoftwareType() {
        // Returns an empty string when no channel is elected. The authorization methods compare
        // this value against the mqtt auth type.
        if (this.mControlDevice != null) {
            return this.mControlDevice.getSoftwareType();
        }
        return "";
    }

    /**
     * Every map is refreshed first, then the one for the current net type is returned. NET_BLE or
     * an unset type yields null.
     */
    private ConcurrentHashMap<String, uSDKDevice> getSubDevMap() {

        refreshSubDeviceMap();

        if (this.getNetType() == uSDKDeviceNetTypeConst.NET_REMOTE) {
            return mSubDevMapCloud;
        } else if (getNetType() == uSDKDeviceNetTypeConst.NET_LOCAL) {
            return mSubDevMapLocal;
        } else if (getNetType() == uSDKDeviceNetTypeConst.NET_NOUMENON) {
            return mSubDevMapNoumenon;
        }

        return null;
    }

    public IuSDKDeviceListener getDeviceListener() {
        return deviceListener;
    }

    /**
     * A sub-device logs its channel's device key instead of the shared device id.
     */
    public void setDeviceListener(IuSDKDeviceListener deviceListener) {
        uSDKLogger.d("<%s> setDeviceListener <%s>",
                isSubDevice() ? mControlDevice.getDeviceKey() : getDeviceId()
                , deviceListener);
        this.deviceListener = deviceListener;
    }

    /**
     * 控制设备初始化成功后需要做的
     */
    private void setControlDeviceListener() {

        // Returns early while no channel is elected. makeLocalDevice and the other builders depend
        // on that while the device is still being assembled.
        if (mControlDevice == null) {
            uSDKLogger.e("<%s>no mControlDevice to set listener", getDeviceId());
            return;
        }

        /*此处需要监听所有的设备*/
        for (ControlDevice device : getRealDeviceList()) {
            // Every channel of a different class from the elected one gets the standby listener.
            // Exactly one instance exists per transport slot, so the elected channel is the only
            // one left out.
            if (device != null && !device.getClass().equals(mControlDevice.getClass())) {
                device.setListener(mGrabControlListener);
            }
        }

        mControlDevice.setListener(mControlDeviceListener);
    }

    private void clearOfflineReason() {
        setOffLineReason(0);
    }

    protected int getOffLineReason() {
        return mOffLineReason;
    }

    protected void setOffLineReason(int reason) {
        this.mOffLineReason = reason;
    }

    /**
     * Only sub-devices have a parent, looked up in the manager under this wrapper's device id.
     * Top-level devices return null.
     */
    public uSDKDevice getParentDevice() {
        return this.isSubDevice()
                ? uSDKDeviceManager.getSingleInstance().getDevice(getDeviceId()) : null;
    }

    /**
     * Returns a new list on each call, or null when the current net type has no map.
     */
    public ArrayList<uSDKDevice> getSubDeviceList() {
        ConcurrentHashMap<String, uSDKDevice> subDevMap = getSubDevMap();
        if (subDevMap == null) {
            uSDKLogger.i("getSubDeviceList return null");
            return null;
        }
        return new ArrayList<uSDKDevice>(subDevMap.values());
    }

    /**
     * 刷新缓存的子设备信息
     */
    private void refreshSubDeviceMap(ArrayList<ControlDevice> controlDevices, ConcurrentHashMap<String,
            uSDKDevice> subDeviceMap, uSDKDeviceNetTypeConst netType) {


        /*!!!可能一会是主的，一会是子的*/
        synchronized (subDeviceMap) {
            // Channels whose sub-device id is 0 are skipped. For a non-zero id, for example 3, the
            // wrapper at key "3" is reused through pushControlDevice, or a new child is created
            // with this device as parent and stored. The lock covers reuse versus creation across
            // concurrent refreshes.
            for (ControlDevice control : controlDevices) {

                int subDeviceType = control.getSubDeviceId();
                if (subDeviceType == 0) {
                    continue;
                }

                String subDeviceId = String.valueOf(subDeviceType);
                uSDKDevice subDevice = subDeviceMap.get(subDeviceId);
                if (subDevice != null) {
                    subDevice.pushControlDevice(control);
                } else {
                    subDevice = new uSDKDevice(this, control);
                    subDevice.setNetTypeConst(netType);
                    subDeviceMap.put(subDeviceId, subDevice);
                }
            }
        }
    }

    private void refreshSubDeviceMap() {
        // Only cloud, local and noumenon channels contribute sub-devices, and only when their list
        // is non-null. BLE never fills a map.
        if (mCloudDevice != null) {
            ArrayList<ControlDevice> subDeviceList = mCloudDevice.getSubDevices();
            if (subDeviceList != null) {
                if (mSubDevMapCloud == null) {
                    mSubDevMapCloud = new ConcurrentHashMap<String, uSDKDevice>();
                }
                refreshSubDeviceMap(subDeviceList, mSubDevMapCloud, uSDKDeviceNetTypeConst.NET_REMOTE);
            }
        }

        if (mLocalDevice != null) {
            ArrayList<ControlDevice> subDeviceList = mLocalDevice.getSubDevices();
            if (subDeviceList != null) {
                if (mSubDevMapLocal == null) {
                    mSubDevMapLocal = new ConcurrentHashMap<String, uSDKDevice>();
                }
                refreshSubDeviceMap(subDeviceList, mSubDevMapLocal, uSDKDeviceNetTypeConst.NET_LOCAL);
            }
        }

        if (mNoumenonDevice != null) {
            ArrayList<ControlDevice> subDeviceList = mNoumenonDevice.getSubDevices();
            if (subDeviceList != null) {
                if (mSubDevMapNoumenon == null) {
                    mSubDevMapNoumenon = new ConcurrentHashMap<String, uSDKDevice>();
                }
                refreshSubDeviceMap(subDeviceList, mSubDevMapNoumenon, uSDKDeviceNetTypeConst.NET_NOUMENON);
            }
        }
    }

    public uSDKDevice getSubDeviceById(int subDeviceId) {

        // Only a main device can have sub-devices. Any other device returns null without touching
        // the maps.
        if (!isComplexDevice()) {
            uSDKLogger.i("call getSubDeviceByKey with a device not main");
            return null;
        }

        ConcurrentHashMap<String, uSDKDevice> subDevMap = getSubDevMap();
        if (subDevMap == null) {
            return null;
        }

        if (subDevMap.size() == 0) {
            return null;
        }

        return subDevMap.get(String.valueOf(subDeviceId));
    }

    /**
     * Returns 0 when there is no channel or no sub-device info. refreshSubDeviceMap treats 0 as
     * not-a-sub-device.
     */
    public int getSubDeviceId() {
        if (this.mControlDevice == null) {
            uSDKLogger.w("call getSubId with null mControlDevice");
            return 0;
        }

        SubDeviceInfo subDeviceInfo = this.mControlDevice.getSubDeviceInfo();
        if (subDeviceInfo == null) {
            uSDKLogger.w("call getSubId with subDeviceInfo is null");
            return 0;
        }

        return subDeviceInfo.getSubDeviceType();
    }

    /**
     * 是否组合设备
     *
     * @return
     */
    public boolean isComplexDevice() {
        // Delegates to the elected channel, so the answer can change after re-election.
        if (mControlDevice == null) {
            uSDKLogger.w("call isComplexDevice with null mControlDevice");
            return false;
        }
        return mControlDevice.isMainDevice();
    }

    /**
     * 判断当前设备是否为子设备
     *
     * @return
     */
    private boolean isSubDevice() {
        // Returns false when no channel is elected, which includes every call made during the
        // constructor's init.
        if (this.mControlDevice == null) {
            uSDKLogger.w("call isSubDevice with null mControlDevice");
            return false;
        }

        return this.mControlDevice.isSubDevice();
    }

    public void execOperation(String operateCmd, List<uSDKArgument> inputList,
                              final IuSDKCallback userCallback) {
        // The default timeout is 15, passed unchanged in the unit sendData expects. A fresh trace
        // is created for each call.
        execOperation(operateCmd, inputList, 15, userCallback);
    }

    public void execOperation(String operateCmd, List<uSDKArgument> inputList, int timeout,
                              final IuSDKCallback userCallback) {
        execOperation(operateCmd, inputList, timeout, Trace.createDITrace(), userCallback);
    }

    public void execOperation(String operateCmd, List<uSDKArgument> inputList, int timeout, Trace trace,
                              final IuSDKCallback userCallback) {

        if (!uSDKManager.getSingleInstance().isStarted()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_USDK_UNSTARTED);
                    }
                }
            });
            return;
        }

        // Calls made before any channel is elected, or with an empty uplusId, report not
        // supported.
        if (mControlDevice == null || mControlDevice.getUplusId() == null || mControlDevice.getUplusId().equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return;
        }

        // uSDKArgument is already a DeviceArgument, so conversion is the identity; it only retypes
        // the list for sendData.
        Converter<uSDKArgument, DeviceArgument> convert =
                new Converter<uSDKArgument, DeviceArgument>() {
                    @Override
                    public DeviceArgument convert(uSDKArgument src) {
                        return src;
                    }
                };

        ArrayList<DeviceArgument> paras =
                CollectionUtil.convertList(inputList, convert);

        // Only the outcome code is returned to the app, mapped from ErrorConst to uSDKErrorConst.
        mControlDevice.sendData(operateCmd, paras, timeout, trace, new ErrorOnlyCallback() {
            public void onError(ErrorConst errorConst) {
                if (userCallback != null) {
                    userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });
    }

    /**
     * Same defaults as execOperation: timeout 15 and a fresh trace.
     */
    public void readAttribute(String attrName, final IuSDKReadAttributeCallback callback) {
        readAttribute(attrName, 15, callback);
    }

    public void readAttribute(String attrName, int timeout,
                              final IuSDKReadAttributeCallback userCallback) {
        readAttribute(attrName, timeout, Trace.createDITrace(), userCallback);
    }

    public void readAttribute(String attrName, int timeout, Trace trace,
                              final IuSDKReadAttributeCallback userCallback) {

        if (!uSDKManager.getSingleInstance().isStarted()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onAttributeRead(uSDKErrorConst.ERR_USDK_UNSTARTED, null);
                    }
                }
            });
            return;
        }

        if (mControlDevice == null || mControlDevice.getUplusId() == null || mControlDevice.getUplusId().equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onAttributeRead(uSDKErrorConst.ERR_USDK_NOT_SUPPORT, null);
                    }
                }
            });
            return;
        }

        // On success the read value is delivered with RET_USDK_OK. On failure the value is null
        // and the code is mapped from the numeric error code.
        mControlDevice.sendCommand(attrName, timeout, trace, new ICallback<String>() {
            @Override
            public void onSuccess(String value) {
                if (userCallback != null) {
                    userCallback.onAttributeRead(uSDKErrorConst.RET_USDK_OK, value);
                }
            }

            @Override
            public void onFailure(uSDKError error) {
                if (userCallback != null) {
                    userCallback.onAttributeRead(uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode())),
                            null);
                }
            }
        });
    }

    /**
     * Same defaults as execOperation: timeout 15 and a fresh trace.
     */
    public void writeAttribute(String attrName, String attrValue, final IuSDKCallback userCallback) {
        writeAttribute(attrName, attrValue, 15, userCallback);
    }

    public void writeAttribute(String attrName, String attrValue, int timeout, final IuSDKCallback userCallback) {
        writeAttribute(attrName, attrValue, timeout, Trace.createDITrace(), userCallback);
    }

    public void writeAttribute(String attrName, String attrValue, int timeout,
                               Trace trace, final IuSDKCallback userCallback) {

        if (!uSDKManager.getSingleInstance().isStarted()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_USDK_UNSTARTED);
                    }
                }
            });
            return;
        }

        if (mControlDevice == null || mControlDevice.getUplusId() == null
                || mControlDevice.getUplusId().equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return;
        }

        // The name and value go to the elected channel, and only the resulting code comes back.
        mControlDevice.sendMessage(attrName, attrValue,
                timeout, trace, new ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst errorConst) {
                        if (userCallback != null) {
                            userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                        }
                    }
                });
    }

    /**
     * Sub-devices never change the care flag, so their status mapping stays as initialised.
     */
    private void setCare(boolean care) {

        if (isSubDevice()) {
            return;
        }

        this.mIsCare.set(care);
    }

    /**
     * 上层设置设备在线
     *
     * @param userCallback
     */
    public void connect(final IuSDKCallback userCallback) {
        // Both flags must be set before connecting: connectControlDevice reads mNeedProperty, and
        // refreshConnection reads mIsCare to decide which channels go online.
        mNeedProperty.set(false);
        setCare(true);
        boolean status = connectControlDevice(new ErrorOnlyCallback() {

            @Override
            public void onError(ErrorConst errorConst) {
                if (userCallback != null) {
                    userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }

            }
        });

        // Standby channels are realigned only if the connect request was accepted.
        if (status) {
            refreshConnection();
        }
    }

    /**
     * 上层设置设备在线并获取属性状态
     *
     * @param userCallback
     */
    public void connectNeedProperties(final IuSDKCallback userCallback) {
        // Differs from connect only in mNeedProperty: setOnline is asked for properties, and READY
        // becomes the highest status.
        mNeedProperty.set(true);
        setCare(true);
        boolean status = connectControlDevice(new ErrorOnlyCallback() {

            @Override
            public void onError(ErrorConst errorConst) {

                if (userCallback != null) {
                    userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });

        if (status) {
            refreshConnection();
        }
    }

    /**
     * 不关注设备信息了
     *
     * @param userCallback
     */
    public void disconnect(final IuSDKCallback userCallback) {
        // Care is cleared first, so the release call, the election and refreshConnection all treat
        // the device as uncared.
        uSDKLogger.i("disconnect device<%s>", getDeviceId());
        mNeedProperty.set(false);
        setCare(false);
        boolean status = disConnectControlDevice(new ErrorOnlyCallback() {

            @Override
            public void onError(ErrorConst errorConst) {

                if (errorConst == ErrorConst.RET_USDK_OK) {

                    // After a successful release, election runs again, and UNCONNECT is reported
                    // explicitly. careIntoStatus leaves UNCONNECT unchanged because care is now
                    // false.
                    electControlDevice();

                    //makesure disconnect device can hint offline notification
                    notifyStatusChange(DeviceStatus.STATUS_UNCONNECT, 0);
                }

                if (userCallback != null) {
                    userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });

        if (status) {
            // With care off, checkDelLocal can drop the local channel unless search still sees it.
            // Remaining channels are then released by refreshConnection.
            checkDelLocal();
            refreshConnection();
        }
    }

    /**
     * 得到uSDKDeviceType类型的设备类型
     */
    public uSDKDeviceTypeConst getType() {

        // The type comes from the elected channel's type info name. It is null while no channel is
        // elected.
        if (mControlDevice == null) {
            return null;
        }

        uSDKDeviceTypeConst deviceTypeConst
                = uSDKDeviceTypeConst.getInstance(this.mControlDevice
                .getTypeInfo().name());
        return deviceTypeConst;
    }

    public uSDKDeviceStatusConst getStatus() {
        if (mControlDevice == null) {
            return null;
        }
        // Reports the last status delivered to listeners, not the live channel status.
        return uSDKDeviceStatusConst.getInstance(mDeviceStatus.name());
    }

    /**
     * Needs an elected channel and a DeviceManager entry for its device id. Neither is checked
     * here.
     */
    public int getMiddleType() {
        return DeviceManager.getInstance().getDevice(mControlDevice.getDevId()).getMiddleType();
    }

    public String getSpecialId(){
        return DeviceManager.getInstance().getDevice(mControlDevice.getDevId()).getSpecialId();
    }

    /**
     * 获取设备软件版本
     *
     * @return
     */
    @Deprecated
    public String getSmartLinkSoftwareVersion() {
        // Reads from DeviceManager by device id and returns an empty string for an unknown device.
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(getDeviceId());
        return (deviceInfo == null) ? "" : deviceInfo.getSoftwareVer();
    }

    /**
     * 获取设备硬件版本
     *
     * @return
     */
    @Deprecated
    public String getSmartLinkHardwareVersion() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(getDeviceId());
        return (deviceInfo == null) ? "" : deviceInfo.getHardwareVer();
    }

    /**
     * 设置局域网设备的网关地址和端口
     *
     * @param ip           文本格式ip
     * @param port
     * @param userCallback
     */
    public void setDeviceGatewayAndPort(final String ip, final int port, final IuSDKCallback userCallback) {

        // Only the not-started and empty-uplusId failures are posted. The missing-local-channel
        // error is delivered synchronously on the caller's thread.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_USDK_UNSTARTED);
                    }
                }
            });
            return;
        }

        if (this.mLocalDevice == null) {
            if (userCallback != null) {
                userCallback.onCallback(uSDKErrorConst.ERR_USDK_DEVICE_NOT_LOCAL);
            }
            return;
        }

        if (this.mLocalDevice.getUplusId() == null
                || this.mLocalDevice.getUplusId().equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_USDK_NOT_SUPPORT);
                    }
                }
            });
            return;
        }

        // The address goes to the local channel only, whichever channel is elected.
        mLocalDevice.fetchDeviceInfo(ip, port, new ErrorOnlyCallback() {

            @Override
            public void onError(ErrorConst errorConst) {
                if (userCallback != null) {
                    userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });
    }

    /**
     * 获取设备绑定信息
     *
     * @param cmd
     * @param userCallback
     */
    @Deprecated
    @Exposed
    public void getDeviceBindInfo(String cmd, IuSDKGetDeviceBindInfoCallback userCallback) {
        // Both public overloads end in the private variant with tracing enabled and a fixed 5
        // passed to the trace builder.
        getDeviceBindInfo(cmd, null, userCallback);
    }

    @Deprecated
    @Exposed
    public void getDeviceBindInfo(String cmd, TraceNode traceNode, IuSDKGetDeviceBindInfoCallback userCallback) {
        getDeviceBindInfo(cmd, true, traceNode, userCallback);
    }

    /**
     * 获取绑定信息
     *
     * @param cmd
     */
    @Deprecated
    private void getDeviceBindInfo(String cmd, boolean traceIsEnabled, TraceNode traceNode, IuSDKGetDeviceBindInfoCallback userCallback) {
        uSDKLogger.d("start getDeviceBindInfo.");

        // A trace node is built only when tracing is enabled. Otherwise finalLastNode stays null
        // and no result trace is recorded.
        TraceNode lastNode = null;
        if (traceIsEnabled) {
            lastNode = BindTraceFactory.getInstance().buildDeviceBindInfo(getDeviceId(), getSecurityVersion(), cmd, 5, traceNode);
        }

        final TraceNode finalLastNode = lastNode;
        // A single attempt runs in the background with a 5000 ms deadline, and onPostExecute maps
        // the result for the app.
        new BackgroundTask<Void, Void, CommonResult<String>>() {
            @Override
            protected CommonResult<String> doInBackground(Void... params) {

                long deadLine = System.currentTimeMillis() + 5 * 1000;
                return tryGetDeviceBindInfoOnce(cmd, traceIsEnabled, finalLastNode, deadLine);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result) {

                // A missing result is turned into ERR_INTERNAL, so the code below can always read
                // an error code.
                if (result == null) {
                    uSDKLogger.e("getDeviceBindInfo error!! info is null.");
                    result = new CommonResult<String>();
                    uSDKError uSDKError = ErrorConst.ERR_INTERNAL.toError();
                    uSDKError.setFailureReason("getDeviceBindInfo error!! info is null.");
                    result.setError(uSDKError);
                }

                if (traceIsEnabled) {
                    BindTraceFactory.getInstance().buildDeviceBindInfoResult(result.getError().getCode(),
                            getDeviceId(), getSecurityVersion(), result.getData(), finalLastNode);
                }

                if (userCallback != null) {
                    uSDKErrorConst errorConst = uSDKErrorConst.getErrorConst(ErrorConst.
                            getErrorConstById(result.getError().getCode()));
                    userCallback.onDeviceBindInfoGet(errorConst, result.getData());
                } else {
                    uSDKLogger.w("getDeviceBindInfo is null,so give up this callback.");
                }
            }
        }.execute();
    }

    /**
     * 尝试获取一次绑定协商信息
     * !!!需要保证超时
     *
     * @param cmd
     * @param deadLine
     * @return
     */
    private CommonResult<String> tryGetDeviceBindInfoOnce(final String cmd, final boolean traceIsEnabled,
                                                          final TraceNode traceNode, long deadLine) {
        // Blocks the calling thread until a bind-info callback calls setResult or the wait ends.
        // Before waiting, the result is preset to ERR_USDK_TIMEOUT.
        uSDKLogger.i("tryGetDeviceBindInfo start");
        final CommonResult<String> result = new CommonResult<>();

        // 判断模块启动状态
        if (!uSDKManager.getSingleInstance().isStarted()) {
            result.setError(ErrorConst.ERR_MODULE_UNSTARTED.toError());
            return result;
        }

        // If no callback ever sets a result, the caller sees this timeout code.
        result.setError(ErrorConst.ERR_USDK_TIMEOUT.toError());

        long remainTime = deadLine - System.currentTimeMillis();
        if (remainTime <= 0) {
            return result;
        }

        uSDKLogger.i("tryGetDeviceBindInfo remainTime <%d>", remainTime);

        // The wait is capped at 5000 ms plus 200 ms of slack. With 7000 ms remaining it waits 5200
        // ms; with 3000 ms remaining it waits 3000 ms.
        long deviceTimeout = 5 * 1000;

        final LinearActuator<CommonResult<String>> actuator = new LinearActuator<CommonResult<String>>();
        return actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                BindInfoCallback bindInfoCallback = new BindInfoCallback() {
                    @Override
                    public void onBindInfo(ErrorConst errorConst, String info) {
                        result.setError(errorConst.toError());
                        result.setData(info);
                        actuator.setResult(result);
                    }
                };

                // Noumenon devices are reached through a temporary local channel built from search
                // data. start() is called on it once its answer arrives, and it is never stored in
                // a slot.
                if (getNetType() == uSDKDeviceNetTypeConst.NET_NOUMENON) {
                    // 此处是为找出周围设备中是否有该设备，获取其ip，端口号，广播用，并无实质操作
                    DeviceInfo deviceInfo = SearchApi.getInstance().getDevice(getDeviceId());
                    uSDKLogger.d("NOUMENON device <%s> getDeviceBindInfo search info %s", getDeviceId(), deviceInfo);
                    if (deviceInfo != null) {
                        final LocalDevice localDevice = new LocalDevice(
                                ContextProvider.getInstance().getContext(),
                                getDeviceId(),
                                getUplusId());
                        localDevice.setSharedPort(deviceInfo.getSharedPort());
                        localDevice.setSecurityVersion(deviceInfo.getSecurityVer());
                        localDevice.setBusy(deviceInfo.isBusy());
                        localDevice.fetchBindInfo(cmd, traceIsEnabled, traceNode, new BindInfoCallback() {
                            @Override
                            public void onBindInfo(ErrorConst errorConst, String info) {
                                result.setError(errorConst.toError());
                                result.setData(info);
                                if (localDevice != null) {
                                    localDevice.start();
                                }
                                actuator.setResult(result);
                            }
                        });
                    } else {
                        // If search does not see the device, there is no address to use, and the
                        // attempt ends at once with ERR_INTERNAL.
                        uSDKError error = ErrorConst.ERR_INTERNAL.toError();
                        error.setFailureReason("deviceInfo = " + "null");
                        result.setError(error);
                        actuator.setResult(result);
                    }
                } else {
                    // Channel preference: the local slot, then the stored bind-info triple when
                    // nothing is elected, then the elected channel.
                    if (mLocalDevice != null) {
                        mLocalDevice.fetchBindInfo(cmd, traceIsEnabled, traceNode, bindInfoCallback);
                    } else if (mControlDevice == null) {
                        LocalControlService instance = LocalControlService.getInstance();
                        // The local service is initialised with the application context before the
                        // direct request to the stored IP and port.
                        instance.initialize(ContextProvider.getInstance().getContext());
                        instance.sendAttrRequest(mBindInfoDeviceId, mBindInfoIp, mBindInfoPort, cmd, 0,
                                null, traceIsEnabled, traceNode, bindInfoCallback);
                    } else {
                        mControlDevice.fetchBindInfo(cmd, traceIsEnabled, traceNode, bindInfoCallback);
                    }
                }
            }
        }, result, (remainTime >= deviceTimeout) ? deviceTimeout + 200 : remainTime);
    }


    /**
     * 带有超时时间的绑定信息获取方法
     */
    @Deprecated
    public void getDeviceBindInfo(final String bindInfoReq, final int timeout, IuSDKGetDeviceBindInfoCallback callback) {
        // This overload passes a null trace parent. The timeout is in seconds and is range-checked
        // in the background task.
        getDeviceBindInfo(bindInfoReq, timeout, null, callback);
    }

    @Deprecated
    public void getDeviceBindInfo(final String bindInfoReq, final int timeout, TraceNode traceNode, final IuSDKGetDeviceBindInfoCallback callback) {

        // Unlike the private variant, this path always builds a trace node.
        final TraceNode staNode = BindTraceFactory.getInstance().buildDeviceBindInfo(getDeviceId(), getSecurityVersion(), bindInfoReq, timeout, traceNode);

        new BackgroundTask<Void, Void, CommonResult<String>>() {
            @Override
            protected CommonResult<String> doInBackground(Void... params) {
                // Accepted timeouts run from 20 to 120 seconds inclusive. For example, 10 returns
                // ERR_USDK_INVALID_PARAM without any attempt, and 30 starts the retry loop.
                if (timeout < 20 || timeout > 120) {
                    CommonResult<String> result = new CommonResult<String>();
                    uSDKError error = uSDKErrorConst.ERR_USDK_INVALID_PARAM.toError();
                    error.setFailureReason("timeout = " + timeout);
                    result.setError(error);
                    return result;
                }

                return retryGetDeviceBindInfo(bindInfoReq, timeout, staNode);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result) {

                BindTraceFactory.getInstance().buildDeviceBindInfoResult(result.getError().getCode(),
                        getDeviceId(), getSecurityVersion(), result.getData(), staNode);

                if (callback != null) {

                    uSDKErrorConst errorConst = uSDKErrorConst.getErrorConst(ErrorConst.
                            getErrorConstById(result.getError().getCode()));
                    callback.onDeviceBindInfoGet(errorConst, result.getData());

                } else {
                    uSDKLogger.w("getDeviceBindInfoWithToken is null,so give up this callback.");
                }
            }
        }.execute();
    }

    /**
     * Blocks the calling thread. It retries single attempts until one succeeds, the bind is
     * cancelled or the deadline passes, and sleeps at most 1000 ms between attempts.
     */
    public CommonResult<String> retryGetDeviceBindInfo(final String bindInfoReq, final int timeout, final TraceNode staNode) {
        CommonResult<String> result = new CommonResult<>();
        uSDKError lastError = ErrorConst.RET_USDK_OK.toError();

        // 判断模块启动状态
        if (!uSDKManager.getSingleInstance().isStarted()) {
            result.setError(uSDKErrorConst.ERR_MODULE_UNSTARTED.toError());
            return result;
        }

        // An empty request is rejected before any attempt, with the connect-first error.
        if (TextUtils.isEmpty(bindInfoReq)) {
            result.setError(uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST.toError());
            return result;
        }

        result.setError(uSDKErrorConst.ERR_USDK_TIMEOUT.toError());

        // The timeout is in seconds: 30 gives a deadline 30000 ms from now.
        long deadLine = System.currentTimeMillis() + timeout * 1000;

        TraceNode lastNode = BindTraceFactory.getInstance().buildDeviceBindInfoCheckAlt(getDeviceId(), getSecurityVersion(), staNode);

        do {
            long remainTime = deadLine - System.currentTimeMillis();
            // At expiry a timeout result is replaced by the previous attempt's error when that
            // error was not a timeout. For example, ERR_X followed by TIMEOUT reports ERR_X, while
            // TIMEOUT followed by TIMEOUT reports ERR_USDK_GET_BINDINFO_TIMEOUT.
            if (remainTime < 0) {
                if (result.getError().equals(ErrorConst.ERR_USDK_TIMEOUT)) {
                    if (!lastError.equals(ErrorConst.ERR_USDK_TIMEOUT)) {
                        result.setError(lastError);
                    } else {
                        result.setError(ErrorConst.ERR_USDK_GET_BINDINFO_TIMEOUT.toError());
                    }

                }
                break;
            }

            // 判断绑定是否已经取消
            if (DeviceBinder.getInstance().isCancelled(getDeviceId())) {
                result.setError(ErrorConst.ERR_USDK_BIND_DEVICE_IS_CANCELED.toError());
                break;
            }

            lastError = result.getError();
            // Attempts run without their own tracing and share the overall deadline, so the last
            // attempt's wait shrinks to the remaining time.
            result = tryGetDeviceBindInfoOnce(bindInfoReq, false, null, deadLine);

            if (result.getError().equals(ErrorConst.RET_USDK_OK)) {
                break;
            }

            remainTime = deadLine - System.currentTimeMillis();
            if (remainTime > 0) {
                SystemClock.sleep(remainTime < 1000 ? remainTime : 1000); // 最多等待1000ms
            }
        } while (true);

        uSDKLogger.d("CFG&BD", "BD-INF", "getDeviceBindInfo result <%s>, bindinfo<%s>",
                result.getError().getCode(), result.getData());
        BindTraceFactory.getInstance().buildDeviceBindInfoStatusAlt(result.getError().getCode(),
                getDeviceId(), getSecurityVersion(), lastNode);
        // The status trace node is returned under the extra key "node" so callers can chain their
        // own trace steps.
        result.putExtra("node", lastNode);

        return result;
    }

    /**
     * 获取配网质量.
     *
     * @param callback
     */
    public void getDeviceNetQuality(final IuSDKGetDeviceNetQualityCallback callback) {
        // Guard failures are posted to the worker. The query result itself is delivered on
        // whichever thread queryStatus calls back on.
        if (mControlDevice == null) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDeviceNetQualityGet(uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST, null, 0);
                    }
                }
            });
            return;
        }

        if (mControlDevice.getUplusId() == null
                || mControlDevice.getUplusId().equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDeviceNetQualityGet(uSDKErrorConst.ERR_USDK_NOT_SUPPORT, null, 0);
                    }
                }
            });
            return;
        }

        StatusCallback statusCallback = new StatusCallback() {
            @Override
            public void onStatus(ErrorConst errorConst, NetLevel netQuality, int signalIntensity) {
                // A null quality level is passed through as null. The signal intensity is
                // forwarded unchanged.
                callback.onDeviceNetQualityGet(uSDKErrorConst.getErrorConst(errorConst),
                        netQuality == null ? null : uSDKDeviceNetQuality.getNetQuality(netQuality), signalIntensity);
            }
        };
        mControlDevice.queryStatus(ContextProvider.getInstance().getToken(), statusCallback);
    }

    /**
     * 是否支持网络质量获取
     *
     * @return
     */
    private boolean supportNetworkQuality() {
        // Returns false when DeviceManager has no entry for this device.
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(getDeviceId());
        if (deviceInfo != null) {
            return deviceInfo.isSupportNetworkQuality();
        }
        return false;
    }

    /**
     * get network quality info
     *
     * @param callback
     */
    @Exposed
    public void getNetworkQuality(final ICallback<uSDKNetworkQualityInfo> callback) {

        if (this.mControlDevice == null) {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_DEVICE_NOT_CONNECTED.toError());
            return;
        }

        // The support flag is consulted only when a local channel exists. Cloud-only devices go
        // straight to fetchTraceInfo.
        if (isNetTypeContain(uSDKDeviceNetTypeConst.NET_LOCAL) && !supportNetworkQuality()) {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_DEVICE_NOT_NETQUALITY.toError());
            return;
        }

        this.mControlDevice.fetchTraceInfo(5, null,
                new ICallback<NetworkQualityInfo>() {
                    @Override
                    public void onSuccess(final NetworkQualityInfo info) {
                        if (callback == null) {
                            uSDKLogger.i("getNetworkQuality with null callback");
                            return;
                        }

                        // Success is posted to the worker, and failures go through the ICallback
                        // overload of callbackWithError, which posts as well.
                        MainThreadRunner.startWorker().enqueue(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(new uSDKNetworkQualityInfo(info));
                            }
                        });
                    }

                    @Override
                    public void onFailure(uSDKError error) {
                        callbackWithError(callback, error);
                    }
                });
    }

    /**
     * 授权设备
     *
     * @param userCallback 授权结果回调
     */
    public void authToDevice(final IuSDKCallback userCallback) {
        // Authorization is attempted only when the elected channel's software type equals
        // "mqttUGWAuth", ignoring case. Every outcome reaches the app through the worker.
        if (this.mControlDevice != null) {
            String softwareType = getSoftwareType();
            uSDKLogger.i("softwareType:" + softwareType);
            //只支持mqtt协议
            if (!"mqttUGWAuth".equalsIgnoreCase(softwareType)) {
                //不支持授权
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (userCallback != null) {
                            userCallback.onCallback(uSDKErrorConst.ERR_USDK_DEVICE_UNSUPPORTED_AUTHORIZE);
                        }
                    }
                });
                return;
            }
            String token = ContextProvider.getInstance().getToken();
            mControlDevice.authorizeDevice(token, new ErrorOnlyCallback() {
                @Override
                public void onError(final ErrorConst errorConst) {
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (null != userCallback) {
                                userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                            }
                        }
                    });
                }
            });
        } else {
            // With no elected channel, authorization reports ERR_INTERNAL.
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_INTERNAL);
                    }
                }
            });
        }
    }

    /**
     * 授权失效（让设备失效）
     *
     * @param userCallback 授权结果回调
     */
    public void authToDeviceInvalid(final IuSDKCallback userCallback) {
        // Follows the same type check as authToDevice when a channel is elected.
        if (this.mControlDevice != null) {
            String softwareType = getSoftwareType();
            uSDKLogger.i("softwareType:" + softwareType);
            //只支持mqtt协议控制的设备进行授权
            if (!"mqttUGWAuth".equalsIgnoreCase(softwareType)) {
                //不支持授权
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (userCallback != null) {
                            userCallback.onCallback(uSDKErrorConst.ERR_USDK_DEVICE_UNSUPPORTED_AUTHORIZE);
                        }
                    }
                });
                return;
            }
            String token = ContextProvider.getInstance().getToken();
            this.mControlDevice.revokeAuthorization(token, new ErrorOnlyCallback() {
                @Override
                public void onError(final ErrorConst errorConst) {
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (null != userCallback) {
                                userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                            }
                        }
                    });
                }
            });
        } else if (mControlDevice == null) {
            // Without a channel, the token invalidation goes to the cloud API with
            // mAuthInvalidDeviceId. Only the single-id constructor sets that field.
            uSDKLogger.i("mAuthInvalidDeviceId=" + mAuthInvalidDeviceId);
            CloudDeviceApi.getInstance().invalidateDeviceToken(ContextProvider.getInstance().getContext(),
                    ContextProvider.getInstance().getToken(),
                    mAuthInvalidDeviceId, new ErrorOnlyCallback() {
                        @Override
                        public void onError(final ErrorConst errorConst) {
                            if (errorConst.equals(ErrorConst.RET_USDK_OK)) {
                                MainThreadRunner.startWorker().enqueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != userCallback) {
                                            userCallback.onCallback(uSDKErrorConst.RET_USDK_OK);
                                        }
                                    }
                                });
                            } else {
                                MainThreadRunner.startWorker().enqueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != userCallback) {
                                            userCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                                        }
                                    }
                                });
                            }
                        }
                    });
        } else {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onCallback(uSDKErrorConst.ERR_INTERNAL);
                    }
                }
            });
        }
    }

    /**
     * 检查设备是否已授权
     *
     * @param userCallback 设备授权状态结果回调
     */
    public void getDeviceAuthState(final IuSDKResultCallback<Boolean> userCallback) {
        // onSuccess receives the validity flag only when the check returned RET_USDK_OK. Every
        // other outcome goes to onFail.
        if (this.mControlDevice != null) {
            String softwareType = getSoftwareType();
            uSDKLogger.i("softwareType:" + softwareType);
            //只支持mqtt协议
            if (!"mqttUGWAuth".equalsIgnoreCase(softwareType)) {
                //不支持授权
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (userCallback != null) {
                            userCallback.onFail(uSDKErrorConst.ERR_USDK_DEVICE_UNSUPPORTED_AUTHORIZE);
                        }
                    }
                });
                return;
            }
            String token = ContextProvider.getInstance().getToken();
            mControlDevice.checkTokenValid(token, new ValidCallback()
            {
                @Override
                public void onValidResult(final ErrorConst errorConst, final boolean isValid) {
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (null != userCallback) {
                                if(errorConst == ErrorConst.RET_USDK_OK) {
                                    userCallback.onSuccess(isValid);
                                }
                                else {
                                    userCallback.onFail(uSDKErrorConst.getErrorConst(errorConst));
                                }
                            }
                        }
                    });
                }
            });
        } else {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (userCallback != null) {
                        userCallback.onFail(uSDKErrorConst.ERR_INTERNAL);
                    }
                }
            });
        }
    }

    /**
     * Only the local channel carries a busy flag. Without one the call does nothing.
     */
    protected void setBusy(boolean isBusy) {
        if (this.mLocalDevice != null) {
            this.mLocalDevice.setBusy(isBusy);
        }
    }

    @Override
    public String toString() {

        // With no channel every field except the net type is printed empty. A sub-device key is
        // appended only when the channel has one.
        String netType = getNetType() + "";
        String uplusId;
        String reand;
        String status;

        if (mControlDevice == null) {
            uSDKLogger.w("mControlDevice is null");
            return "uSDKDevice{DevId = " + "" + ",NetType = " + netType + ",UplusId = "
                    + "" + ",DeviceStatus = " + ""
                    + '}';
        }

        uplusId = mControlDevice.getUplusId();
        reand = mControlDevice.getDeviceKey();
        if (TextUtils.isEmpty(reand)) {
            reand = "";
        } else {
            reand = ",SubDeviceKey = " + reand;
        }

        status = mControlDevice.getStatus() + "";

        return "uSDKDevice{DevId = " + mControlDevice.getDevId() + ",NetType = " + netType + ",UplusId = "
                + uplusId + ",DeviceStatus = " + status
                + reand + '}';
    }

    /**
     * destroy uSDKDevice
     */
    protected void destroy() {
        // Teardown order: the elected channel gets start(), the delete listener is told, the token
        // observer is removed, and system events are unsubscribed. The channel slots themselves
        // are left as they are.
        if (mControlDevice != null) {
            mControlDevice.start();
        } else {
            uSDKLogger.e("destroy uSDKDevice with null mControlDevice!!!");
        }

        if (mDeviceDelListener != null) {
            mDeviceDelListener.onDeviceDeleted(getDeviceId());
        }

        if (mTokenObserver != null) {
            ContextProvider.getInstance().removeObserver(mTokenObserver);
            mTokenObserver = null;
        }

        unRegisterSystemListener();
    }

    protected void setDeviceDelListener(DeviceDelListener listener) {
        this.mDeviceDelListener = listener;
    }

    /**
     * 设置设备协议类型，变化时重新选举控制设备
     *
     * @param protocolType
     */
    protected void setProtocolType(DeviceProtocol protocolType) {
        // A null type is ignored, and an unchanged type skips re-election.
        if (protocolType == null) {
            uSDKLogger.e("setProtocolType<%s> with a null protocol type", getDeviceId());
            return;
        }

        if (protocolType == this.mProtocolType) {
            return;
        } else {
            this.mProtocolType = protocolType;
        }

        electControlDevice();
    }

    public DeviceProtocol getProtocolType() {
        return mProtocolType;
    }

    /**
     * Maps by enum name from the elected channel's SDK handle, so it needs an elected channel.
     */
    public AppProtocol getAppProtocolType() {
        return AppProtocol.fromName(mControlDevice.getSdkHandle().name());
    }

    /**
     * The device is sent to ListenerHub as a one-element removal list.
     */
    private void notifyDel() {

        ArrayList<uSDKDevice> notifyList = new ArrayList<>(1);

        notifyList.add(this);
        ListenerHub.getInstance().notifyDevicesRemove(notifyList);
    }


    private void notifyBaseInfoChange() {

        ArrayList<uSDKDevice> notifyList = new ArrayList<>(1);

        notifyList.add(this);
        ListenerHub.getInstance().notifyDeviceBaseInfoChange(notifyList);

    }

    /**
     * A null status is ignored. Otherwise care mapping comes before duplicate filtering, and
     * mDeviceStatus is updated before getStatusChangeErrorNo runs, so its OFFLINE check sees the
     * new status.
     */
    private void notifyStatusChange(DeviceStatus status, int errorNo) {

        if (status == null) {
            return;
        }

        status = careIntoStatus(status);
        if (mDeviceStatus == status) {
            return;
        }

        mDeviceStatus = status;
        errorNo = getStatusChangeErrorNo(errorNo);
        ListenerHub.getInstance().notifyDeviceOnlineStatusChange(
                uSDKDevice.this,
                uSDKDeviceStatusConst.getInstance(status.name()),
                errorNo);
    }

    /**
     * Every call notifies the app, even with an empty list. Filtering happens in the callers.
     */
    private void notifyAlarmChange(List<DeviceAlarm> changeAlarms) {

        ArrayList<uSDKDeviceAlarm> alarmInfos
                = CollectionUtil.convertList(changeAlarms,
                new Converter<DeviceAlarm, uSDKDeviceAlarm>() {

                    @Override
                    public uSDKDeviceAlarm convert(DeviceAlarm src) {
                        return new uSDKDeviceAlarm(src);
                    }
                });

        ListenerHub.getInstance().notifyDeviceAlarm(uSDKDevice.this, alarmInfos);
    }

    /**
     * 合并属性变化并通知上层
     *
     * @param changeAttrs
     * @return false 表示无新的变化
     */
    private boolean notifyAttributeChange(HashMap<String, DeviceAttribute> changeAttrs) {

        // tempMap collects only the attributes that changed, so the app receives deltas and false
        // means nothing new to send.
        HashMap<String, DeviceAttribute> tempMap = new HashMap<String, DeviceAttribute>();

        if (mergeInAttrMap(new ArrayList<DeviceAttribute>(changeAttrs.values()), tempMap)) {

            ArrayList<uSDKDeviceAttribute> attributes
                    = new ArrayList<uSDKDeviceAttribute>(
                    CollectionUtil.convertMapValues(tempMap,
                            new Converter<DeviceAttribute, uSDKDeviceAttribute>() {

                                @Override
                                public uSDKDeviceAttribute convert(DeviceAttribute src) {
                                    return new uSDKDeviceAttribute(src);
                                }
                            }).values());

            ListenerHub.getInstance()
                    .notifyDeviceAttributeChange(uSDKDevice.this, attributes);

            return true;
        }

        return false;
    }

    /**
     * 更新缓存集，并且更新变化
     *
     * @param origList
     * @param changedAttrMap
     */
    private boolean mergeInAttrMap(List<DeviceAttribute> origList, HashMap<String, DeviceAttribute> changedAttrMap) {

        // Null entries and unnamed attributes are skipped. A new name is cached and reported as a
        // copy; an existing name is updated in place and reported only if its value differs. For
        // example, cache {temp=20} with incoming {temp=20, mode=cool} reports only mode=cool.
        if (origList == null || changedAttrMap == null) {
            return false;
        }

        for (DeviceAttribute attribute : origList) {

            if (attribute == null) {
                continue;
            }

            String name = attribute.getName();

            if (name == null) {
                continue;
            }

            DeviceAttribute origAttr = mAttrMap.get(name);

            if (origAttr == null) {
                mAttrMap.put(name, new DeviceAttribute(attribute.getName(), attribute.getValue()));
                changedAttrMap.put(name, new DeviceAttribute(attribute.getName(), attribute.getValue()));
            } else if (!origAttr.getValue().equals(attribute.getValue())) {
                origAttr.setValue(attribute.getValue());
                changedAttrMap.put(name, new DeviceAttribute(attribute.getName(), attribute.getValue()));
            }
        }

        return !changedAttrMap.isEmpty();
    }

    /**
     * Sets the status that counts as fully connected for refresh decisions in
     * mControlDeviceListener.
     */
    protected DeviceStatus getHighestStatus() {
        if (mNeedProperty.get()) {
            return DeviceStatus.STATUS_READY;
        }
        return DeviceStatus.STATUS_CONNECTED;
    }

    /**
     * 获取安全级别
     *
     * @return 未知返回-1；不安全返0，值越大，安全等级越高
     */
    public int getSecurityVersion() {
        // A version is read only from a local or BLE elected channel. A cloud or noumenon channel,
        // or no channel at all, yields -1.
        int securityVersion = -1;

        if (this.mControlDevice == null) {
            return securityVersion;
        }

        if (this.mControlDevice == mLocalDevice
                || this.mControlDevice == mLocalBLEDevice) {
            securityVersion = this.mControlDevice.getSecurityVersion();
        }

        return securityVersion;
    }

    /**
     * 获取安全级别
     *
     * @return
     */
    public uSDKDeviceSecurityConst getSecurity() {

        // Mapping: 0 gives UNSAFE, any positive value gives SAFE, and -1 stays UNKNOWN.
        uSDKDeviceSecurityConst returnCode = uSDKDeviceSecurityConst.UNKNOWN;
        int securityVersion = getSecurityVersion();

        if (securityVersion == 0) {
            returnCode = uSDKDeviceSecurityConst.UNSAFE;
        } else if (securityVersion > 0) {
            returnCode = uSDKDeviceSecurityConst.SAFE;
        }

        return returnCode;
    }

    /**
     * 监控加密设备是否被主动挤占
     */
    protected void lostUser() {
        // Runs only for a cared device with a local channel whose security version is not 0. The
        // call then issued is connectDevice, whose result is only logged.
        if (mLocalDevice == null) {
            return;
        }

        if (!this.mIsCare.get()) {
            return;
        }

        if (mLocalDevice.getSecurityVersion() == 0) {
            return;
        }

        mLocalDevice.connectDevice(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                if (mLocalDevice == null) {
                    return;
                }

                uSDKLogger.d("Device<%s>lostUser so self disconnect control device ret = " + errorConst, getDeviceId());
            }
        });
    }

    /**
     * 订阅指定资源
     *
     * @param resource 资源
     * @param callback 订阅资源结果回调
     */
    public void subscribeResource(String resource, final IuSDKCallback callback) {
        // A missing or plain device listener only logs a warning. Received resource data is
        // dropped later, at delivery time, if the listener still lacks resource support.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_UNSTARTED);
            return;
        }

        if (TextUtils.isEmpty(resource)) {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }

        if (deviceListener == null) {
            uSDKLogger.w("subscribeResource but app not setDeviceListener");
        }

        if (!(deviceListener instanceof IuSDKDeviceListenerWithResource)) {
            uSDKLogger.w("subscribeResource need with IuSDKDeviceListenerWithResource");
        }

        // Subscription needs a cloud channel in READY. The data listener reads deviceListener at
        // delivery time, so a listener set later still receives data.
        if (mCloudDevice != null
                && mCloudDevice.getStatus() == DeviceStatus.STATUS_READY) {
            mCloudDevice.setDataListener(new DataListener() {
                @Override
                public void onDataReceived(String rsc, byte[] content) {
                    IuSDKDeviceListener listener = deviceListener;
                    if (listener == null) {
                        uSDKLogger.w("onReceiver resource:%s but app not setDeviceListener", rsc);
                        return;
                    }

                    if (!(listener instanceof IuSDKDeviceListenerWithResource)) {
                        uSDKLogger.w("onReceiver resource:%s need with IuSDKDeviceListenerWithResource", rsc);
                        return;
                    }

                    ((IuSDKDeviceListenerWithResource) listener).onReceive(uSDKDevice.this, rsc, content);
                }
            });

            mCloudDevice.getDeviceInfo(resource, new ResultCallback<com.galdarix.uhome.control.cloud.api.DeviceInfo>() {
                @Override
                public void onSuccess(final com.galdarix.uhome.control.cloud.api.DeviceInfo result) {
                    // Success is reported as RET_USDK_OK through the IuSDKCallback overload. The
                    // handle it stores is what unsubscribeResource requires.
                    callbackWithError(callback, uSDKErrorConst.RET_USDK_OK);
                    mP2PHandle = result;
                }

                @Override
                public void onError(ErrorConst errorConst) {
                    callbackWithError(callback, uSDKErrorConst.getErrorConst(errorConst));
                }
            });
        } else {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_DEVICE_REMOTE_STATE_NOT_READY);
        }
    }

    /**
     * 取消订阅指定资源
     *
     * @param resource 资源
     * @param callback 取消订阅结果回调
     */
    public void unsubscribeResource(String resource, final IuSDKCallback callback) {
        if (!uSDKManager.getSingleInstance().isStarted()) {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_UNSTARTED);
            return;
        }

        if (TextUtils.isEmpty(resource)) {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }

        // The handle is read once into a local, so a concurrent reset cannot swap it mid-call.
        final com.galdarix.uhome.control.cloud.api.DeviceInfo p2pHandle = mP2PHandle;
        if (p2pHandle == null) {
            callbackWithError(callback, uSDKErrorConst.ERR_USDK_NOT_SUPPORT);
            return;
        }

        p2pHandle.subscribe(resource, new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                callback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                // The handle is cleared only after a successful call that leaves it with no
                // sub-device ids.
                if (errorConst == ErrorConst.RET_USDK_OK && p2pHandle.getSubDeviceIds().isEmpty()) {
                    mP2PHandle = null;
                }
            }
        });
    }

    /**
     * Drops the call when the callback or the error is null. Otherwise onFailure is posted to the
     * worker.
     */
    private void callbackWithError(final ICallback callback, final uSDKError error) {
        if (callback == null) {
            return;
        }

        if (error == null) {
            uSDKLogger.w("callbackWithError with null error object!!," +
                    "so return with no callback");
            return;
        }

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * RET_USDK_OK is never delivered through this overload. Only failures are posted to onFail.
     */
    private void callbackWithError(final IuSDKResultCallback callback, final uSDKErrorConst errorConst) {
        if (callback == null) {
            return;
        } else if (errorConst == uSDKErrorConst.RET_USDK_OK) {
            uSDKLogger.w("callbackWithError for OK situation!!," +
                    "so return with no callback");
            return;
        }

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            public void run() {
                callback.onFail(errorConst);
            }
        });
    }

    /**
     * Unlike the other overloads, this one posts every code, RET_USDK_OK included, and checks for
     * a null callback inside the runnable.
     */
    private void callbackWithError(final IuSDKCallback userCallback, final uSDKErrorConst errorConst) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            public void run() {
                if (userCallback != null) {
                    userCallback.onCallback(errorConst);
                }
            }
        });
    }

    /**
     * Both deprecated getters return an empty string.
     */
    @Deprecated
    public String getEProtocolVer() {
        return "";
    }

    @Deprecated
    public String getSmartLinkDevfileVersion() {
        return "";
    }

    /**
     * Input to updateControlDevice. uplusId feeds doMergeCase and the channel constructors, and
     * bleDevId is used only when a BLE channel is built.
     */
    public static class BaseInfo2 {
        public String devId;
        public String uplusId;
        public String bleDevId;
        @Override
        public String toString() {
            return "BaseInfo{" +
                    "devId='" + devId + '\'' +
                    ", uplusId='" + uplusId + '\'' +
                    ", bleDevId='" + bleDevId + '\'' +
                    '}';
        }

    }

    /**
     * Watches DeviceInfo for six keys, queues each change on MainThreadPoster and applies the
     * batch about 100 ms later. Address changes are collapsed so one reconnect serves both IP and
     * PORT.
     */
    private class DeviceInfoMonitor {

        private DeviceInfo.ChangeListener infoListener;
        /**
         * Touched only inside runnables posted to MainThreadPoster, which is why it is a plain
         * list.
         */
        private ArrayList<DeviceInfo.PropertyKey> pendingChanges
                = new ArrayList<>();

        private DeviceInfoMonitor() {
            registerListener();
        }

        /**
         * When an IP or PORT change is already pending, a further IP or PORT change is dropped,
         * since handleChange treats both the same. For example, pending IP plus incoming PORT
         * keeps just IP. Other keys can queue duplicates.
         */
        private void queueChange(final DeviceInfo.PropertyKey change) {

            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {

                    if (isAddressChange(change)) {
                        for (DeviceInfo.PropertyKey pendingChange : pendingChanges) {
                            if (isAddressChange(pendingChange)) {
                                uSDKLogger.d("uSDKDevice monitor destroy %s change", change);
                                return;
                            }
                        }
                    }

                    uSDKLogger.d("uSDKDevice monitor add %s change to deviceInfoChangeMessageList"
                            , change);
                    pendingChanges.add(change);
                }
            });
        }

        /**
         * Each change schedules its own flush. The first to run handles and clears everything
         * queued, and later flushes may find an empty list.
         */
        private void flushPending(long delay) {

            MainThreadPoster.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (DeviceInfo.PropertyKey change : pendingChanges) {
                        handleChange(change);
                    }
                    pendingChanges.clear();
                }
            }, delay);
        }

        private void registerListener() {
            infoListener = new DeviceInfo.ChangeListener() {
                @Override
                public void onChanged(DeviceInfo.PropertyKey property) {
                    queueChange(property);
                    // Queueing is posted before the delayed flush, so the change is normally in
                    // the list when that flush runs.
                    flushPending(100);
                }
            };
        }

        private boolean isAddressChange(DeviceInfo.PropertyKey ipPro) {
            return ipPro == DeviceInfo.PropertyKey.IP
                    || ipPro == DeviceInfo.PropertyKey.PORT;
        }

        private void handleChange(DeviceInfo.PropertyKey property) {

            uSDKLogger.d("uSDKDevice monitor handle %s change", property);

            // UPLUS_ID reloads the id and reconnects local and cloud. IP, PORT and SECURITY_VER
            // reconnect local, and report base info only when local is elected. DEV_PROTOCOL_TYPE
            // only reconnects local, and BUSY realigns all channels.
            switch (property) {
                case UPLUS_ID:
                    // Assumes DeviceManager still has an entry for this device id when the batch
                    // is applied.
                    setUplusId(
                            DeviceManager.getInstance().getDevice(getDeviceId()).getUplusId());
                    reconnectControlDevice(mLocalDevice);
                    reconnectControlDevice(mCloudDevice);
                    notifyBaseInfoChange();
                    break;
                case IP:
                case PORT:
                case SECURITY_VER:
                    reconnectControlDevice(mLocalDevice);
                    if(mControlDevice == mLocalDevice){
                        notifyBaseInfoChange();
                    }
                    break;
                case DEV_PROTOCOL_TYPE:
                    reconnectControlDevice(mLocalDevice);
                    break;
                case BUSY:
                    refreshConnection();
                    if(mControlDevice == mLocalDevice){
                        notifyBaseInfoChange();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Registers the same listener for all six keys. A missing DeviceInfo only logs, and then
         * no changes are ever watched.
         */
        private void watchDeviceInfo() {
            DeviceInfo info2 = DeviceManager.getInstance().getDevice(getDeviceId());
            if (info2 == null) {
                uSDKLogger.e("find DeviceInfo with device id=%s fail!!", getDeviceId());
                return;
            }
            info2.getNotifier().addKeyListener(DeviceInfo.PropertyKey.IP, infoListener);
            info2.getNotifier().addKeyListener(DeviceInfo.PropertyKey.PORT, infoListener);
            info2.getNotifier().addKeyListener(DeviceInfo.PropertyKey.SECURITY_VER, infoListener);
            info2.getNotifier().addKeyListener(DeviceInfo.PropertyKey.BUSY, infoListener);
            info2.getNotifier().addKeyListener(DeviceInfo.PropertyKey.UPLUS_ID, infoListener);
            info2.getNotifier().addKeyListener(DeviceInfo.PropertyKey.DEV_PROTOCOL_TYPE, infoListener);
        }
    }
}
