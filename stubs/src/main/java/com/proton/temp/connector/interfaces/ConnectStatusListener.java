// Stand-in for the thermometer SDK (com.proton.temp.connector, not served): link events.
package com.proton.temp.connector.interfaces;

public abstract class ConnectStatusListener {

    public void onConnectSuccess() {
    }

    public void onConnectFaild() {
    }

    public void onDisconnect() {
    }

    public void receiveReconnectTimes(int times, int totalTimes) {
    }
}
