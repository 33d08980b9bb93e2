/*
 * Runs one P2P provisioning at a time as a singleton, in two phases. start checks the params and
 * submits a CipherRequestTask in state PREPARING. startProvision, given the cipher key, listens
 * for the device's announcement, offers the DNS-SD record and moves to STARTED. onError reports a
 * failure and tears down through stopConfig; cancel tears down and returns to IDLE, which keeps
 * later errors silent.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Wi-Fi Direct (P2P) provisioning: with the cipher key the cloud hands out for the device, the
 * phone offers the network's SSID and encrypted password as a P2P service record, which the device
 * reads; success is the device announcing itself on the network.
 */
public class P2PConfigStrategy implements Provisioner {
    private static final String TAG = "AWSS-AlinkP2PConfigStrategy";
    private static final String SERVICE_TYPE = "_awss._udp";
    /**
     * Only its length is used: 32 characters, so newRandom makes 16 random bytes written as 32 hex
     * digits.
     */
    private static final String RANDOM = "00000000000000000000000000000000";

    String aesKey = null;
    private ProvisionState state = ProvisionState.IDLE;
    private ProvisionCallback callback = null;
    private Future cipherTask = null;
    private CoapRequestHandler resultHandler = null;
    private WifiP2pManager p2pManager = null;
    private WifiP2pManager.Channel p2pChannel = null;

    static class InstanceHolder {
        private static final P2PConfigStrategy INSTANCE = new P2PConfigStrategy();
    }

    public static P2PConfigStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private P2PConfigStrategy() {
    }

    /**
     * Writes the state directly, with no check and no result sent, unlike onError.
     */
    static void setState(P2PConfigStrategy strategy, ProvisionState state) {
        strategy.state = state;
    }

    @Override
    public void start(ProvisionCallback callback, ConfigParams params) throws Exception {
        ALog.d(TAG, "startConfig P2P params=" + params);
        cancel();
        this.callback = callback;
        if (!(params instanceof P2PConfigParams) || TextUtils.isEmpty(((P2PConfigParams) params).productKey)
                || TextUtils.isEmpty(params.ssid)) {
            // cancel has just left the state IDLE, so this error carries IDLE as its extra before
            // the run is marked FINISHED.
            AppContextHolder.getInstance().notifyResult(new ProvisionParams().setListener(callback).setSucceeded(false)
                    .setError(DCErrorCode.PARAMS_ERROR().setMsg("configParams error").setExtra(getState())));
            state = ProvisionState.FINISHED;
            return;
        }
        // PREPARING makes onError report a failure of the cipher step, since onError stays silent
        // only in FINISHED and IDLE.
        state = ProvisionState.PREPARING;
        cipherTask = ScheduledExecutors.submit(new CipherRequestTask(this, params, callback));
    }

    /**
     * Called with the cipher key in params.productEncryptKey.
     */
    void startProvision(ProvisionCallback callback, ConfigParams params) {
        P2PConfigParams p2PConfigParams = (P2PConfigParams) params;
        // The handler is added before the record is offered, so a device that joins quickly is
        // still heard.
        resultHandler = new CoapRequestHandler(new P2PDeviceFoundListener(this, params, callback));
        CoapClient.getInstance().addHandler(resultHandler);
        try {
            Map<String, String> record = new HashMap<>();
            String random = newRandom();
            record.put("ssid", params.ssid);
            // A null password is encrypted as an empty string; the same random goes into the
            // record beside it.
            record.put("passwd", PwdCipher.encryptPwdWithKey(params.extraInfo == null ? "" : params.extraInfo, random,
                    p2PConfigParams.productEncryptKey));
            record.put("random", random);
            Context context = AppContextHolder.getInstance().getContext();
            // Without a context from setContext this throws, and the catch below reports it
            // through onError while the state is still PREPARING.
            p2pManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
            p2pChannel = p2pManager.initialize(context, Looper.getMainLooper(), null);
            p2pManager.addLocalService(p2pChannel,
                    WifiP2pDnsSdServiceInfo.newInstance(p2PConfigParams.productKey, SERVICE_TYPE, record),
                    new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            ALog.d(TAG, "exposeData succ");
                        }

                        @Override
                        public void onFailure(int reason) {
                            // Runs later on the main looper, when the state is already STARTED, so
                            // the failure is reported unless the run has finished or been
                            // cancelled.
                            onError("exposeData fail reason=" + reason);
                        }
                    });
            // Set once addLocalService has been called, not once it has succeeded.
            state = ProvisionState.STARTED;
        } catch (Exception e) {
            ALog.w(TAG, "startProvision exposeData e=" + e);
            onError("exposeData fail " + e);
        }
    }

    /**
     * Stops offering the record and stops waiting for the device; the state is left as it is.
     */
    void stopConfig() {
        if (cipherTask != null) {
            // cancel(true) interrupts the cipher task if it is running.
            cipherTask.cancel(true);
            cipherTask = null;
        }
        if (resultHandler != null) {
            CoapClient.getInstance().removeHandler(resultHandler);
            resultHandler = null;
        }
        if (p2pManager != null && p2pChannel != null) {
            // Manager and channel are dropped after the service is cleared and peer discovery
            // starts, so a second stopConfig skips this block.
            p2pManager.clearLocalServices(p2pChannel, null);
            p2pManager.discoverPeers(p2pChannel, new P2pDiscoverListener(this));
            p2pManager = null;
            p2pChannel = null;
        }
    }

    /**
     * Ends a run that has not finished yet with the error.
     */
    void onError(String msg) {
        ALog.w(TAG, "onError msg=" + msg);
        // Finished and cancelled runs return here, so this method reports a run's failure at most
        // once.
        if (state == ProvisionState.FINISHED || state == ProvisionState.IDLE) {
            return;
        }
        // getExtra is read before state becomes FINISHED, so the error carries the state the run
        // failed in.
        AppContextHolder.getInstance().notifyResult(new ProvisionParams().setListener(callback).setSucceeded(false)
                .setError(DCErrorCode.SDK_ERROR().setMsg(msg).setExtra(getExtra())));
        state = ProvisionState.FINISHED;
        stopConfig();
    }

    Object getExtra() {
        return state;
    }

    private static String newRandom() {
        byte[] bytes = new byte[RANDOM.length() / 2];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff avoids sign extension: byte -1 gives "ff", byte 10 gives "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public void cancel() {
        stopConfig();
        // Set after stopConfig, which leaves the state alone, so late callbacks see a cancelled
        // run.
        state = ProvisionState.IDLE;
    }

    @Override
    public ProvisionState getState() {
        return state;
    }
}
