/*
 * Holds the productKey, deviceName and optional token of a device being provisioned, plus a
 * remaining count and the time that count was set. remainCount and timestamp always change
 * together through setRemainCount. A count in 1..46000 stamps the current time, while any other
 * value, or clearing the token, resets both to -1.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

public class ProvisionInfo {
    private String productKey = null;
    private String deviceName = null;
    private String token = null;
    private int remainCount = -1;
    private long timestamp = -1;

    public ProvisionInfo() {
    }

    /**
     * A null source gives an empty instance. The count is copied only when a token is present, and
     * it goes through setRemainCount, so the copy's timestamp is the copy time and not the
     * source's.
     */
    public ProvisionInfo(ProvisionInfo info) {
        if (info != null) {
            this.productKey = info.getProductKey();
            this.deviceName = info.getDeviceName();
            this.token = info.getToken();

            if (TextUtils.isEmpty(this.token)) {
                this.setRemainCount(-1);
            } else {
                this.setRemainCount(info.getRemainCount());
            }
        }
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        // A token set to null or empty also drops any stored count and timestamp.
        if (TextUtils.isEmpty(token)) {
            this.setRemainCount(-1);
        }
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        // values outside 1..46000 reset both the count and its timestamp
        if (remainCount >= 1 && remainCount <= 46000) {
            this.remainCount = remainCount;
            this.timestamp = System.currentTimeMillis();
        } else {
            this.remainCount = -1;
            this.timestamp = -1;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * With a token, validity needs 0 < remainCount < 46000; without a token, productKey and
     * deviceName alone are enough. For example, token "t" with remain -1 gives false.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(productKey) || TextUtils.isEmpty(deviceName)) {
            return false;
        }

        if (!TextUtils.isEmpty(token) && remainCount > 0 && remainCount < 46000) {
            return true;
        }

        if (!TextUtils.isEmpty(token)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "[ pk=" + productKey + ", dn=" + deviceName + ", token=" + token + ", remain=" + remainCount + ", timestamp=" + timestamp + "]";
    }
}
