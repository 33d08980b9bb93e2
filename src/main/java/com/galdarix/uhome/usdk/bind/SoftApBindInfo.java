package com.galdarix.uhome.usdk.bind;

import com.galdarix.library.common.util.NetworkUtil;

import java.util.List;

/**
 * 热点方式绑定所需要的参数。
 * <p>
 */
public class SoftApBindInfo extends BindConfig {

    /**
     * 路由器名称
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
     * 注册设备Bssid
     */
    private String mIotDevBssid;

    /**
     * 主网关IP
     */
    private String mMainGatewayDomain;

    /**
     * 主网关端口
     */
    private int mMainGatewayPort;

    /**
     * 国家码
     */
    private String mCountry;

    /**
     * 用户uplusId集合
     */
    private List<String> mUplusIds;


    /**
     * 密码启停，默认false
     */
    private boolean mSecurity;


    /**
     * 计时器在后台是否有效，默认为true
     */
    private boolean mTimerValidInBackground;


    /**
     * SoftApBindInfo构造器。
     *
     * @param builder BindInfoBuilder
     */
    private SoftApBindInfo(Builder builder) {
        // Node and timeout come from the shared BindConfig builder.
        super(builder.mCsNode, builder.mTimeout);

        mSsid = builder.mSsid;
        mBssid = builder.mBssid;
        // A null password is stored as the empty string, so getPassword never returns null.
        mPassword = builder.mPassword == null ? "" : builder.mPassword;

        mMainGatewayDomain = builder.mMainGatewayDomain;
        mMainGatewayPort = builder.mMainGatewayPort;
        mCountry = builder.mCountry;
        // The list reference is kept as given and not copied.
        mUplusIds = builder.mUplusIds;
        mSecurity = builder.mSecurity;
        // This defaults to true in the builder, so timers stay active in the background unless
        // disabled explicitly.
        mTimerValidInBackground = builder.mTimerValidInBackground;
        mIotDevBssid = builder.mIotDevBssid;
    }

    /**
     * 获取路由器名称。
     *
     * @return ssid
     */
    public String getSsid() {
        return mSsid;
    }

    /**
     * 获取路由器MAC。
     *
     * @return bssid
     */
    public String getBssid() {
        return mBssid;
    }

    /**
     * 获取路由器密码。
     *
     * @return wifi密码
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * 获取主网关IP。
     *
     * @return 网关IP
     */
    public String getMainGatewayDomain() {
        return mMainGatewayDomain;
    }

    /**
     * 获取主网关端口。
     *
     * @return 网关端口
     */
    public int getMainGatewayPort() {
        return mMainGatewayPort;
    }

    /**
     * 获取国家码信息。
     *
     * @return 国家码信息
     */
    public String getCountry() {
        return mCountry;
    }

    /**
     * 获取用户uplusId集合信息。
     *
     * @return 用户uplusId集合信息
     */
    public List<String> getUplusIds() {
        return mUplusIds;
    }

    /**
     * 获取密码启停当前状态。
     *
     * @return mSecurity
     */
    public boolean isSecurity() {
        return mSecurity;
    }

    /**
     * 获取时间是否后台有效当前状态。
     *
     * @return mTimerValidInBackground
     */
    public boolean isTimerValidInBackground() {
        return mTimerValidInBackground;
    }

    /**
     * 获取注册设备的Bssid。
     *
     * @return mIotDevBssid
     */
    public String getIotDevBssid() {
        return mIotDevBssid;
    }

    /**
     * 热点绑定信息。
     */
    public final static class Builder extends BindConfig.Builder<Builder> {

        private String mSsid = null;
        private String mBssid = null;
        private String mPassword = null;
        private String mMainGatewayDomain = null;
        private int mMainGatewayPort = 0;
        private String mCountry = null;
        private List<String> mUplusIds = null;
        private boolean mSecurity = false;
        /**
         * The default of true differs from the other boolean fields, which default to false.
         */
        private boolean mTimerValidInBackground = true;
        private String mIotDevBssid = null;

        /**
         * BindInfo构造器。
         */
        public Builder() {

        }

        /**
         * BindInfo构造器。
         *
         * @param bindInfo 热点信息
         */
        public Builder(SoftApBindInfo bindInfo) {
            // These fields are copied from the source info.
            mSsid = bindInfo.mSsid;
            mBssid = bindInfo.mBssid;
            // The source password is already non-null, so the copied value is the empty string
            // rather than null when it was unset.
            mPassword = bindInfo.mPassword;
            mMainGatewayDomain = bindInfo.mMainGatewayDomain;
            mMainGatewayPort = bindInfo.mMainGatewayPort;
            mCountry = bindInfo.mCountry;
            mUplusIds = bindInfo.mUplusIds;
            mSecurity = bindInfo.mSecurity;
            mTimerValidInBackground = bindInfo.mTimerValidInBackground;
            mIotDevBssid = bindInfo.mIotDevBssid;
        }

        /**
         * 热点信息赋值。
         * ssid: 路由器名称
         * bssid: 路由器的bssid MAC地址
         * password: 路由器密码
         *
         * @param ssid ssid信息
         * @param bssid bssid信息
         * @param password 密码信息
         * @return builder
         */
        public Builder routerInfo(String ssid, String bssid, String password) {
            this.mSsid = ssid;
            // Both MAC addresses go through NetworkUtil.normalizeMac, so the router's and the
            // device's BSSID share one format.
            this.mBssid = NetworkUtil.normalizeMac(bssid);
            this.mPassword = password;
            return this;
        }

        /**
         * iotDevBssid信息赋值。
         *
         * @param iotDevBssid iotDevBssid注册设备地址
         * @return this
         */
        public Builder iotDevBssid(String iotDevBssid) {
            mIotDevBssid = NetworkUtil.normalizeMac(iotDevBssid);
            return this;
        }

        /**
         * 网关地址和端口信息。
         *
         * @param domain 网关IP
         * @param port 端口信息
         * @return builder
         */
        public Builder mainGateway(String domain, int port) {
            mMainGatewayDomain = domain;
            // The port is stored without a range check; 0 is the builder default.
            mMainGatewayPort = port;
            return this;
        }

        /**
         * 国家码信息。
         *
         * @param country 国家码信息
         * @return builder
         */
        public Builder country(String country) {
            mCountry = country;
            return this;
        }

        /**
         * 密码启停。
         *
         * @param security true: 启用密码，false: 关闭密码
         * @return builder
         */
        public Builder security(boolean security) {
            mSecurity = security;
            return this;
        }

        /**
         * 计时器在后台是否有效。
         *
         * @param isTimerValidInBackground 计时器在后台是否有效
         * @return builder
         */
        public Builder timerValidInBackground(boolean isTimerValidInBackground) {
            mTimerValidInBackground = isTimerValidInBackground;
            return this;
        }


        /**
         * 构造SoftApBindInfo。
         *
         * @return SoftApBindInfo 热点绑定信息
         */
        public SoftApBindInfo build() {
            return new SoftApBindInfo(this);
        }
    }
}
