/*
 * Carries one device search notification, read from JSON by the names in its JSONField
 * annotations, and hands itself to a ScannerHandler. That handler checks the configurable and
 * self-bound flags to decide whether to forward the device. If it does, it passes the ID, name,
 * Wi-Fi MAC and type codes to ScannerDispatcher. Non-empty device IDs are stored in upper case.
 */
package com.galdarix.uhome.ble.user.json.notify;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.ble.user.listener.ScannerHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class BleScannerNotify extends BasicNotify {
    @JSONField(name = "bleDevId")
    private String bleDevId;
    @JSONField(name = "bleName")
    private String bleName;
    /**
     * This is an int flag, not a boolean. ScannerHandler forwards the device only when it is
     * exactly 1, so 0, 2 or a missing field (default 0) all drop it.
     */
    @JSONField(name = "isConfigurable")
    private int configurable;
    @JSONField(name = "errNo")
    private int errNo;
    /**
     * Same rule as configurable: only the value 1 gets the device past ScannerHandler.
     */
    @JSONField(name = "isSelfBound")
    private int selfBound;
    @JSONField(name = "typeMain")
    private int typeMain;
    @JSONField(name = "typeMinor")
    private int typeMinor;
    @JSONField(name = "wifiMac")
    private String wifiMac;

    /**
     * Returns a fresh ScannerHandler on each call. That handler casts the notify back to
     * BleScannerNotify, so this pairing must stay in step with ScannerHandler.handleNotify.
     */
    @Override
    protected NotifyHandler getNotifyHandler() {
        return new ScannerHandler();
    }

    public int getErrNo() {
        return this.errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public String getBleDevId() {
        return this.bleDevId;
    }

    public void setBleDevId(String bleDevId) {
        // Non-empty IDs are upper-cased, so "a1b2" is stored as "A1B2", the same case BleConfigReq
        // uses. Null and empty values are kept as given.
        if (!TextUtils.isEmpty(bleDevId)) {
            bleDevId = bleDevId.toUpperCase();
        }
        this.bleDevId = bleDevId;
    }

    public String getBleName() {
        return this.bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getWifiMac() {
        return this.wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public int getTypeMain() {
        return this.typeMain;
    }

    public void setTypeMain(int typeMain) {
        this.typeMain = typeMain;
    }

    public int getTypeMinor() {
        return this.typeMinor;
    }

    public void setTypeMinor(int typeMinor) {
        this.typeMinor = typeMinor;
    }

    public int getConfigurable() {
        return this.configurable;
    }

    public void setConfigurable(int configurable) {
        this.configurable = configurable;
    }

    public int getSelfBound() {
        return this.selfBound;
    }

    public void setSelfBound(int selfBound) {
        this.selfBound = selfBound;
    }

    /**
     * This text is what ScannerHandler writes into its debug and warning logs.
     */
    public String toString() {
        return "BleScannerNotify{errNo=" + this.errNo + ", bleDevId=" + this.bleDevId + ", bleName=" + this.bleName +
            ", wifiMac=" + this.wifiMac + ", typeMain=" + this.typeMain + ", typeMinor=" + this.typeMinor +
            ", configurable=" + this.configurable + ", selfBound=" + this.selfBound + "}";
    }
}
