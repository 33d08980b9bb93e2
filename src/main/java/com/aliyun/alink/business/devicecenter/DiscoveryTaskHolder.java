package com.aliyun.alink.business.devicecenter;

/**
 * One round of asking the network's devices for their info, for a chain.
 */
class DiscoveryTaskHolder {
    final CoapDiscoveryChain chain;

    DiscoveryTaskHolder(CoapDiscoveryChain chain) {
        this.chain = chain;
    }
}
