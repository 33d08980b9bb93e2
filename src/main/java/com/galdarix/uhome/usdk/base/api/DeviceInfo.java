/*
 * Holds the mutable description of one device (ids, addresses, protocol, versions and status
 * flags) and reports selected changes to listeners. The setters for uplusId, IPv4 address, port,
 * security version, busy flag and the derived send protocol compare the new value with the stored
 * one. On a change they call this instance's ChangeNotifier, which runs value listeners and then
 * key listeners for that PropertyKey on the caller's thread. Setting uplusId also re-parses it
 * into typeInfo, which the device type, middle type and special id getters read. devProtocolType
 * has no public setter, because setProtocol derives it.
 */
package com.galdarix.uhome.usdk.base.api;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * 通知listener
     */
    protected ChangeNotifier notifier = new ChangeNotifier();

    /**
     * 通知
     */
    public ChangeNotifier getNotifier() {
        // Each DeviceInfo owns one notifier, created with the object; DeviceManager clears its
        // listeners when the last reference to a device is released.
        return notifier;
    }

    /**
     * APP发送数据协议
     */
    private DeviceProtocol devProtocolType;

    /**
     * 模组类型
     */
    private String module;

    /**
     * 设备id
     */
    private String devId;

    /**
     * wifimac地址
     */
    private String wifiMac;

    /**
     * ble的id
     */
    private String bleDevId;

    /**
     * uplusId
     */
    private String uplusId;

    /**
     * ip
     */
    private String ipv4;

    /**
     * ipv6
     */
    private String ipv6;

    /**
     * 协议
     */
    private ProtocolType protocol;

    /**
     * 软件类型
     */
    private String softwareType;

    /**
     * 协议版本
     */
    private String protocolVers;

    /**
     * smartLinkSeed
     */
    private int smartlinkSeed;

    /**
     * 配网模式
     */
    private int configMode;

    /**
     * 硬件版本号
     */
    private String hardwareVer;

    /**
     * 软件版本号
     */
    private String softwareVer;

    /**
     * 端口
     */
    private int port;

    /**
     * 共享端口
     */
    private int sharedPort;

    /**
     * 类型信息
     */
    private com.galdarix.uhome.usdk.base.util.UplusIdParser.TypeInfo typeInfo;

    /**
     * 安全性版本
     */
    private int securityVer;

    /**
     * 是否忙碌
     */
    private boolean busy;

    /**
     * 网络质量支持
     */
    private boolean supportNetworkQuality;

    /**
     * Protected, so code outside this package gets instances only through subclasses such as
     * DeviceManager.ReferencedDeviceInfo; every field starts as null, zero or false.
     */
    protected DeviceInfo() {
    }

    public String getDevId() {
        return devId;
    }

    /**
     * Unlike the uplusId, ip and port setters, this stores the id without notifying anyone.
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUplusId() {
        return uplusId;
    }

    /**
     * An update happens when the stored id is null or empty or differs from the new one. For
     * example, stored "A" and new "A" does nothing, but stored null and new null still runs the
     * store, parse and notification. A non-empty stored id replaced by null counts as a change,
     * because equals(null) is false.
     */
    public void setUplusId(String uplusId) {

        String oldUplusId = this.uplusId;

        if (TextUtils.isEmpty(oldUplusId) ||
                !oldUplusId.equals(uplusId)) {
            this.uplusId = uplusId;
            // typeInfo is replaced before listeners run, so a listener that calls getDeviceType
            // already sees the parse of the new id.
            this.setTypeInfo(com.galdarix.uhome.usdk.base.util.UplusIdParser.parse(uplusId));
            // Listeners receive the previous id first and the new id second.
            notifier.notifyListeners(PropertyKey.UPLUS_ID, oldUplusId, uplusId);
        }

    }

    public ProtocolType getProtocol() {
        return protocol;
    }

    /**
     * Precondition: protocol is non-null, since the switch below reads it.
     */
    public void setProtocol(ProtocolType protocol) {
        this.protocol = protocol;

        // Starting value, so any protocol not named in the cases maps to DEV_PROT_EPP.
        DeviceProtocol type = DeviceProtocol.DEV_PROT_EPP;

        // For example, COAP_CAE_DEV_STD_SAFE gives DEV_PROT_STD and BLE_CAE_DEV_EPP gives
        // DEV_PROT_BT_EPP.
        switch (this.protocol) {
            case UWT_DEV:
            case UWT_DEV_SAFE:
                type = DeviceProtocol.DEV_PROT_EPP;
                break;
            case COAP_CAE_DEV_STD:
            case COAP_CAE_DEV_STD_SAFE:
                type = DeviceProtocol.DEV_PROT_STD;
                break;
            case BLE_CAE_DEV_EPP:
            case BLE_CAE_DEV_EPP_SAFE:
                type = DeviceProtocol.DEV_PROT_BT_EPP;
                break;
            default:
                break;
        }

        // Only the derived type notifies (DEV_PROTOCOL_TYPE), and only when it differs from the
        // previous one; the protocol field itself never triggers listeners.
        setDevProtocolType(type);
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setIpv4(String ipv4) {

        String oldIp = this.ipv4;

        // Same rule as setUplusId: a null or empty stored address always counts as a change, and
        // otherwise String equality decides.
        if (TextUtils.isEmpty(oldIp) || !oldIp.equals(ipv4)) {
            this.ipv4 = ipv4;
            notifier.notifyListeners(PropertyKey.IP, oldIp, ipv4);
        }
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        int oldPort = this.port;

        // Ints compare by value. The default is 0, so a first setPort(8080) fires PORT with old 0
        // and new 8080, boxed to Integer, and a repeated setPort(8080) does nothing.
        if (oldPort != port) {
            this.port = port;
            notifier.notifyListeners(PropertyKey.PORT, oldPort, port);
        }
    }

    public int getSharedPort() {
        return sharedPort;
    }

    /**
     * Stores silently; no listener call happens here.
     */
    public void setSharedPort(int sharedPort) {
        this.sharedPort = sharedPort;
    }

    public com.galdarix.uhome.usdk.base.util.UplusIdParser.TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /**
     * Public, so it can overwrite the value that setUplusId parsed, and it does so without
     * notifying.
     */
    public void setTypeInfo(com.galdarix.uhome.usdk.base.util.UplusIdParser.TypeInfo typeInfo) {
        this.typeInfo = typeInfo;
    }

    public int getSecurityVer() {
        return securityVer;
    }

    public void setSecurityVer(int securityVer) {
        int oldValue = this.securityVer;

        // Fires SECURITY_VER with the boxed old and new ints only when they differ.
        if (oldValue != securityVer) {
            this.securityVer = securityVer;
            notifier.notifyListeners(PropertyKey.SECURITY_VER, oldValue, this.securityVer);
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        boolean oldValue = this.busy;

        // Fires only on a real flip, so calling setBusy(true) twice notifies once.
        if (oldValue != busy) {
            this.busy = busy;
            notifier.notifyListeners(PropertyKey.BUSY, oldValue, this.busy);
        }
    }

    public String getIpv6() {
        return ipv6;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public String getProtocolVers() {
        return protocolVers;
    }

    public void setProtocolVers(String protocolVers) {
        this.protocolVers = protocolVers;
    }

    public DeviceProtocol getDevProtocolType() {
        return devProtocolType;
    }

    /**
     * Private: the value changes only through setProtocol, which keeps it in step with protocol.
     * Enum constants are compared by identity.
     */
    private void setDevProtocolType(DeviceProtocol devProtocolType) {

        DeviceProtocol oldValue = this.devProtocolType;

        if (oldValue != devProtocolType) {
            this.devProtocolType = devProtocolType;
            notifier.notifyListeners(PropertyKey.DEV_PROTOCOL_TYPE, oldValue, this.devProtocolType);
        }
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getBleDevId() {
        return bleDevId;
    }

    public void setBleDevId(String bleDevId) {
        this.bleDevId = bleDevId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * All three type getters read the typeInfo parsed from uplusId. When it is null (no uplusId
     * set yet, or the parser returned null), they log an error and return null, or 0 for the
     * middle type.
     */
    public DeviceType getDeviceType() {
        if (typeInfo == null) {
            uSDKLogger.e("getDeviceType fail typeInfo is null");
            return null;
        }
        return typeInfo.deviceType;
    }

    public int getMiddleType() {
        if (typeInfo == null) {
            uSDKLogger.e("getMiddleType fail typeInfo is null");
            return 0;
        }
        return typeInfo.middleType;
    }

    public String getSpecialId() {
        if (typeInfo == null) {
            uSDKLogger.e("getSpecialId fail typeInfo is null");
            return null;
        }
        return typeInfo.specialId;
    }


    public boolean isSupportNetworkQuality() {
        return supportNetworkQuality;
    }

    public void setSupportNetworkQuality(boolean supportNetworkQuality) {
        this.supportNetworkQuality = supportNetworkQuality;
    }

    public int getSmartlinkSeed() {
        return smartlinkSeed;
    }

    public void setSmartlinkSeed(int smartlinkSeed) {
        this.smartlinkSeed = smartlinkSeed;
    }

    public int getConfigMode() {
        return configMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public String getHardwareVer() {
        return hardwareVer;
    }

    public void setHardwareVer(String hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public String getSoftwareVer() {
        return softwareVer;
    }

    public void setSoftwareVer(String softwareVer) {
        this.softwareVer = softwareVer;
    }

    /**
     * The exact-class check means a DeviceManager.ReferencedDeviceInfo never equals a plain
     * DeviceInfo, even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceInfo that = (DeviceInfo) o;

        // Compares 18 fields: the seven primitives first, then eleven strings with null-safe
        // equality. typeInfo, protocol and devProtocolType take no part, so two objects that
        // differ only in those are equal.
        if (port != that.port) return false;
        if (sharedPort != that.sharedPort) return false;
        if (busy != that.busy) return false;
        if (securityVer != that.securityVer) return false;
        if (supportNetworkQuality != that.supportNetworkQuality) return false;
        if (smartlinkSeed != that.smartlinkSeed) return false;
        if (configMode != that.configMode) return false;
        if (module != null ? !module.equals(that.module) : that.module != null) return false;
        if (devId != null ? !devId.equals(that.devId) : that.devId != null) return false;
        if (wifiMac != null ? !wifiMac.equals(that.wifiMac) : that.wifiMac != null) return false;
        if (bleDevId != null ? !bleDevId.equals(that.bleDevId) : that.bleDevId != null)
            return false;
        if (uplusId != null ? !uplusId.equals(that.uplusId) : that.uplusId != null) return false;
        if (ipv4 != null ? !ipv4.equals(that.ipv4) : that.ipv4 != null) return false;
        if (ipv6 != null ? !ipv6.equals(that.ipv6) : that.ipv6 != null) return false;
        if (softwareType != null ? !softwareType.equals(that.softwareType) : that.softwareType != null)
            return false;
        if (protocolVers != null ? !protocolVers.equals(that.protocolVers) : that.protocolVers != null)
            return false;
        if (hardwareVer != null ? !hardwareVer.equals(that.hardwareVer) : that.hardwareVer != null)
            return false;
        return softwareVer != null ? softwareVer.equals(that.softwareVer) : that.softwareVer == null;

    }

    /**
     * Built from the same 18 fields as equals in a 31-multiplier chain, with null strings adding 0
     * and booleans 1 or 0, so equal objects hash alike. The hash changes whenever one of these
     * fields is set, so an instance should not be modified while it sits in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        int result = module != null ? module.hashCode() : 0;
        result = 31 * result + (devId != null ? devId.hashCode() : 0);
        result = 31 * result + (wifiMac != null ? wifiMac.hashCode() : 0);
        result = 31 * result + (bleDevId != null ? bleDevId.hashCode() : 0);
        result = 31 * result + (uplusId != null ? uplusId.hashCode() : 0);
        result = 31 * result + (ipv4 != null ? ipv4.hashCode() : 0);
        result = 31 * result + (ipv6 != null ? ipv6.hashCode() : 0);
        result = 31 * result + (softwareType != null ? softwareType.hashCode() : 0);
        result = 31 * result + (protocolVers != null ? protocolVers.hashCode() : 0);
        result = 31 * result + port;
        result = 31 * result + sharedPort;
        result = 31 * result + (busy ? 1 : 0);
        result = 31 * result + securityVer;
        result = 31 * result + (supportNetworkQuality ? 1 : 0);
        result = 31 * result + smartlinkSeed;
        result = 31 * result + configMode;
        result = 31 * result + (hardwareVer != null ? hardwareVer.hashCode() : 0);
        result = 31 * result + (softwareVer != null ? softwareVer.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Also prints protocol, typeInfo and devProtocolType, which equals ignores.
        return "DeviceInfo{" +
                "module=" + module +
                ", devId=" + devId +
                ", wifiMac=" + wifiMac +
                ", bleDevId=" + bleDevId +
                ", uplusId=" + uplusId +
                ", ipv4=" + ipv4 +
                ", ipv6=" + ipv6 +
                ", protocol=" + protocol +
                ", softwareType=" + softwareType +
                ", protocolVers=" + protocolVers +
                ", port=" + port +
                ", sharedPort=" + sharedPort +
                ", busy=" + busy +
                ", securityVer=" + securityVer +
                ", supportNetworkQuality=" + supportNetworkQuality +
                ", smartlinkSeed=" + smartlinkSeed +
                ", configMode=" + configMode +
                ", hardwareVer=" + hardwareVer +
                ", softwareVer=" + softwareVer +
                ", typeInfo=" + typeInfo +
                ", devProtocolType=" + devProtocolType +
                '}';
    }

    /**
     * 属性key
     */
    public enum PropertyKey {
        /**
         * Each notifying setter passes one of these keys, and listeners are registered per key.
         */
        BUSY,
        UPLUS_ID,
        IP,
        PORT,
        SHARE_PORT,
        DEV_PROTOCOL_TYPE,
        SECURITY_VER,
    }

    /**
     * 改变通知
     */
    public class ChangeNotifier {

        /**
         * 值listeners
         */
        private HashMap<PropertyKey, ArrayList<ValueChangeListener>> valueListeners =
                new HashMap<PropertyKey, ArrayList<ValueChangeListener>>();

        /**
         * key listeners
         */
        private HashMap<PropertyKey, ArrayList<ChangeListener>> keyListeners =
                new HashMap<PropertyKey, ArrayList<ChangeListener>>();

        /**
         * Protected. As an inner class, each notifier is bound to the DeviceInfo that creates it.
         */
        protected ChangeNotifier() {
        }

        /**
         * Creates the list for a key on its first registration. Duplicates are not filtered, so a
         * listener added twice runs twice per change. The method shares the notifier's lock with
         * notifyListeners, so a registration cannot interleave with a dispatch from another
         * thread.
         */
        public synchronized void addValueListener(PropertyKey key, ValueChangeListener listener) {
            ArrayList<ValueChangeListener> listeners = valueListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<ValueChangeListener>();
                valueListeners.put(key, listeners);
            }
            listeners.add(listener);

        }

        /**
         * Same as addValueListener, but these listeners receive only the changed key, not the
         * values.
         */
        public synchronized void addKeyListener(PropertyKey key, ChangeListener listener) {
            ArrayList<ChangeListener> listeners = keyListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<ChangeListener>();
                keyListeners.put(key, listeners);
            }
            listeners.add(listener);

        }

        /**
         * Drops every registration for all keys; DeviceManager calls this when a device's last
         * reference is released.
         */
        public void clearListeners(){
            valueListeners.clear();
            keyListeners.clear();
        }

        /**
         * Runs on the setter's thread while holding this notifier's lock, so listeners run one
         * after another and a slow listener delays the setter. For a given key, value listeners
         * run before key listeners, and keys with no registrations are skipped. The method is
         * private but reachable from DeviceInfo's setters because nested members share access; the
         * suppression covers calling the raw listener type with Object values.
         */
        @SuppressWarnings("unchecked")
        private synchronized void notifyListeners(PropertyKey key, Object oldValue, Object newValue) {
            ArrayList<ValueChangeListener> vl = valueListeners.get(key);
            if (vl != null) {
                for (ValueChangeListener l : vl) {
                    l.onChanged(oldValue, newValue);
                }
            }

            ArrayList<ChangeListener> cl = keyListeners.get(key);
            if (cl != null) {
                for (ChangeListener l : cl) {
                    l.onChanged(key);
                }
            }

        }
    }


    /**
     * 改变监听
     */
    public interface ChangeListener {
        /**
         * Receives only which property changed; the new value has to be read back through the
         * matching getter.
         */
        void onChanged(PropertyKey key);
    }

    /**
     * The notifier stores these as raw types, so T is unchecked. PORT and SECURITY_VER deliver
     * Integer, BUSY delivers Boolean, IP and UPLUS_ID deliver String, and DEV_PROTOCOL_TYPE
     * delivers DeviceProtocol.
     */
    public interface ValueChangeListener<T> {
        void onChanged(T oldValue, T newValue);
    }


}
