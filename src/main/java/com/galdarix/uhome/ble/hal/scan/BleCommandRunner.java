/*
 * Starts and stops BLE scans through the platform BluetoothAdapter and reports scan events as
 * numeric codes. A dedicated HandlerThread runs the stop-then-start sequence of startScan.
 * ScanDispatcher serves both as the adapter's LeScanCallback and as the fan-out to listeners. The
 * flag started is set from the first startScan until shutdown, and the flag scanning is set only
 * while an adapter scan started by doStartScan is running.
 */
package com.galdarix.uhome.ble.hal.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.ble.hal.jni.CallbackRegistry;
import com.galdarix.uhome.usdk.base.api.FlagListener;
import com.galdarix.uhome.usdk.base.api.SdkManager;
import com.galdarix.uhome.usdk.base.util.BluetoothHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The scanner for BLE.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleCommandRunner {

    private BluetoothAdapter adapter;
    private Handler handler = null;
    private ScanDispatcher callback = null;
    private AtomicBoolean started = null;
    private AtomicBoolean scanning = null;

    /**
     * This observer is added to SdkManager only while started is set. When the SDK reports active,
     * it starts the scan again directly, on whichever thread calls onActive.
     */
    FlagListener stateListener = new FlagListener() {
        @Override
        public void onActive(boolean active) {
            if (active && started.get()) {
                doStartScan();
            }
        }
    };


    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            shutdown();
        }
    };

    public BleCommandRunner() {
        // Runnables posted by startScan run in order on this single thread, so the stop posted
        // first finishes before the delayed start.
        HandlerThread thread = new HandlerThread("scanThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        callback = new ScanDispatcher();
        started = new AtomicBoolean(false);
        scanning = new AtomicBoolean(false);

        // The forwarder is registered before any scan can run, so it is the first listener and
        // sees every event.
        registerCallbacks();
    }

    private void registerCallbacks() {
        // Each event becomes a sendSearchResp call with its ScanEvent code. Only onFound passes
        // the address, name and scan record; the other events pass null for all three.
        addListener(new ScanListener() {
            @Override
            public void onStarted() {
                //define,start==0x01,stop==0x02
                CallbackRegistry.getInstance().sendSearchResp(ScanEvent.STARTED.getCode(), null, null, null);
            }

            @Override
            public void onFound(String mac, String deviceName, byte[] bs) {
                CallbackRegistry.getInstance().sendSearchResp(ScanEvent.FOUNDED.getCode(), mac, deviceName, bs);
            }

            @Override
            public void onStopped() {
                CallbackRegistry.getInstance().sendSearchResp(ScanEvent.STOPPED.getCode(), null, null, null);
            }

            @Override
            public void onCanceled() {
                CallbackRegistry.getInstance().sendSearchResp(ScanEvent.CANCELED.getCode(), null, null, null);
            }

            @Override
            public void onStartFailed() {
                CallbackRegistry.getInstance().sendSearchResp(ScanEvent.START_FAIL.getCode(), null, null, null);
            }
        });

    }

    public void addListener(ScanListener listener) {
        callback.addListener(listener);
    }

    public void removeListener(ScanListener listener) {
        callback.removeListener(listener);
    }


    /**
     * Start scanning BLE devices on the scan thread, stopping any running scan first.
     *
     * @param timeoutMs    not used.
     * @param startDelayMs not used.
     */
    public void startScan(int timeoutMs, int startDelayMs) {
        // Only the call that flips started from false to true reports STARTED and adds the
        // observer. Repeated startScan calls before shutdown therefore send code 1 only once.
        if (started.compareAndSet(false, true)) {
            callback.dispatchStarted();
            SdkManager.getInstance().addObserver(stateListener);
        }

        //Stop any previous scan unconditionally before starting again
        handler.post(new Runnable() {
            public void run() {
                adapter = BluetoothHelper.getBluetoothAdapter();
                if (adapter != null) {
                    adapter.stopLeScan(callback);
                }
            }
        });

        // This runs on the scan thread 10 ms after posting, and after the stop posted above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uSDKLogger.d("BLE", "SCAN", "startScan");
                boolean result = doStartScan();
                uSDKLogger.d("BLE", "SCAN", "startScan ret = %s", result);
            }
        }, 10);
    }

    /**
     * do starting scan if it can using, before this, please start the ble adapter first.
     *
     * @return true if start successfully, otherwise false.
     */
    private boolean doStartScan() {
        adapter = BluetoothHelper.getBluetoothAdapter();

        if (adapter == null) {
            uSDKLogger.e("BLE", "HAL", "mBluetoothAdapter is null");
            return false;
        }

        if (!BluetoothHelper.isBluetoothEnabled()) {
            uSDKLogger.e("BLE", "HAL", "mBluetoothAdapter not enabled");
            return false;
        }

        // A scan already marked as running is stopped first, so startLeScan is not called on top
        // of it.
        if (scanning.get()) {
            uSDKLogger.e("BLE", "HAL", "mBluetoothAdapter reset scanning");
            stopScan();
        }
        uSDKLogger.i("BLE", "HAL", "scan baseBleLeScanCallback = %s", callback);
        if (adapter.startLeScan(callback)) {
            scanning.set(true);
            return true;
        } else {
            // stopScan is entered here while scanning is still false, so it only removes
            // timeoutTask and returns.
            stopScan();
            return false;
        }
    }

    public void shutdown() {
        started.set(false);
        SdkManager.getInstance().removeObserver(stateListener);
        stopScan();
    }

    /**
     * stop scan the BLE devices.
     */
    public void stopScan() {

        uSDKLogger.e("BLE", "HAL", "stopScan");

        adapter = BluetoothHelper.getBluetoothAdapter();

        // The pending timeoutTask is cancelled before any of the early returns below, even when
        // the adapter is missing or off.
        handler.removeCallbacks(timeoutTask);

        if (null == adapter) {
            uSDKLogger.e("BLE", "HAL", "mBluetoothAdapter is null");
            return;
        }

        if (!adapter.isEnabled()) {
            uSDKLogger.e("BLE", "HAL", "mBluetoothAdapter not enabled");
            return;
        }

        // stopLeScan is not called unless doStartScan recorded a running scan.
        if (!scanning.get()) {
            uSDKLogger.e("BLE", "HAL", "mBluetoothAdapter not scanning");
            return;
        }

        //Re-check the adapter before stopping the scan
        if (null != adapter) {
            uSDKLogger.i("BLE", "HAL"
                    , "stopScan baseBleLeScanCallback = %s"
                    , callback.hashCode());
            adapter.stopLeScan(callback);
            scanning.set(false);
        }
    }


    /**
     * getCode returns ordinal()+1: STARTED 1, STOPPED 2, CANCELED 3, FOUNDED 4, START_FAIL 5.
     * Reordering the constants changes the codes sent to CallbackRegistry.
     */
    enum ScanEvent {
        STARTED, STOPPED, CANCELED, FOUNDED, START_FAIL;

        public int getCode() {
            return ordinal() + 1;
        }
    }
}
