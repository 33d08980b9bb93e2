package com.drarobex.iot.device_model;

/**
 * One weight packet of the body fat scale: whether the weight is stable, the weight and the
 * temperature (Double.MAX_VALUE when the packet holds none).
 */
public class WeightData {
    private final boolean isStable;
    private final double weight;
    /**
     * Double.MAX_VALUE, not 0 or NaN, marks a packet with no temperature. Compare against it
     * before use.
     */
    private final double temp;

    public WeightData(boolean isStable, double weight, double temp) {
        this.isStable = isStable;
        this.weight = weight;
        this.temp = temp;
    }
}
