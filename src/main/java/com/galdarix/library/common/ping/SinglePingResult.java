/*
 * Holds one ping reply. Pinger stores receiveTime as the wall-clock milliseconds when the reply
 * line was parsed, and timeUse as the round-trip time read from the line's time= field.
 */
package com.galdarix.library.common.ping;

public class SinglePingResult {
    private long startTime;
    private long receiveTime;
    /**
     * Milliseconds as printed by ping, for example 1.2 from "time=1.2 ms".
     */
    private double timeUse;
    private String error;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public double getTimeUse() {
        return timeUse;
    }

    public void setTimeUse(double timeUse) {
        this.timeUse = timeUse;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "SinglePingResult{" +
                "startTime=" + startTime +
                ", receiveTime=" + receiveTime +
                ", timeUse=" + timeUse +
                ", error='" + error + '\'' +
                '}';
    }
}
