/*
 * Fans discovery out to a list of chains while itself acting as one chain, so groups can nest.
 * Start forwards the listener to each non-null member in list order, and stop runs the members
 * from last to first and empties the list.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;

public class DiscoveryChainGroup extends ChainElementList<DiscoveryChain> implements DiscoveryChain {

    @Override
    public void startDiscover(IDeviceDiscoveryListener listener) {
        int i = 0;

        for (; i < size(); ++i) {
            DiscoveryChain chain = get(i);
            if (chain != null) {
                chain.startDiscover(listener);
            }
        }
    }

    @Override
    public void stopDiscover() {
        // walk backwards so removing elements does not shift the ones still to visit
        for (int i = size() - 1; i > -1; --i) {
            DiscoveryChain chain = get(i);
            if (chain != null) {
                chain.stopDiscover();
                remove(chain);
            }
        }

        // Clears the null entries the loop skipped.
        clear();
    }
}
