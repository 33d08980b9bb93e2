/*
 * Exposes a device's network quality figures, strength and local and remote round-trip time and
 * packet loss, by forwarding each getter to a wrapped NetworkQualityInfo. The constructor replaces
 * a null source with an empty NetworkQualityInfo, so the getters never run against null.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;

public class uSDKNetworkQualityInfo {

  private NetworkQualityInfo info;

  /**
   * Protected, so only this package or subclasses build instances.
   */
  protected uSDKNetworkQualityInfo(NetworkQualityInfo i) {
    info = i;

    if (info == null) {
      uSDKLogger.i("create uSDKNetworkQualityInfo with null NetworkQualityInfo");
      info = new NetworkQualityInfo();
    }
  }

  /**
   * 返回网络连接强度。
   *
   * @return 连接强度
   */
  public int getStrength() {
    return info.getStrength();
  }

  /**
   * 返回本地RTT
   *
   * @return 本地RTT
   */
  public int getLocalRoundTripTime() {
    return info.getLocalRoundTripTime();
  }

  /**
   * 返回本地丢包率
   *
   * @return 本地丢包率
   */
  public int getLocalPacketLossRate() {
    return info.getLocalPacketLossRate();
  }

  /**
   * 返回远程RTT
   *
   * @return 远程RTT
   */
  public int getRemoteRoundTripTime() {
    return info.getRemoteRoundTripTime();
  }

  /**
   * 返回远程丢包率
   *
   * @return 远程丢包率
   */
  public int getRemotePacketLossRate() {
    return info.getRemotePacketLossRate();
  }

  @Override
  public String toString() {
    return info.toString();
  }
}
