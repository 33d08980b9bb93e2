/*
 * Holds the settings for a SmartLink bind: router SSID, password and BSSID, a device id, a list of
 * uplusIds and a security flag, on top of the CS node and timeout kept by BindConfig. Values are
 * set on the Builder and copied into the info by build, and the info itself has only getters. The
 * BSSID has no setter; the Builder reads it through NetworkUtil.getBssid or keeps it from a copied
 * info.
 */
package com.galdarix.uhome.usdk.bind;

import android.text.TextUtils;

import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.ArrayList;

/**
 * SmartLink所需要的参数。
 * <p>
 */
public class SmartLinkBindInfo extends BindConfig {

    /**
     * 路由器名称
     */
    private String ssid;
    /**
     * 路由器密码
     */
    private String password;
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 路由器MAC
     */
    private String bssid;
    /**
     * 用户uplusId集合
     */
    private ArrayList<String> uplusIdList;
    /**
     * 密码启停
     */
    private boolean isSecurity;

    /**
     * SmartLinkBindInfo构造器。
     *
     * @param builder BindInfoBuilder
     */
    public SmartLinkBindInfo(Builder builder) {
        // Timeout and CS node go to the superclass. The rest are copied field by field, with the
        // list kept as the same reference the builder holds.
        super(builder.mCsNode, builder.mTimeout);
        this.ssid = builder.ssid;
        this.password = builder.password;
        this.deviceId = builder.deviceId;
        this.bssid = builder.bssid;
        this.uplusIdList = builder.uplusIdList;
        this.isSecurity = builder.isSecurity;
    }

    /**
     * 获取路由器名称。
     *
     * @return ssid 路由器名称
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * 获取路由器密码。
     *
     * @return password 路由器密码
     */
    public String getPassword() {
        return password;
    }

    /**
     * 获取设备ID。
     *
     * @return deviceId 注册设备ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取路由器MAC。
     *
     * @return bssid 获取路由器MAC
     */
    public String getBssid() {
        return bssid;
    }

    /**
     * 获取用户uPlusId集合。
     *
     * @return uplusIdList 用户uPlusId集合
     */
    public ArrayList<String> getUplusIdList() {
        return uplusIdList;
    }

    /**
     * 获取开发密码启停状态。
     *
     * @return isSecurity 密码启停状态
     */
    public boolean isSecurity() {
        return isSecurity;
    }

    /**
     * SmartLinkBindInfo构造器内部类，提供builder模式赋值
     */
    public final static class Builder extends BindConfig.Builder<Builder> {
        private String ssid = null;
        private String bssid = null;
        private String password = null;
        private ArrayList<String> uplusIdList = null;
        private String deviceId = null;
        private boolean isSecurity = false;

        /**
         * BindInfo构造器。
         */
        public Builder() {
            // The default builder reads bssid when it is created, so the value reflects the
            // network at that moment, not at build time.
            bssid = NetworkUtil.getBssid(ContextProvider.getInstance().getContext());
        }

        /**
         * BindInfo构造器。
         *
         * @param info SmartLinkBindInfo配置信息
         */
        public Builder(SmartLinkBindInfo info) {
            ssid = info.ssid;
            // A copy keeps the source bssid unless it is null or empty, in which case the current
            // one is read again.
            bssid = TextUtils.isEmpty(info.bssid) ?
                    NetworkUtil.getBssid(ContextProvider.getInstance().getContext()) : info.bssid;
            deviceId = info.deviceId;
            password = info.password;
            // The list is shared with the source info, not copied, so changes to it show in both.
            uplusIdList = info.uplusIdList;
            isSecurity = info.isSecurity;
        }

        /**
         * 路由器信息。
         * ssid: 路由器名称
         * password: 路由器密码
         *
         * @param ssid     路由器名称
         * @param password 路由器密码
         * @return Builder BindInfoBuilder
         */
        public Builder routerInfo(String ssid, String password) {
            // Only SSID and password are set here. A null password stays null, unlike BLEBindInfo,
            // which turns it into an empty string.
            this.ssid = ssid;
            this.password = password;
            return this;
        }

        /**
         * 用户uPlusId集合路由器信息。
         *
         * @param uplusIdList 用户uPlusId集合路由器信息
         * @return builder
         */
        public Builder uplusIds(ArrayList<String> uplusIdList) {
            // The list is stored as given; null is allowed and is the default.
            this.uplusIdList = uplusIdList;
            return this;
        }

        /**
         * 设置deviceId信息。
         *
         * @param deviceId 设备Id
         * @return builder
         */
        public Builder deviceId(String deviceId) {
            // The id is upper-cased, so "ab12cd" becomes "AB12CD"; null stays null.
            this.deviceId = deviceId == null ? null : deviceId.toUpperCase();
            return this;
        }

        /**
         * 设置当前状态。
         *
         * @param isSecurity 密码启停状态
         * @return builder
         */
        public Builder security(boolean isSecurity) {
            this.isSecurity = isSecurity;
            return this;
        }

        /**
         * 构造SmartLinkBindInfo。
         *
         * @return SmartLinkBindInfo 初始化好的对象
         */
        public SmartLinkBindInfo build() {
            // Each call makes a new info from the builder's current values, so one builder can
            // produce several infos.
            return new SmartLinkBindInfo(this);
        }
    }
}
