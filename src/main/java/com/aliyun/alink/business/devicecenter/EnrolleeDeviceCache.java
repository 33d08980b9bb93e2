/*
 * Keeps one process-wide list of enrollee device models reported by the cloud, built on
 * ChainElementList. Callers append batches with updateCache, empty the list with clearCache, and
 * look up one entry by product key and device name.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.discover.CloudEnrolleeDeviceModel;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.List;

/**
 * 待配网设备缓存
 */
public class EnrolleeDeviceCache extends ChainElementList<CloudEnrolleeDeviceModel> {
    /**
     * Returns the single shared cache; the JVM creates the holder's INSTANCE once, on the first
     * call to this method.
     */
    public static EnrolleeDeviceCache getInstance() {
        return EnrolleeCacheInstanceHolder.INSTANCE;
    }


    static class EnrolleeCacheInstanceHolder {
        private static final EnrolleeDeviceCache INSTANCE = new EnrolleeDeviceCache();
    }

    /**
     * Appends each entry of the list in order. A null or empty list is ignored, and this method
     * neither clears nor compares the entries already stored.
     */
    public void updateCache(List<CloudEnrolleeDeviceModel> newEnrolleeDeviceList) {
        ALog.d("AWSS-EnrolleeDeviceCache", "updateCache");
        if (newEnrolleeDeviceList == null || newEnrolleeDeviceList.size() < 1) {
            return;
        }
        for (int i = 0; i < newEnrolleeDeviceList.size(); i++) {
            this.add(newEnrolleeDeviceList.get(i));
        }
    }

    public void clearCache() {
        ALog.d("AWSS-EnrolleeDeviceCache", "clearCache");
        this.clear();
    }

    /**
     * Returns the first entry whose enrolleeProductKey and enrolleeDeviceName match the arguments.
     * Returns null if the cache is empty, if either argument is empty, or if nothing matches.
     */
    public CloudEnrolleeDeviceModel findByProductKeyAndDeviceName(String productKey, String deviceName) {
        if (elements == null || elements.size() < 1
                || TextUtils.isEmpty(productKey)
                || TextUtils.isEmpty(deviceName)) {
            return null;
        }
        for (int i = 0; i < size(); i++) {
            CloudEnrolleeDeviceModel enrolleeDeviceModel = get(i);
            // Null entries are skipped, and so are entries without a regProductKey or
            // regDeviceName, even when their enrollee fields would match.
            if (enrolleeDeviceModel != null && !TextUtils.isEmpty(enrolleeDeviceModel.regProductKey) && !TextUtils.isEmpty(enrolleeDeviceModel.regDeviceName)) {
                if (StringUtils.isEqualOrBothEmpty(productKey, enrolleeDeviceModel.enrolleeProductKey)
                        && StringUtils.isEqualOrBothEmpty(deviceName, enrolleeDeviceModel.enrolleeDeviceName)) {
                    return enrolleeDeviceModel;
                }
            }
        }

        return null;
    }
}
