/*
 * Singleton wrapper for P2P resource links, backed by its own ResourceNative with native replies
 * wired to MessageDispatcher. connect2 returns a long from native connect, and disconnect,
 * subscribeResource2 and unsubscribeResource2 each take a long handle, so callers keep that value
 * from connect to use with the other calls. Its NativeSender method sends nothing and returns 0.
 * All four link methods are protected, callable from this package or from subclasses.
 */
package com.galdarix.uhome.control.cloud.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class ResourceControl implements NativeSender {

    private ResourceNative resourceNative;

    private static class ResourceHolder {
        /**
         * Created once, the first time getInstance loads the holder class.
         */
        private static ResourceControl instance = new ResourceControl();
    }

    public static ResourceControl getInstance() {
        return ResourceHolder.instance;
    }


    private ResourceControl() {
        // A new ResourceNative rather than the LegacyHolder value that CloudControl uses; the
        // singleton keeps it to one per process.
        resourceNative = new ResourceNative();
        resourceNative.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    @Override
    public int sendNative(BasicReq request) {
        // nothing is sent through this sender
        return 0;
    }

    protected long connect2(String devId, String ip, int port, String token, String devCert) {
        // Only devId, ip and port are written to the debug log.
        uSDKLogger.d("CTL", "P2P", "connect(%s,%s,%d).", devId, ip, port);
        long ret = resourceNative.connect(devId, ip, port, token, devCert);
        // The same arguments are logged again with the return value, so the two debug lines can be
        // paired.
        uSDKLogger.d("CTL", "P2P", "connect(%s,%s,%d) ret %d.", devId, ip, port, ret);
        return ret;
    }

    /**
     * Unlike the other three methods, this one writes no log lines.
     */
    protected void disconnect(long handle) {
        resourceNative.disconnect(handle);
    }

    protected int subscribeResource2(long handle, String id) {
        uSDKLogger.d("CTL", "P2P", "subscribeResource(%d,%s).", handle, id);
        int ret = resourceNative.subscribeResource(handle, id);
        // Logs the native int result; the result is returned without being checked.
        uSDKLogger.d("CTL", "P2P", "subscribeResource(%d,%s) ret %d.", handle, id, ret);
        return ret;
    }

    protected void unsubscribeResource2(long handle, String id) {
        uSDKLogger.d("CTL", "P2P", "unsubscribeResource(%d,%s).", handle, id);
        resourceNative.unsubscribeResource(handle, id);
        // The native call returns nothing, so this line only marks that it finished.
        uSDKLogger.d("CTL", "P2P", "unsubscribeResource(%d,%s) ret void.", handle, id);
    }
}
