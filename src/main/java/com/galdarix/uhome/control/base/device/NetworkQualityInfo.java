/*
 * Mutable holder for a signal strength plus round-trip time and packet-loss rate for both the
 * local and remote paths. ControlDevice.fetchTraceInfo declares it as its result type. All five
 * int fields default to 0 until their setters are called, and the class does not check their
 * ranges.
 */
package com.galdarix.uhome.control.base.device;

public class NetworkQualityInfo {

    private int strength;
    private int localRoundTripTime;
    private int localPacketLossRate;
    private int remoteRoundTripTime;
    private int remotePacketLossRate;

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getLocalRoundTripTime() {
        return localRoundTripTime;
    }

    public void setLocalRoundTripTime(int localRoundTripTime) {
        this.localRoundTripTime = localRoundTripTime;
    }

    public int getLocalPacketLossRate() {
        return localPacketLossRate;
    }

    public void setLocalPacketLossRate(int localPacketLossRate) {
        this.localPacketLossRate = localPacketLossRate;
    }

    public int getRemoteRoundTripTime() {
        return remoteRoundTripTime;
    }

    public void setRemoteRoundTripTime(int remoteRoundTripTime) {
        this.remoteRoundTripTime = remoteRoundTripTime;
    }

    public int getRemotePacketLossRate() {
        return remotePacketLossRate;
    }

    public void setRemotePacketLossRate(int remotePacketLossRate) {
        this.remotePacketLossRate = remotePacketLossRate;
    }

    @Override
    public String toString() {
        // Renders all five fields in declaration order inside NetworkQualityInfo{...}.
        return "NetworkQualityInfo{" + "strength=" + strength + ", localRoundTripTime=" + localRoundTripTime + ", localPacketLossRate=" + localPacketLossRate
                + ", remoteRoundTripTime=" + remoteRoundTripTime + ", remotePacketLossRate=" + remotePacketLossRate + '}';
    }
}
