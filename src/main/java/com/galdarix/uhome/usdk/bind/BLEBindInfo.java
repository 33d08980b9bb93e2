package com.galdarix.uhome.usdk.bind;

import com.galdarix.uhome.usdk.scanner.ConfigurableDevice;

/**
 * 功能：该类包含了初始化绑定要用到的参数。
 * 具体功能：这些参数包括设备ssid,bssid，路由器密码。
 * <p>
 */
public final class BLEBindInfo extends BindConfig {

    /**
     * 可配对设备。
     */
    private ConfigurableDevice mConfigurableDevice;

    /**
     * 路由器名
     */
    private String mSsid;

    /**
     * 路由器MAC
     */
    private String mBssid;

    /**
     * 路由器密码
     */
    private String mPassword;

    /**
     * BLEBindInfo构造器。
     *
     * @param builder 绑定信息构造器
     */
    private BLEBindInfo(Builder builder) {
        // The node and timeout are read from the shared BindConfig builder fields, so values set
        // there reach this object.
        super(builder.mCsNode, builder.mTimeout);
        mSsid = builder.mSsid;
        mBssid = builder.mBssid;
        // A null password becomes the empty string, so getPassword never returns null. Callers can
        // test emptiness for an open network.
        mPassword = builder.mPassword == null ? "" : builder.mPassword;
    }

    /**
     * 设置可配对设备。
     *
     * @param configurableDevice 可配对设备
     */
    public void setConfigurableDevice(ConfigurableDevice configurableDevice) {
        // This is kept outside the builder because Binding.bindDeviceByBLE attaches the device
        // after the info has been built.
        mConfigurableDevice = configurableDevice;
    }

    /**
     * 获取ssid。
     *
     * @return ssid WIFI的SSID
     */
    public String getSsid() {
        return mSsid;
    }

    /**
     * 获取bssid。
     *
     * @return bssid WIFI的BSSID
     */
    public String getBssid() {
        return mBssid;
    }

    /**
     * 获取wifi密码。
     *
     * @return wifi密码 WIFI的密码
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * 获取可配对设备。
     *
     * @return 可配对设备
     */
    public ConfigurableDevice getConfigurableDevice() {
        return mConfigurableDevice;
    }

    /**
     * 绑定信息构造器。
     * BLEBindInfo构造器，提供builder模式赋值
     */
    public final static class Builder extends BindConfig.Builder<Builder> {

        private String mSsid = null;
        private String mBssid = null;
        private String mPassword = null;

        /**
         * BindInfo构造器。
         */
        public Builder() {

        }

        /**
         * BindInfo构造器。
         *
         * @param info BLEBindInfo配置信息
         */
        public Builder(BLEBindInfo info) {
            // Only the router fields are copied here; the configurable device is not part of the
            // builder and must be set again.
            mSsid = info.mSsid;
            mBssid = info.mBssid;
            mPassword = info.mPassword;
        }

        /**
         * 赋值路由器信息。
         * ssid: WIFI名称
         * bssid: WIFI的bssid MAC地址
         * password: WIFI的密码
         *
         * @param ssid     WIFI的SSID
         * @param bssid    WIFI的BSSID
         * @param password 路由器密码
         * @return Builder Buidler模式的BindInfoBuilder
         */
        public Builder routerInfo(String ssid, String bssid, String password) {
            mSsid = ssid;
            // Colons are stripped and letters upper-cased, e.g. "aa:bb:cc:dd:ee:ff" becomes
            // "AABBCCDDEEFF". Null stays null.
            mBssid = bssid == null ? null : bssid.replace(":", "").toUpperCase();
            mPassword = password;
            return this;
        }

        /**
         * 构造BLEBindInfo。
         *
         * @return BLEBindInfo 绑定信息
         */
        public BLEBindInfo build() {
            return new BLEBindInfo(this);
        }
    }
}
