/*
 * Declares the JNI entry points for local device login, logout, control, bind-info lookup, session
 * update and module create and delete, and names its log modules "CTL" and LocalConst's module
 * name.
 */
package com.galdarix.uhome.control.local.service;

import com.galdarix.uhome.control.local.LocalConst;
import com.galdarix.uhome.usdk.base.service.BaseNative;

public class LocalControlNative extends BaseNative {

    private long handle;

    public native int devLogin(String devId, String loginId, String mac, String proxyId, String ip, int port, int ssl, String password, String flag, int timeout);

    public native int devLogout(String devId, String loginId, String mac);

    public native int devControl(String operation);

    public native String getDeviceBindInfo(String devId, String ip);
    
    public native void remoteUpdateUser(long handle, String sessionId);
    
    /**
     * Takes a thread id and a message-handler object and returns an int code.
     */
    public native int localCreate(long threaId,  Object msgHandler);
    
    public native void localDelete();
    
    @Override
    protected String getLogMainModule() {
        return "CTL";
    }

    @Override
    protected String getLogSubModule() {
        return LocalConst.MODULE_NAME;
    }
}
