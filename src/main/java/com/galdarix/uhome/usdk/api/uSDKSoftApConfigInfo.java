/*
 * Immutable set of SoftAp network-configuration parameters, built through the nested Builder.
 * Builder fields start from defaults: a 60 s timeout, timer valid in background, port 0, an empty
 * password and null for the rest. Each setter returns the builder so calls can be chained. build
 * or builder passes the builder to the private constructor, which copies every field. A Builder
 * can also be seeded from an existing instance to derive a modified copy.
 */
package com.galdarix.uhome.usdk.api;

import java.util.List;

/**
 * SoftAp配网的相关参数
 */
public class uSDKSoftApConfigInfo {

    //路由器名字
    private final String ssid;
    //密码
    private final String password;
    //一次配网的超时时间，单位：秒
    private final int timeout;
    //配网服务器是一台还是二台
    private final boolean security;
    //UPLUS ID同步可选项
    private final List<String> uplusIDList;
    //是否支持切后台后超时暂停计时
    private final boolean timerValidInBackground;
    //主网关域名
    private final String mainGatewayDomain;
    //主网关端口
    private final int mainGatewayPort;
    //国家码
    private final String country;

    /**
     * The only normalisation is that a null password becomes an empty string, so getPassword never
     * returns null. No field is validated: ssid and country may stay null, and timeout is not
     * range-checked.
     */
    private uSDKSoftApConfigInfo(Builder builder) {
        this.ssid = builder.ssid;
        this.password = builder.password == null ? "" : builder.password;
        this.timeout = builder.timeout;
        this.security = builder.security;
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through getUplusIDList.
        this.uplusIDList = builder.uplusIDList;
        this.timerValidInBackground = builder.timerValidInBackground;
        this.mainGatewayDomain = builder.mainGatewayDomain;
        this.mainGatewayPort = builder.mainGatewayPort;
        this.country = builder.country;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isSecurity() {
        return security;
    }

    public List<String> getUplusIDList() {
        return uplusIDList;
    }

    public boolean isTimerValidInBackground() {
        return timerValidInBackground;
    }

    public String getMainGatewayDomain() {
        return mainGatewayDomain;
    }

    public int getMainGatewayPort() {
        return mainGatewayPort;
    }

    public String getCountry() {
        return country;
    }

    public static final class Builder {

        //路由器名字
        private String ssid = null;
        //密码
        private String password = "";
        //一次配网的超时时间，单位：秒
        private int timeout = 60;
        //配网服务器是一台还是二台
        private boolean security = false;
        //UPLUS ID列表
        private List<String> uplusIDList = null;
        //是否支持切后台后超时暂停计时
        private boolean timerValidInBackground = true;
        //主网关域名
        private String mainGatewayDomain = null;
        //主网关端口
        private int mainGatewayPort = 0;
        //国家码
        private String country = null;

        public Builder() {
        }

        /**
         * Copies every field from an existing instance, where the password is already non-null.
         * The list reference is shared with that instance rather than duplicated.
         */
        public Builder(uSDKSoftApConfigInfo infos) {
            this.ssid = infos.ssid;
            this.password = infos.password;
            this.timeout = infos.timeout;
            this.security = infos.security;
            this.uplusIDList = infos.uplusIDList;
            this.timerValidInBackground = infos.timerValidInBackground;
            this.mainGatewayDomain = infos.mainGatewayDomain;
            this.mainGatewayPort = infos.mainGatewayPort;
            this.country = infos.country;
        }

        /**
         * 设置路由器信息
         *
         * @param ssid     路由器名字
         * @param password 路由器密码
         * @return Builder
         */
        public Builder routerInfo(String ssid, String password) {
            this.ssid = ssid;
            // A null password is accepted here and is turned into an empty string only when the
            // object is built.
            this.password = password;
            return this;
        }

        /**
         * Domain and port are always set together; without this call they stay null and 0.
         */
        public Builder mainGateway(String mainGatewayDomain, int mainGatewayPort) {
            this.mainGatewayDomain = mainGatewayDomain;
            this.mainGatewayPort = mainGatewayPort;
            return this;
        }

        /**
         * 设置配网超时时间
         *
         * @param timeout 配网超时时间，单位：秒
         * @return Builder
         */
        public Builder configTimeout(int timeout) {
            // Any int is accepted, including zero or negative values; the default is 60.
            this.timeout = timeout;
            return this;
        }

        /**
         * 设置是否支持切后台后超时暂停计时
         *
         * @param timerValidInBackground 切后台后超时暂停计时
         * @return Builder
         */
        public Builder timerValidInBackground(boolean timerValidInBackground) {
            this.timerValidInBackground = timerValidInBackground;
            return this;
        }

        public Builder security(boolean security) {
            this.security = security;
            return this;
        }

        /**
         * 已废弃
         *
         * @param uplusIDList UPLUS ID同步可选项
         * @return Builder
         */
        @Deprecated
        public Builder uplusIDList(List<String> uplusIDList) {
            this.uplusIDList = uplusIDList;
            return this;
        }

        /**
         * 设置国家码
         *
         * @param country 国家码
         * @return Builder
         */
        public Builder country(String country) {
            this.country = country;
            return this;
        }

        /**
         * 已废弃
         *
         * @return uSDKSoftApConfigInfo
         */
        @Deprecated
        public uSDKSoftApConfigInfo builder() {
            // Same as build. Each call returns a new, independent instance made from the builder's
            // current values, so one builder can produce several objects.
            return new uSDKSoftApConfigInfo(this);
        }

        /**
         * 构造对象
         *
         * @return uSDKSoftApConfigInfo
         */
        public uSDKSoftApConfigInfo build() {
            // The builder stays usable after this; later setter calls do not affect objects
            // already built.
            return new uSDKSoftApConfigInfo(this);
        }

    }

    @Override
    public String toString() {
        // The password is always printed as four asterisks whatever its value, so the real
        // password never appears in this string.
        return "uSDKSoftApConfigInfo{" +
                "ssid='" + ssid + '\'' +
                ", password='****'" +
                ", timeout=" + timeout +
                ", security=" + security +
                ", uplusIDList=" + uplusIDList +
                ", timerValidInBackground=" + timerValidInBackground +
                ", mainGatewayDomain='" + mainGatewayDomain + '\'' +
                ", mainGatewayPort=" + mainGatewayPort +
                ", country='" + country + '\'' +
                '}';
    }
}
