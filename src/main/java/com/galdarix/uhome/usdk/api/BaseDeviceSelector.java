/*
 * Narrows and orders the control channels (local network, BLE, cloud and others) that could reach
 * one uSDKDevice. selectDevicesToConnect copies the caller's list and runs a fixed chain of
 * in-place filters over the copy. When cloudPriority is set, it ends with a pass that remembers,
 * per device id, when the cloud reported the device offline. sortByPriority orders a copy by
 * computeScore, which adds a subclass-supplied type priority to a status weight. The enabled flag,
 * set at construction and by setEnabled, only gates the EPP local-channel removal, while the
 * offline map and the weights live as long as the selector.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.DeviceStatus;
import com.galdarix.uhome.control.cloud.api.CloudClient;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.cloud.api.ConnectState;
import com.galdarix.uhome.control.local.device.LocalBleDevice;
import com.galdarix.uhome.control.local.device.LocalDevice;
import com.galdarix.uhome.usdk.api.interfaces.DeviceSelector;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.util.BluetoothStateReceiver;
import com.galdarix.uhome.usdk.base.service.ActivityLifecycleHandler;
import com.galdarix.uhome.usdk.base.service.SystemEventReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基础设备选择器, 有一些公共的逻辑
 */
public abstract class BaseDeviceSelector implements DeviceSelector {

    /**
     * Fixed at construction; it turns on the reduceWithCloudStatus pass at the end of
     * selectDevicesToConnect, and subclasses read it when scoring.
     */
    protected final boolean  cloudPriority; //是否smart云优先
    /**
     * Keyed by uSDKDevice id. An entry is added when the cloud channel reports STATUS_OFFLINE and
     * removed once the cloud status equals the device's highest status; while an entry is present,
     * a connected cloud no longer causes the local channel to be dropped.
     */
    private ConcurrentHashMap<String, Boolean> offlineDevices;

    /**
     * When true, removeLocalForEpp keeps the local channel whatever the foreground, screen or
     * protocol state.
     */
    private AtomicBoolean enabled;
    private HashMap<DeviceStatus, Integer> statusWeights;

    public BaseDeviceSelector(boolean autoLinkRoutine, boolean cloudPriority) {

        enabled = new AtomicBoolean(autoLinkRoutine);
        this.cloudPriority = cloudPriority;

        offlineDevices = new ConcurrentHashMap<>();

        // Statuses missing from this map add no weight in computeScore. Weights step by 10, so
        // with type priorities below 10, as in DefaultDeviceSelector, a better status always
        // outranks a better channel type, and type only breaks ties within one status.
        statusWeights = new HashMap<>();
        statusWeights.put(DeviceStatus.STATUS_UNCONNECT, 10);
        statusWeights.put(DeviceStatus.STATUS_OFFLINE, 20);
        statusWeights.put(DeviceStatus.STATUS_CONNECTING, 30);
        statusWeights.put(DeviceStatus.STATUS_CONNECTED, 40);
        statusWeights.put(DeviceStatus.STATUS_READY, 50);
    }

    /**
     * 选择出需要连接的设备
     */
    @Override
    public ArrayList<ControlDevice> selectDevicesToConnect(
            final uSDKDevice device, final ArrayList<ControlDevice> controlDeviceList,
            final ControlDevice mainDevice) {


        // A null main device or device yields an empty list rather than null, unlike
        // sortByPriority; apart from this check, mainDevice is not used here.
        if (mainDevice == null) {
            uSDKLogger.d("needConnect with null main device");
            return new ArrayList<>();
        }

        if (device == null) {
            uSDKLogger.d("needConnect with null device");
            return new ArrayList<>();
        }

        // 复制一份列表，后续的筛选会从中移除元素
        ArrayList<ControlDevice> needConnectDeviceList = new ArrayList<ControlDevice>(controlDeviceList);

        // controlDeviceList must be non-null, since the copy constructor above throws
        // NullPointerException on null. The filter order matters because each step sees only what
        // earlier steps left: a local channel dropped by the EPP or token step no longer counts as
        // active in filterBleDevices, so the BLE channel may then stay.
        removeBusyLocal(needConnectDeviceList);

        //移除局域网设备，协议为EPP的时候
        removeLocalForEpp(device, needConnectDeviceList);

        //移除没有token的局域网设备
        removeLocalWithoutToken(device, needConnectDeviceList);

        //筛选蓝牙设备
        filterBleDevices(device, needConnectDeviceList);

        //Smart云优先
        if (cloudPriority) {
            // reduceWithCloudStatus changes the list in place and returns that same list.
            needConnectDeviceList = reduceWithCloudStatus(device, needConnectDeviceList);
        }

        logSelection(device, "need connect", needConnectDeviceList);

        return needConnectDeviceList;

    }

