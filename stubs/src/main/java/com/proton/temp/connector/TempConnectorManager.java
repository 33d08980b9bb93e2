// Stand-in for the thermometer SDK (com.proton.temp.connector, not served): the link to one stand-in
// thermometer. While it is in range (BleConnector.DEVICES_IN_RANGE) it sends what it measures once a
// second; out of range the link drops and, with auto reconnect, is tried again once a second.
package com.proton.temp.connector;

import android.os.Handler;
import android.os.Looper;

import com.proton.temp.connector.bean.DeviceBean;
import com.proton.temp.connector.bluetooth.BleConnector;
import com.proton.temp.connector.interfaces.ConnectStatusListener;
import com.proton.temp.connector.interfaces.DataListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Instead of a Bluetooth link, a main-looper tick checks BleConnector.DEVICES_IN_RANGE once a
 * second. In range, it connects or resends device.temperature. Out of range, it disconnects,
 * counts a reconnect try, or calls onConnectFaild and stops. reconnectCount starts at 0, so
 * without setReconnectCount the first out-of-range try fails.
 */
public class TempConnectorManager {

    private static final long INTERVAL = 1000;
    private static final Map<String, TempConnectorManager> MANAGERS = new HashMap<>();

    private final DeviceBean device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int reconnectCount;
    private int reconnectTimes;
    private boolean autoReconnect;
    private boolean connected;
    private ConnectStatusListener statusListener;
    private DataListener dataListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean inRange = BleConnector.DEVICES_IN_RANGE.contains(device);
            if (connected && inRange) {
                dataListener.receiveCurrentTemp(device.temperature);
            } else if (connected) {
                connected = false;
                statusListener.onDisconnect();
            } else if (inRange) {
                connected = true;
                reconnectTimes = 0;
                statusListener.onConnectSuccess();
            } else if (autoReconnect && reconnectTimes < reconnectCount) {
                reconnectTimes++;
                statusListener.receiveReconnectTimes(reconnectTimes, reconnectCount);
            } else {
                statusListener.onConnectFaild();
                return;
            }
            if (connected || autoReconnect) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    private TempConnectorManager(DeviceBean device) {
        this.device = device;
    }

    public static synchronized TempConnectorManager getInstance(DeviceBean device) {
        TempConnectorManager manager = MANAGERS.get(device.getMacaddress());
        if (manager == null || manager.device != device) {
            manager = new TempConnectorManager(device);
            MANAGERS.put(device.getMacaddress(), manager);
        }
        return manager;
    }

    public void setReconnectCount(int reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public void connect(ConnectStatusListener statusListener, DataListener dataListener, boolean autoReconnect) {
        this.statusListener = statusListener;
        this.dataListener = dataListener;
        this.autoReconnect = autoReconnect;
        handler.removeCallbacks(tick);
        connected = false;
        reconnectTimes = 0;
        handler.post(tick);
    }

    public void disConnect() {
        handler.removeCallbacks(tick);
        if (connected) {
            connected = false;
            statusListener.onDisconnect();
        }
    }
}
