/*
 * Wraps one native local-control handle in a lazily built singleton. create starts the native side
 * once and records success in an atomic flag, and destroy tears it down only while that flag is
 * set. login, logout and sendNative pass device work straight to the native layer, and inbound
 * packages go to the shared message dispatcher wired in at construction. A key listener is
 * registered at most once per instance, and it pushes the changed user value and a data-directory
 * path into the native layer.
 */
package com.galdarix.uhome.control.local.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.service.LegacyHolder;
import com.galdarix.uhome.control.base.service.ValueBroadcaster;
import com.galdarix.uhome.control.cloud.service.CloudControlNative;
import com.galdarix.uhome.usdk.base.api.UsdkApi;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.PathUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class LocalControlManager implements NativeSender {

    private ValueBroadcaster keyListener;

    private LocalControlNative nativeControl;
    /**
     * True only after localCreate returned 0, so a failed create leaves it false and a later
     * create call tries the native create again.
     */
    private AtomicBoolean started;

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * single instance is built lazily and once.
     */
    private static class InstanceHolder {
        private static LocalControlManager instance = new LocalControlManager();
    }

    public static LocalControlManager getInstance() {
        return InstanceHolder.instance;
    }

    private LocalControlManager() {
        this.nativeControl = new LocalControlNative();
        nativeControl.setUserPackageReceive(MessageDispatcher.getInstance());
        this.started = new AtomicBoolean(false);
    }

    public boolean isStarted() {
        return started.get();
    }

    public void registerKeyListener() {
        // The null check stops a repeated call from adding a second observer for the same manager.
        if (keyListener == null) {
            keyListener = new ValueBroadcaster() {
                @Override
                public void onValueChanged(long user) {
                    // The data directory path gets a trailing slash before reaching native code,
                    // e.g. ".../files" becomes ".../files/".
                    String localKeyPath = PathUtils.getDataDir(ContextProvider.getInstance().getContext()).getPath() + "/";
                    uSDKLogger.d(("localKeyPath = " + localKeyPath));
                    LocalControlManager.this.updateUser(user, localKeyPath);
                }
            };
            ValueBroadcaster.addObserver(keyListener);
        }
    }

    public int create() {
        if (started.get()) {
            return 0;
        }
        // Native create needs a cloud-control native object; an existing one in the shared holder
        // is reused and a new one is made only when it is empty.
        if (LegacyHolder.value == null) {
            LegacyHolder.value = new CloudControlNative();
        }
        int ret = nativeControl.localCreate(UsdkApi.getInstance().getTimestamp(), LegacyHolder.value);
        // Only code 0 marks the module started; any other code is returned unchanged to the
        // caller.
        started.set(ret == 0);

        return ret;
    }

    public void destroy() {
        if (!started.get()) {
            return;
        }
        nativeControl.localDelete();
        started.set(false);
    }

    public int login(String devId, String ip, String connectToken, String accessToken, String mac, int port, int udpPort, String protocol, String appId, int type) {

        return nativeControl.devLogin(devId, ip, connectToken, accessToken, mac, port, udpPort, protocol, appId, type);
    }

    public int logout(String devId, String ip, String connectToken) {
        return nativeControl.devLogout(devId, ip, connectToken);
    }

    public void updateUser(long user, String localKeyPath) {
        nativeControl.remoteUpdateUser(user, localKeyPath);
    }

    @Override
    public int sendNative(BasicReq req) {
        // The request is serialized once, logged, and the same JSON goes to devControl, whose int
        // status is the return value.
        String json = req.buildJson();
        uSDKLogger.d("CTL", "LOCAL", "LocalControl send req <%s>", json);
        return nativeControl.devControl(json);
    }

}