    /**
     * 云优先
     */
    private ArrayList<ControlDevice> reduceWithCloudStatus(
            final uSDKDevice device, ArrayList<ControlDevice> controlDeviceList) {

        // Steps in order: with no cloud channel the list is unchanged; if the cloud is offline,
        // the id is recorded and every channel is kept; otherwise the record is cleared when the
        // cloud status equals the device's highest status, and if isCloudConnected holds, the
        // local channel is dropped unless the id is still recorded. For example, after one OFFLINE
        // report a connected cloud leaves the local channel in place until the statuses match.
        ControlDevice cloudDevice = findDeviceOfType(CloudDevice.class, controlDeviceList);

        if (cloudDevice == null) {
            return controlDeviceList;
        }

        //云端显示离线,记录一下设备信息,放行其他设备
        if (cloudDevice.getStatus() == DeviceStatus.STATUS_OFFLINE) {

            offlineDevices.put(device.getDeviceId(), true);
            return controlDeviceList;
        }

        if (cloudDevice.getStatus() == device.getHighestStatus()) {
            //云端恢复了, 就移除信息
            offlineDevices.remove(device.getDeviceId());
        }
        //云端没有连上,啥都不干
        if(!isCloudConnected(device)) {
            return controlDeviceList;
        }
        //云端连上了，除非云端记录过离线，否则移除本地设备
        ControlDevice localDevice = findDeviceOfType(LocalDevice.class, controlDeviceList);
        if (localDevice != null) {
            if(!offlineDevices.containsKey(device.getDeviceId())) {

                controlDeviceList.remove(localDevice);
            }

            // Logged whenever a local channel exists, including when the offline record kept it in
            // the list.
            uSDKLogger.d("loadReduction to the local control dev status=" + localDevice.getStatus());

        }

        return controlDeviceList;
    }

    protected boolean isCloudConnected(final uSDKDevice device) {

        // Only EPP devices can count as cloud connected; beyond that, the result is the connect
        // state of the shared cloud client from uSDKDeviceManager, not the status of this device's
        // cloud channel.
        if (device.getProtocolType() != DeviceProtocol.DEV_PROT_EPP) {
            return false;
        }

        CloudClient cloudClient = uSDKDeviceManager.getSingleInstance().getCloudUser();
        return cloudClient != null && cloudClient.getConnectState() == ConnectState.CONNECTED;
    }

    /**
     * 设备优先级，需要子类提供的优先级
     */
    protected abstract int getTypePriority(final uSDKDevice device, final ControlDevice controlDevice);

    /**
     * 获取设备优先级排序的列表
     * @param controlDevices 可选设备列表
     */
    @Override
    public ArrayList<ControlDevice> sortByPriority(
            final uSDKDevice device, final ArrayList<ControlDevice> controlDevices) {

        // A null or empty list, or a null device, returns null rather than an empty list, so
        // callers must check for null.
        if (CollectionUtil.isListEmpty(controlDevices)) {
            uSDKLogger.d("sortByPriority with null control device list");
            return null;
        }

        if (device == null) {
            uSDKLogger.d("sortByPriority with null device");
            return null;
        }

        // use clone to avoid refer something
        final ArrayList<ControlDevice> bestControlList = new ArrayList<>(controlDevices);

        /*
            Only 1 device found, so no need to sort
         */
        if (bestControlList.size() == 1) {
            logSelection(device, "sort result", bestControlList);

            return bestControlList;
        }
        // Sorts descending by computeScore; Collections.sort is stable, so equal scores keep their
        // input order. Scores are recomputed on every comparison. Example under
        // DefaultDeviceSelector: a READY LocalDevice scores 2+50=52 and a CONNECTED CloudDevice
        // 1+40=41, so the local channel sorts first.
        Collections.sort(bestControlList, new Comparator() {

            @Override
            public int compare(Object object1, Object object2) {

                int result = compareByScore((ControlDevice)object1, (ControlDevice)object2);

                return result;
            }

            public int compareByScore(final ControlDevice controlDevice1, final ControlDevice controlDevice2) {
                if (computeScore(device, controlDevice1) > computeScore(device, controlDevice2)) {

                    return -1;
                } else if (computeScore(device, controlDevice1) == computeScore(device, controlDevice2)) {

                    return 0;
                } else {
                    return 1;
                }
            }

        });

        logSelection(device, "sort result", bestControlList);

        return bestControlList;
    }

