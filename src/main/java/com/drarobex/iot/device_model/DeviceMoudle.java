package com.drarobex.iot.device_model;

import java.util.List;

/**
 * Hands the samples of a measurement to the next screen (too large for an Intent extra).
 */
public class DeviceMoudle {
    /**
     * Static, so it holds the last list set until it is replaced. Readers get null before any set.
     */
    private static List<List<Double>> dataSource;

    public static void setDataSource(List<List<Double>> data) {
        dataSource = data;
    }

    public static List<List<Double>> getDataSource() {
        return dataSource;
    }
}
