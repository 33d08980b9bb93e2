package com.galdarix.uhome.usdk.base.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.callback.PacketReceiver;

/**
 * Java side shared by every native module. The core hands each up-link packet (one JSON message)
 * to onUserPackage, which passes it to the receiver set with setUserPackageReceive; callback hands
 * a JSON string down to the core.
 */
public class BaseNative {

    private PacketReceiver packetReceiver;

    public void setUserPackageReceive(PacketReceiver receiver) {
        this.packetReceiver = receiver;
    }

    /**
     * Called by the native core with an up-link packet. A packet that comes before a receiver is
     * set is dropped.
     */
    public void onUserPackage(String packet) {
        // Read once into a local, so the null check and the call use the same receiver even if
        // setUserPackageReceive runs in between.
        PacketReceiver receiver = packetReceiver;
        if (receiver == null) {
            uSDKLogger.w(getLogMainModule(), getLogSubModule(), "no receiver, drop package <%s>", packet);
            return;
        }
        receiver.onPacket(packet);
    }

    /**
     * Hands a JSON string (a device-side reply or a forwarded request) down to the native core.
     */
    public native int callback(String json);

    /**
     * Subclasses override these two methods to tag their own log lines.
     */
    protected String getLogMainModule() {
        return "BASE";
    }

    protected String getLogSubModule() {
        return "NATIVE";
    }
}
