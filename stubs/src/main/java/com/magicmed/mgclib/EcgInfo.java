// Replacement for the ECG algorithm's EcgInfo (com.magicmed.mgclib, not served): one decoded packet.
package com.magicmed.mgclib;

public class EcgInfo {

    private final double[] ecgValueArr;
    private final int heartRate;

    public EcgInfo(double[] ecgValueArr, int heartRate) {
        this.ecgValueArr = ecgValueArr;
        this.heartRate = heartRate;
    }

    /** The packet's samples in 0.1 mV. */
    public double[] getEcgValueArr() {
        return ecgValueArr;
    }

    /** Beats per minute from the latest R-R intervals; 0 until two R peaks were seen. */
    public int getHeartRate() {
        return heartRate;
    }
}
