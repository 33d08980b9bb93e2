/*
 * Holds the outcome of pinging one host, as filled in by Pinger while it reads that host's ping
 * output. Pinger sets url and packetLength when it starts the process. It adds one
 * SinglePingResult per reply line to the sequence map, and sets the counts, loss rate and
 * round-trip times from the summary lines. Plain getters and setters expose every field with no
 * checks.
 */
package com.galdarix.library.common.ping;

import java.util.HashMap;
import java.util.Map;

public class PingResult {
    private String url;
    private int sendCount;
    private int receiveCount;
    /**
     * Fraction from 0 to 1: Pinger divides the percentage printed by ping by 100, so "2% packet
     * loss" is stored as 0.02.
     */
    private double packetLossRate;
    private double fastestTimeCost;
    private double slowestTimeCost;
    private double averageTimeCost;
    private int packetLength;
    /**
     * Keyed by the icmp_seq number of each reply, so a repeated sequence number replaces the
     * earlier entry and is counted once; Pinger takes the map's size as the number of replies
     * received so far.
     */
    private Map<Integer, SinglePingResult> sequenceNumber2Result = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public double getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(double packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public double getFastestTimeCost() {
        return fastestTimeCost;
    }

    public void setFastestTimeCost(double fastestTimeCost) {
        this.fastestTimeCost = fastestTimeCost;
    }

    public double getSlowestTimeCost() {
        return slowestTimeCost;
    }

    public double getAverageTimeCost() {
        return averageTimeCost;
    }

    public void setSlowestTimeCost(double slowestTimeCost) {
        this.slowestTimeCost = slowestTimeCost;
    }

    public void setAverageTimeCost(double averageTimeCost) {
        this.averageTimeCost = averageTimeCost;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    /**
     * Returns the live map, not a copy; Pinger adds replies through it.
     */
    public Map<Integer, SinglePingResult> getSequenceNumber2Result() {
        return sequenceNumber2Result;
    }

    public void setSequenceNumber2Result(Map<Integer, SinglePingResult> sequenceNumber2Result) {
        this.sequenceNumber2Result = sequenceNumber2Result;
    }

    @Override
    public String toString() {
        return "PingResult{" +
                "url='" + url + '\'' +
                ", sendCount=" + sendCount +
                ", receiveCount=" + receiveCount +
                ", packetLossRate=" + packetLossRate +
                ", fastestTimeCost=" + fastestTimeCost +
                ", slowestTimeCost=" + slowestTimeCost +
                ", averageTimeCost=" + averageTimeCost +
                ", packetLength=" + packetLength +
                ", sequenceNumber2Result=" + sequenceNumber2Result +
                '}';
    }
}