    @Override
    public void setEnabled(boolean enable) {
        // Only affects removeLocalForEpp on later selections.
        enabled.set(enable);
    }

    //helper

    //筛选蓝牙设备: 蓝牙被关闭，或云端/本地设备可用时，移除未连接的蓝牙设备
    protected void filterBleDevices(final uSDKDevice device, final ArrayList<ControlDevice> controlDevices) {
        if (device == null || controlDevices == null) {
            return;
        }
        if (ActivityLifecycleHandler.getInstance().isForeground()) {
            SystemEventReceiver.getInstance().isScreenOn();
        }
        // Checks run in order: a connected or ready BLE channel stays; a Bluetooth adapter that is
        // off removes it; no cloud channel (treated as no token) removes it; an active cloud or
        // local channel removes it; otherwise it stays.
        final ControlDevice bleDevice = findDeviceOfType(LocalBleDevice.class, controlDevices);
        if (bleDevice == null) {
            return;
        }
        //蓝牙设备已连接或准备好状态的，不处理
        if (bleDevice.getStatus() == DeviceStatus.STATUS_CONNECTED || bleDevice.getStatus() == DeviceStatus.STATUS_READY) {
            return;
        }
        //移除蓝牙未打开的设备
        if (!BluetoothStateReceiver.getInstance().isBtAdapterOn()) {
            controlDevices.remove(bleDevice);
            return;
        }

        final ControlDevice cloudDevice = findDeviceOfType(CloudDevice.class, controlDevices);
        if (cloudDevice == null) {
            //没有token，也去掉ble
            uSDKLogger.d("remove no token ble device<%s>", bleDevice.getDevId());
            controlDevices.remove(bleDevice);
            return;
        }

        final ControlDevice localDevice = findDeviceOfType(LocalDevice.class, controlDevices);
        // isActive(null) is false, so when there is no local channel only the cloud channel is
        // checked.
        if (isActive(cloudDevice) || isActive(localDevice)) {
            controlDevices.remove(bleDevice);
        }

    }

    /**
     * Here connecting counts as active, unlike in isReadyOrConnected.
     */
    private boolean isActive(final ControlDevice controlDevice) {
        if (controlDevice == null) {
            return false;
        }

        return controlDevice.getStatus() == DeviceStatus.STATUS_READY
                || controlDevice.getStatus() == DeviceStatus.STATUS_CONNECTED
                || controlDevice.getStatus() == DeviceStatus.STATUS_CONNECTING;
    }

    //移除局域网设备
    protected void removeLocalForEpp(final uSDKDevice device, final ArrayList<ControlDevice> controlDevices) {
        if (device == null || controlDevices == null) {
            return;
        }
        // Returns early in this order: auto routing enabled, app in foreground with screen on,
        // non-EPP protocol, no local channel. The local channel is removed only when none of these
        // apply.
        if(enabled.get()){
            //如果启用了自动路由,这停止对设备做任何处理
            return;
        }

        //如果是前台的，并且亮屏的，正常去连接
        if (ActivityLifecycleHandler.getInstance().isForeground() && SystemEventReceiver.getInstance().isScreenOn()) {
            return;
        }
        //非EPP协议的设备不处理
        if (device.getProtocolType() != DeviceProtocol.DEV_PROT_EPP) {
            return;
        }

        final ControlDevice localDevice = findDeviceOfType(LocalDevice.class, controlDevices);
        if (localDevice == null) {
            return;
        }
        uSDKLogger.d("loadReduction to the local control dev status=" + localDevice.getStatus());
        controlDevices.remove(localDevice);
    }

