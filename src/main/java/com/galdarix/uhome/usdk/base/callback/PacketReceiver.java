/*
 * Receives each raw upstream packet as a string for parsing.
 */
package com.galdarix.uhome.usdk.base.callback;

/**
 * 上行数据回调
 */
public interface PacketReceiver {
    void onPacket(String packet);
}
