/*
 * Broadcast receiver that inspects the device's networks whenever it is called and, when it judges
 * Wi-Fi or mobile data to be available, posts an EventNetWorkStateReceiverToMqttClient on the
 * default EventBus. Below API 21 it asks for the Wi-Fi and mobile NetworkInfo by type; from API 21
 * it scores every network from getAllNetworks and switches on the total. It never posts anything
 * for a lost connection.
 */
package com.seltavex.iot.common.socket.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.seltavex.iot.common.beaninfo.EventNetWorkStateReceiverToMqttClient;

import de.greenrobot.event.EventBus;

/**
 * 用来监听网络变化
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //api小于21的时候
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) || (mobileNetworkInfo != null && mobileNetworkInfo.isConnected())) {
                    sendNetConnectedEvent();
                    Log.e("MQTTService", "Wifi or Cellular connected");
                }
            }
        } else {
            //api大于等于21的时候

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Score summed over all networks: 1 for a mobile network that is not connected, 2 for
            // a connected mobile network, 4 for any Wi-Fi network whether or not it reports
            // connected.
            int result = 0;
            if (connectivityManager != null) {
                Network[] networks = connectivityManager.getAllNetworks();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                        if (networkInfo != null) {
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                                result += 1;
                            }
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                                result += 2;
                            }
                            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                result += 4;
                            }
                        }
                    }
                }
                // Only totals 2, 4, 5 and 6 post the event. For example, a Wi-Fi network plus an
                // idle mobile network give 4 + 1 = 5 and post it; a lone idle mobile network gives
                // 1 and falls to default; two networks of one type can give totals such as 8 that
                // also post nothing.
                switch (result) {
                    case 0:
                        Log.e("MQTTService", "Wifi disconnect,Cellular disconnect");
                        break;

                    case 2:
                        Log.e("MQTTService", "Wifi disconnect,Cellular connected");
                        sendNetConnectedEvent();
                        break;
                    case 4:
                        Log.e("MQTTService", "Wifi connected,Cellular disconnect");
                        sendNetConnectedEvent();
                        break;
                    case 5:
                    case 6:
                        Log.e("MQTTService", "Wifi connected,Cellular connected");
                        sendNetConnectedEvent();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Posts a fresh event with no payload, so receivers learn only that some network became
     * usable, not which one.
     */
    private void sendNetConnectedEvent() {
        ///发个通知...
        EventBus.getDefault().post(new EventNetWorkStateReceiverToMqttClient());

    }
}
