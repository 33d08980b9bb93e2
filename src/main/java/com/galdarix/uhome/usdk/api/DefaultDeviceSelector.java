/*
 * Supplies default scoring and logging for BaseDeviceSelector, giving each channel a type priority
 * by its exact class. Both auto routing and cloud priority are switched off.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.local.device.LocalBleDevice;
import com.galdarix.uhome.control.local.device.LocalDevice;
import com.galdarix.uhome.control.noumenon.device.NoumenonDevice;

import java.util.ArrayList;

/**
 * 默认的设备选择器
 */
public class DefaultDeviceSelector extends BaseDeviceSelector {

    public DefaultDeviceSelector() {
        // With both flags false, removeLocalForEpp can drop local channels and the cloud-priority
        // pass in selectDevicesToConnect is skipped.
        super(Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * 按设备类型给出优先级
     */
    @Override
    protected int getTypePriority(final uSDKDevice device, final ControlDevice controlDevice) {
        int curPriority = 0;
        if ((device == null) || (controlDevice == null)) {
            return curPriority;
        }
        // Exact class match, so any other class, subclasses of these included, scores 0. Cloud
        // rises from 1 to 3 only when cloudPriority is set and isCloudConnected holds.
        if (controlDevice.getClass().equals(NoumenonDevice.class)) {
            curPriority = 5;
        } else if (controlDevice.getClass().equals(LocalDevice.class)) {
            curPriority = 2;
        } else if (controlDevice.getClass().equals(CloudDevice.class)) {
            curPriority = 1;
            if (cloudPriority && isCloudConnected(device)) {
                curPriority = 3;
            }
        } else if (controlDevice.getClass().equals(LocalBleDevice.class)){
            curPriority = 4;
        }
        return curPriority;
    }

    @Override
    protected void logSelection(final uSDKDevice device, final String reason, final ArrayList<ControlDevice> controlDevices) {

        if (uSDKLogger.LEVEL > 1) {
            return;
        }
        if (device == null) {
            return;
        }

        // The log id is the device id, or "noId" when it is null, with "-" and the sub device id
        // appended when a parent device exists.
        String logDeviceId = device.getDeviceId();

        if (logDeviceId == null) {
            logDeviceId = "noId";
        }
        if (device.getParentDevice() != null) {
            logDeviceId = logDeviceId + "-" + device.getSubDeviceId();
        }

        if (CollectionUtil.isListEmpty(controlDevices)) {
            uSDKLogger.d("logBestList<%s> " + reason + " null", logDeviceId);
        } else {
            StringBuilder sb = new StringBuilder();

            sb.append(String.format("logBestList<%s> " + reason, logDeviceId));

            // Each entry prints its type, the same computeScore used for sorting, and its status.
            // A type other than cloud, local or noumenon logs an error and ends the loop, so later
            // entries are left out of the line.
            for (ControlDevice controlDevice : controlDevices) {
                if (controlDevice instanceof CloudDevice) {
                    sb.append(" CloudDevice");
                } else if (controlDevice instanceof LocalDevice) {
                    sb.append(" LocalDevice");
                } else if (controlDevice instanceof NoumenonDevice) {
                    sb.append(" NoumenonDevice");
                } else {
                    uSDKLogger.e("logBestList<%s> a can not understand device type", logDeviceId);
                    break;
                }
                sb.append("—");
                sb.append(computeScore(device, controlDevice));
                sb.append("—");
                sb.append(controlDevice.getStatus());
            }
            uSDKLogger.d(sb.toString());
        }

    }
}
