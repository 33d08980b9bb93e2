package com.galdarix.library.common.util;

/**
 * Implements every network state callback as an empty method, so callers can ignore all events or
 * override only some.
 */
public class NoOpNetWorkStateListener implements INetWorkStateListener {
    @Override
    public void onConnectToWifi() {

    }

    @Override
    public void onSwitchWifi() {

    }

    @Override
    public void onConnectToETHERNET() {

    }

    @Override
    public void onNetWorkDisConnect() {

    }

    @Override
    public void onNetWorkApEnable() {

    }
}
