/*
 * Java side of the native cloud channel: the native methods carry user creation, start, stop and
 * deletion, device login and logout, and JSON control requests, and CloudControl is their Java
 * caller. It also exposes a static resolveIpByName that looks names up through one shared
 * HttpDnsResolver and falls back to NetworkUtil on any exception.
 */
package com.galdarix.uhome.control.cloud.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.usdk.base.service.BaseNative;

import java.net.InetAddress;
import java.util.List;

public class CloudControlNative extends BaseNative {


    protected static final String LOG_MAIN_MODULE = "CTL";
    protected static final String LOG_SUB_MODULE = "CLOUD";
    /**
     * One resolver is shared by all calls and created when the class loads.
     */
    private static com.galdarix.library.okhttp.dns.HttpDnsResolver DNS = new com.galdarix.library.okhttp.dns.HttpDnsResolver();

    /**
     * Returns the first resolved address. It returns null when the lookup returns a null list. On
     * any exception it falls back to NetworkUtil.resolveHostIp.
     */
    public static String resolveIpByName(String name) {
        String ret = null;
        try {
            List<InetAddress> addrLst = DNS.lookup(name);
            if (addrLst == null) {
                return ret;
            }
            // An empty list throws IndexOutOfBoundsException here, which the catch below turns
            // into the NetworkUtil fallback; a list of several addresses yields only the first.
            ret = addrLst.get(0).getHostAddress();
        } catch (Exception e) {
            // The exception text is logged under CTL/CLOUD before falling back.
            uSDKLogger.e(LOG_MAIN_MODULE, LOG_SUB_MODULE, "resolveIpByName Exception: " + e.toString());
            ret = NetworkUtil.resolveHostIp(name);
        }
        return ret;
    }

    /**
     * These tags, CTL and CLOUD, are what BaseNative gets from this subclass.
     */
    @Override
    protected String getLogMainModule() {
        return LOG_MAIN_MODULE;
    }

    @Override
    protected String getLogSubModule() {
        return LOG_SUB_MODULE;
    }

    /**
     * Read through getHandle, which CloudControl calls after userCreate.
     */
    private long handle;

    public long getHandle() {
        return handle;
    }

    //-----------------M=CTL,S=CLOUD-------------------------

    public native int userCreate(long timestamp, String account, String password, String token, int retry);

    /**
     * Native methods returning int hand their result code back through CloudControl unchanged.
     */
    public native int userStart();

    public native int userStop();

    public native void userDelete();

    /**
     * Receives the devId and configToken passed to CloudControl.login.
     */
    public native int devLogin(String devId, String token);

    public native int devLogout(String devId);

    /**
     * Takes the request JSON built in CloudControl.sendNative.
     */
    public native int devControl(String str);

}
