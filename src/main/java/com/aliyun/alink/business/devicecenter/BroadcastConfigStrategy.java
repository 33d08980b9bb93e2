/*
 * Runs one broadcast provisioning at a time as a singleton. start validates the SSID and password,
 * encodes them into data, listens for device announcements through CoapClient, arms a timeout and
 * hands sending to a pooled BroadcastSendTask. Under the object's lock, whichever comes first,
 * announcement or timeout, reports to the callback through AppContextHolder, marks the run
 * FINISHED and removes listener and timer in stopSending. cancel does the same teardown and
 * returns to IDLE.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.Charset;

/**
 * 一键配网: the network's SSID and password travel in the lengths of broadcast UDP packets,
 * which a device listening to the air reads; success is the device announcing itself on the
 * network, failure the timeout passing first.
 * <p>
 * data: total length, SSID length, password length, SSID, password, CRC-16 (CCITT) of all before.
 */
public class BroadcastConfigStrategy implements Provisioner {
    private static final String TAG = "AWSS-AlinkBroadcastConfigStrategy";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Port the packets go to; devices read the lengths whatever the port.
     */
    public static final String BROADCAST_PORT_PROPERTY = "awss.broadcast.port";

    InetAddress broadcastAddress = null;
    DatagramSocket socket = null;
    volatile boolean running = false;
    volatile boolean sending = false;
    int timeout = 50 * 1000;
    int count = 0;
    boolean legacy = false;
    byte[] data = null;
    long sendInterval = 100;

    private int port = 0;
    private ProvisionState state = ProvisionState.IDLE;
    private CoapRequestHandler resultHandler = null;
    private TimeoutTimer timeoutTimer = null;

    static class InstanceHolder {
        private static final BroadcastConfigStrategy INSTANCE = new BroadcastConfigStrategy();
    }

    public static BroadcastConfigStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private BroadcastConfigStrategy() {
    }

    @Override
    public synchronized void start(final ProvisionCallback callback, final ConfigParams params) throws Exception {
        ALog.d(TAG, "startConfig broadcast params=" + params);
        cancel();
        // a run that is still sending ends after its current group; it clears sending when done
        for (int waited = 0; sending && waited < 2000; waited += 10) {
            Thread.sleep(10);
        }
        byte[] ssid = params == null || params.ssid == null ? new byte[0] : params.ssid.getBytes(UTF8);
        byte[] password = params == null || params.extraInfo == null ? new byte[0] : params.extraInfo.getBytes(UTF8);
        // Limits count UTF-8 bytes, not characters: eleven three-byte characters make 33 bytes and
        // are rejected. With 32 and 64 as maxima the encoded length is at most 101, which fits the
        // signed byte in data[0].
        if (ssid.length == 0 || ssid.length > 32 || password.length > 64) {
            AppContextHolder.getInstance().notifyResult(new ProvisionParams().setListener(callback).setSucceeded(false)
                    .setError(DCErrorCode.PARAMS_ERROR().setMsg("ssid or password invalid").setExtra(getState())));
            // The error's extra is IDLE, because cancel above has just reset the state.
            state = ProvisionState.FINISHED;
            return;
        }
        data = encode(ssid, password);
        // A value that is not a number makes parseInt throw out of start before any listener or
        // timer exists.
        port = Integer.parseInt(System.getProperty(BROADCAST_PORT_PROPERTY, "50000"));

        resultHandler = new CoapRequestHandler(new CoapDeviceListener() {
            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                synchronized (BroadcastConfigStrategy.this) {
                String productKey = params instanceof P2PConfigParams ? ((P2PConfigParams) params).productKey : null;
                // A product key is checked only when the params carry a non-empty one; otherwise
                // any announcing device ends the run. The STARTED check lets only the first of
                // success and timeout report.
                if (state != ProvisionState.STARTED
                        || (!TextUtils.isEmpty(productKey) && !productKey.equals(deviceInfo.productKey))) {
                    return;
                }
                ALog.i(TAG, "onDeviceFound broadcast provision success.");
                AppContextHolder.getInstance().notifyResult(new ProvisionParams().setListener(callback)
                        .setSucceeded(true).setDeviceInfo(deviceInfo));
                state = ProvisionState.FINISHED;
                stopSending();
                }
            }
        });
        CoapClient.getInstance().addHandler(resultHandler);
        timeoutTimer = new TimeoutTimer(new TimeoutTimer.OnTimeoutListener() {
            @Override
            public void onTimout() {
                synchronized (BroadcastConfigStrategy.this) {
                if (state != ProvisionState.STARTED) {
                    return;
                }
                ALog.w(TAG, "broadcast provision timeout.");
                AppContextHolder.getInstance().notifyResult(new ProvisionParams().setListener(callback)
                        .setSucceeded(false).setError(DCErrorCode.TIMEOUT().setMsg("provisionTimeout").setExtra(state)));
                state = ProvisionState.FINISHED;
                stopSending();
                }
            }
        });
        timeoutTimer.startTimer(timeout);

        // STARTED is set after handler and timer exist; since start holds the lock, an
        // announcement or timeout firing earlier waits in its synchronized block and then sees
        // STARTED.
        state = ProvisionState.STARTED;
        running = true;
        // Set before the task is queued, so a start that follows at once sees a run in progress
        // and waits.
        sending = true;
        ScheduledExecutors.execute(new BroadcastSendTask(this));
    }

    static byte[] encode(byte[] ssid, byte[] password) {
        // Example: SSID "ab" with an empty password gives 3 + 2 + 0 + 2 = 7 and bytes {7, 2, 0,
        // 'a', 'b', crc high, crc low}, the CRC covering the first five.
        int length = 3 + ssid.length + password.length + 2;
        byte[] bytes = new byte[length];
        bytes[0] = (byte) length;
        bytes[1] = (byte) ssid.length;
        bytes[2] = (byte) password.length;
        System.arraycopy(ssid, 0, bytes, 3, ssid.length);
        System.arraycopy(password, 0, bytes, 3 + ssid.length, password.length);
        int crc = crc16(bytes, length - 2);
        // crc is at most 0xFFFF, so crc >> 8 is its high byte; the checksum is stored high byte
        // first.
        bytes[length - 2] = (byte) (crc >> 8);
        bytes[length - 1] = (byte) crc;
        return bytes;
    }

    static int crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // Bits shifted past bit 15 never reach the 0x8000 test and are masked off at the
                // end, so int overflow on long input does no harm.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * One packet whose length is the value.
     */
    void sendPacket(int length) throws IOException {
        // The buffer is all zeros; only its length carries information.
        socket.send(new DatagramPacket(new byte[length], length, broadcastAddress, port));
        count++;
    }

    private void stopSending() {
        running = false;
        if (resultHandler != null) {
            CoapClient.getInstance().removeHandler(resultHandler);
            resultHandler = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancelTimer();
            timeoutTimer = null;
        }
    }

    @Override
    public synchronized void cancel() {
        ALog.d(TAG, "stopConfig broadcast");
        stopSending();
        // IDLE after teardown means a late timeout or announcement that then takes the lock finds
        // no STARTED run and reports nothing.
        state = ProvisionState.IDLE;
    }

    @Override
    public ProvisionState getState() {
        return state;
    }
}
