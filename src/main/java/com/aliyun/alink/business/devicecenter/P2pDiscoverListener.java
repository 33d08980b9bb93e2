/*
 * Receives the result of a Wi-Fi P2P discoverPeers call; success is only logged, while failure
 * passes an error message to the strategy's onError.
 */
package com.aliyun.alink.business.devicecenter;

import android.net.wifi.p2p.WifiP2pManager;

import com.aliyun.alink.linksdk.tools.ALog;

class P2pDiscoverListener implements WifiP2pManager.ActionListener {

    final P2PConfigStrategy strategy;

    P2pDiscoverListener(P2PConfigStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onSuccess() {
        ALog.d("AWSS-AlinkP2PConfigStrategy", "stopExposeData(),discoverPeers succ");
    }

    @Override
    public void onFailure(int reasonCode) {
        ALog.w("AWSS-AlinkP2PConfigStrategy", "stopExposeData(),discoverPeers fail");
        // reasonCode is not forwarded; the strategy always receives the same fixed message.
        strategy.onError("stop discover Fail");
    }
}
