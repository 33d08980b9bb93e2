/*
 * JNI bridge for device configuration: native methods for soft-AP setup, rx-ack binding, bind-info
 * lookup and smart config, plus a soft-AP handle kept between calls. softAPInit must run first,
 * since softAPConfig and softAPUninit pass the handle it stored. A zero handle from native init is
 * turned into a ConfigException.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.ThreadUtil;
import com.galdarix.uhome.config.exception.ConfigException;
import com.galdarix.uhome.usdk.base.service.BaseNative;

public class ConfigNative extends BaseNative {
    public static int jniSleep(int sleepTime) {
        // Returns whatever ThreadUtil.sleep reports for the given time.
        return ThreadUtil.sleep(sleepTime);
    }

    public native int sAConfig(final long handler, final String data);

    public native long sAInit();

    public native int sAUninit(final long handler);

    /**
     * Zero until softAPInit succeeds; each ConfigNative instance holds its own handle, so the
     * services that create separate instances do not share it.
     */
    private long sAHandler;

    public void softAPInit() throws ConfigException {
        sAHandler = this.sAInit();
        if (sAHandler == 0) {
            throw new ConfigException(ConfigException.ERROR_START_FAILED, "soft ap init fail!");
        }
    }

    public int softAPUninit() {
        return this.sAUninit(sAHandler);
    }

    public int softAPConfig(String data) throws ConfigException {
        uSDKLogger.d("CFG&BD", "SFAP", "softAPConfig sAConfig <%d> <%s>", sAHandler, data);
        int ret = this.sAConfig(sAHandler, data);
        uSDKLogger.d("CFG&BD", "SFAP", "softAPConfig sAConfig <%d> <%s> ret %d.", sAHandler, data, ret);
        // Any non-zero native result is thrown as error code 3, so a normal return always yields
        // 0.
        if (ret != 0) {
            throw new ConfigException(3, "softap config fail!");
        }
        return ret;
    }

    /**
     * @param sn        请求的流水号
     * @param devId     被绑定的设备id,可以为空
     * @param timeout   绑定超时时间，单位秒
     * @return 返回值的含义：0: 成功
     * JNI Native方法
     */
    public native int startRxAck(int sn, String devId, String subUserId, int timeout);

    public native int stopRxAck();

    public native String getDeviceBindInfo(String macAddress, String pk);

    public native int startSmartConfig(String ssid, String bssid,
                            String password, String token, String localip,
                            final Object[] pklist, int secType, int runTimes, int timeOut);

    public native int stopSmartConfig();

}