    /**
     * 筛选出带有Token的本地设备
     * @param controlDevices 控制设备
     */
    protected void removeLocalWithoutToken(final uSDKDevice device, final ArrayList<ControlDevice> controlDevices) {

        // Having a token is judged by whether a CloudDevice is in the list. The local channel is
        // removed only if its security version is nonzero, the device is not unconnected and no
        // cloud channel exists. device is not null-checked here; the shown caller checks it first.
        final ControlDevice localDevice = findDeviceOfType(LocalDevice.class, controlDevices);

        if (localDevice == null) {
            return;
        }

        //安全版本为0时不处理
        int version = localDevice.getSecurityVersion();
        if (version == 0) {
            return;
        }
        //设备未连接，不处理
        if (device.getStatus() == uSDKDeviceStatusConst.STATUS_UNCONNECT) {
            return;
        }

        //没有token,也去掉
        final ControlDevice cloudDevice = findDeviceOfType(CloudDevice.class, controlDevices);
        if (cloudDevice == null) {

            uSDKLogger.d("remove no token local device<%s>", localDevice.getDevId());

            controlDevices.remove(localDevice);
            
            return;
        }
       
    }

    //移除忙碌且未连接的本地设备
    protected void removeBusyLocal(final ArrayList<ControlDevice> controlDevices) {
        // Matches are collected first and removed after the loop, because removing while iterating
        // would throw ConcurrentModificationException. instanceof also matches subclasses of
        // LocalDevice, unlike the exact class match in findDeviceOfType. A busy channel that is
        // ready or connected stays.
        ArrayList<ControlDevice> busyControlDeviceList = new ArrayList<>();
        for(ControlDevice controlDevice : controlDevices){
            if(controlDevice instanceof LocalDevice && controlDevice.isBusy() && !isReadyOrConnected(controlDevice)) {
                busyControlDeviceList.add(controlDevice);
            }
        }
        uSDKLogger.d("remove busy device = " + busyControlDeviceList.toString());
        controlDevices.removeAll(busyControlDeviceList);
    }

    private boolean isReadyOrConnected(ControlDevice controlDevice) {
        return (controlDevice.getStatus() == DeviceStatus.STATUS_READY) ||
                controlDevice.getStatus() == DeviceStatus.STATUS_CONNECTED;
    }

    /**
     * Matches the exact runtime class, so subclasses do not count, and returns only the first
     * match. Null entries are skipped, and null arguments give null with a warning.
     */
    protected ControlDevice findDeviceOfType(final Class classType, final ArrayList<ControlDevice> controlDeviceList) {
        if (classType == null || controlDeviceList == null) {
            uSDKLogger.w("getControlDeviceWithType with classType=" + classType + " controlDeviceList=" + controlDeviceList);
            return null;
        }

        ControlDevice resultDevice = null;

        for (ControlDevice curDevice : controlDeviceList) {
            if (curDevice == null) {
                continue;
            }

            if (curDevice.getClass().equals(classType)) {

                resultDevice = curDevice;
                break;
            }
        }
        return resultDevice;
    }

    //根据设备类型获取设备优先级,越高,大!
    //返回设备的分数
    protected int computeScore(final uSDKDevice device, final ControlDevice controlDevice) {
        if (controlDevice == null) {
            return 0;
        }

        //1.找到type部分
        int typePriority = getTypePriority(device, controlDevice);

        //2. 设备忙，默认为0
        if (controlDevice.isBusy() && !isReadyOrConnected(controlDevice)) {
            typePriority = 0;
        }

        //3. 设备状态权重, 状态号大的权重高,状态好的权重也高
        Integer statusWeight = statusWeights.get(controlDevice.getStatus());
        // A status outside the map, null included, adds nothing, so the score is the type priority
        // alone.
        if (statusWeight == null) {
            return typePriority;
        }

        return typePriority + statusWeight;
    }

    /**
     * Called with the filtered list and with the sorted list.
     */
    protected abstract void logSelection(final uSDKDevice device, final String reason, final ArrayList<ControlDevice> controlDevices);

}
