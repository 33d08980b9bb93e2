// Replacement for the ECG algorithm's ArithmeticManager (com.magicmed.mgclib, not served), written
// from its callers: decodes each BLE packet into samples and finds R peaks across packets to give the
// heart rate. Packet: samples as signed 16-bit little-endian values in 10 uV steps, SAMPLE_RATE per second.
package com.magicmed.mgclib;

public class ArithmeticManager {

    public static final int SAMPLE_RATE = 250;
    /** No second R peak within 200 ms of one. */
    private static final int REFRACTORY = SAMPLE_RATE / 5;
    /** The peak level falls to about 60% per second, so the threshold follows the signal. */
    private static final double LEVEL_DECAY = 0.998;
    private static final double THRESHOLD = 0.6;
    private static final int INTERVALS = 8;

    private long index;
    private long lastPeak = -1;
    private double level;
    private double previous;
    private double beforePrevious;
    private final long[] intervals = new long[INTERVALS];
    private int intervalCount;
    private int heartRate;

    public void arithmeticInit() {
        index = 0;
        lastPeak = -1;
        level = 0;
        previous = 0;
        beforePrevious = 0;
        intervalCount = 0;
        heartRate = 0;
    }

    public void arithmeticRelease() {
        arithmeticInit();
    }

    public EcgInfo parseBLEPacketAnalyzeECGAndGetHeartRate(byte[] packet) {
        double[] values = new double[packet.length / 2];
        for (int i = 0; i < values.length; i++) {
            short raw = (short) ((packet[2 * i] & 0xff) | (packet[2 * i + 1] << 8));
            values[i] = raw / 10.0;
            detect(values[i]);
        }
        return new EcgInfo(values, heartRate);
    }

    /**
     * The previous sample is an R peak when it tops both neighbours and the decaying peak level's
     * threshold, out of the refractory time of the last one; the first second only learns the level.
     */
    private void detect(double value) {
        long peak = index - 1;
        if (index > SAMPLE_RATE && previous > beforePrevious && previous >= value && previous > THRESHOLD * level
                && (lastPeak < 0 || peak - lastPeak > REFRACTORY)) {
            if (lastPeak >= 0) {
                intervals[intervalCount % INTERVALS] = peak - lastPeak;
                intervalCount++;
                long sum = 0;
                int n = Math.min(intervalCount, INTERVALS);
                for (int i = 0; i < n; i++) {
                    sum += intervals[i];
                }
                heartRate = (int) Math.round(60.0 * SAMPLE_RATE * n / sum);
            }
            lastPeak = peak;
        }
        level = Math.max(value, level * LEVEL_DECAY);
        beforePrevious = previous;
        previous = value;
        index++;
    }
}
