/*
 * Presents one host's ping statistics by forwarding every getter and setter to a wrapped
 * PingResult. The per-sequence map is converted on each read, with every SinglePingResult wrapped
 * in a BaseConfig.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.ping.PingResult;
import com.galdarix.library.common.ping.SinglePingResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class uSDKPingResult {

  private PingResult pingResult;

  /**
   * Keeps the given object itself, so the setters below write through to it.
   */
  public uSDKPingResult(PingResult result) {
    this.pingResult = result;
  }

  /**
   * Starts from an empty PingResult that the setters then fill in.
   */
  public uSDKPingResult() {
    this.pingResult = new PingResult();
  }

  public String getUrl() {
    return pingResult.getUrl();
  }

  public void setUrl(String url) {
    pingResult.setUrl(url);
  }

  public int getSendCount() {
    return pingResult.getSendCount();
  }

  public void setSendCount(int sendCount) {
    pingResult.setSendCount(sendCount);
  }

  public int getReceiveCount() {
    return pingResult.getReceiveCount();
  }

  public void setReceiveCount(int receiveCount) {
    pingResult.setReceiveCount(receiveCount);
  }

  public double getPacketLossRate() {
    return pingResult.getPacketLossRate();
  }

  public void setPacketLossRate(double packetLossRate) {
    pingResult.setPacketLossRate(packetLossRate);
  }

  public double getFastestTimeCost() {
    return pingResult.getFastestTimeCost();
  }

  public void setFastestTimeCost(double fastestTimeCost) {
    pingResult.setFastestTimeCost(fastestTimeCost);
  }

  public double getSlowestTimeCost() {
    return pingResult.getSlowestTimeCost();
  }

  public double getAverageTimeCost() {
    return pingResult.getAverageTimeCost();
  }

  public void setSlowestTimeCost(double slowestTimeCost) {
    pingResult.setSlowestTimeCost(slowestTimeCost);
  }

  public void setAverageTimeCost(double averageTimeCost) {
    pingResult.setAverageTimeCost(averageTimeCost);
  }

  public int getPacketLength() {
    return pingResult.getPacketLength();
  }

  public void setPacketLength(int packetLen) {
    pingResult.setPacketLength(packetLen);
  }

  /**
   * A null map from PingResult gives null; otherwise a new HashMap is built on each call with the
   * same sequence numbers as keys, so edits to it do not reach the wrapped result.
   */
  public Map<Integer, BaseConfig> getSequenceNumber2Result() {
    Map<Integer, SinglePingResult> map = pingResult.getSequenceNumber2Result();

    if (map == null) {
      return null;
    }

    Map<Integer, BaseConfig> usdkMap = new HashMap<Integer, BaseConfig>();
    Set<Integer> set = map.keySet();
    for (Integer key : set) {
      SinglePingResult r = map.get(key);
      usdkMap.put(key, new BaseConfig(r));
    }
    return usdkMap;
  }

  /**
   * A null map returns at once; otherwise each BaseConfig's config is collected under its sequence
   * number.
   */
  public void setSequenceNumber2Result(Map<Integer, BaseConfig> sequenceNumber2Result) {
    if (sequenceNumber2Result == null) {
      return;
    }

    Map<Integer, Object> map = new HashMap<Integer, Object>();
    Set<Integer> set = sequenceNumber2Result.keySet();
    for (Integer key : set) {
      map.put(key, sequenceNumber2Result.get(key).config);
    }
  }

  @Override
  public String toString() {
    return pingResult.toString();
  }

}
