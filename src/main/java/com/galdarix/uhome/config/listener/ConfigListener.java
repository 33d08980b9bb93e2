package com.galdarix.uhome.config.listener;

/**
 * Listener of device configuration, kept by ListenerRegistry.
 */
public interface ConfigListener {
}
