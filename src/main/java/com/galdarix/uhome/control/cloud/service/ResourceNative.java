/*
 * Declares the native entry points for P2P resource links: connect returns a long, and disconnect,
 * subscribeResource and unsubscribeResource take a long handle; ResourceControl is the Java
 * caller.
 */
package com.galdarix.uhome.control.cloud.service;

import com.galdarix.uhome.usdk.base.service.BaseNative;

public class ResourceNative extends BaseNative {


    //-----------------M=CTL,S=P2P-------------------------

    public native long connect(String devId, String ip, int port, String token, String devCert);

    public native void disconnect(long handle);

    public native int subscribeResource(long handle, String resId);

    public native void unsubscribeResource(long handle, String resId);
}
