/*
 * Device-selection policy that ranks a device's control channels by transport: local network
 * first, then cloud, then Bluetooth local. getTypePriority scores 3, 2, 1, or 0 for anything else
 * or a null argument. logSelection writes the chosen list at debug level, giving each entry's
 * computeScore result and status.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.local.device.LocalBleDevice;
import com.galdarix.uhome.control.local.device.LocalDevice;

import java.util.ArrayList;

/**
 * 局域网优先策略。
 */
public class LocalFirstBestListPolicy extends BaseDeviceSelector {
    public LocalFirstBestListPolicy() {
        super(false, false);
    }

    @Override
    protected int getTypePriority(uSDKDevice dev, ControlDevice device) {
        if (dev == null || device == null) {
            return 0;
        }

        // Compares exact classes, so a subclass of any of these three types scores 0.
        if (device.getClass().equals(LocalDevice.class)) {
            return 3;
        } else if (device.getClass().equals(CloudDevice.class)) {
            return 2;
        } else if (device.getClass().equals(LocalBleDevice.class)) {
            return 1;
        }

        return 0;
    }

    @Override
    protected void logSelection(uSDKDevice dev, String scene, ArrayList<ControlDevice> devices) {
        // Skips all string building unless uSDKLogger.LEVEL is at most 1.
        if (uSDKLogger.LEVEL > 1) {
            return;
        }

        if (dev == null) {
            return;
        }

        String devId = dev.getDeviceId();
        if (devId == null) {
            devId = "noId";
        }

        // A sub-device is labelled with its device id and sub-device id joined by a hyphen, for
        // example abc-2.
        if (dev.getParentDevice() != null) {
            devId = devId + "-" + dev.getSubDeviceId();
        }

        // best list is 'null'
        if (CollectionUtil.isListEmpty(devices)) {
            uSDKLogger.d("logBestList<%s> " + scene + " null", devId);
            return;
        }

        // list is not 'null'
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("logBestList<%s> " + scene, devId));
        for (ControlDevice d : devices) {
            boolean noType = true;
            if (d instanceof CloudDevice) {
                sb.append(" CloudDevice");
                noType = false;
            } else if (d instanceof LocalDevice) {
                sb.append(" LocalDevice");
                noType = false;
            } else if (d instanceof LocalBleDevice) {
                sb.append(" LocalBLEDevice");
                noType = false;
            }

            // should never happen
            if (noType) {
                // An unrecognised entry stops the loop; the entries appended before it are still
                // logged.
                uSDKLogger.e("logBestList<%s> a can not understand device type", devId);
                break;
            }

            // Each entry reads like " LocalDevice—score—status".
            sb.append("—").append(computeScore(dev, d)).append("—").append(d.getStatus());
        }
        uSDKLogger.d(sb.toString());
    }
}
