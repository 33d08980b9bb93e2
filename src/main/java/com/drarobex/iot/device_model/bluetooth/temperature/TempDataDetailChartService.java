package com.drarobex.iot.device_model.bluetooth.temperature;

import android.content.Context;

import com.drarobex.iot.device_model.bluetooth.electrocardiogram.EcgMeasureChartService;

import java.util.ArrayList;
import java.util.List;

/**
 * The temperature line chart: the ECG chart with time labels along the X axis.
 */
public class TempDataDetailChartService extends EcgMeasureChartService {

    public TempDataDetailChartService(Context context) {
        super(context);
    }

    /**
     * As the ECG chart's; xLabels numbers the X axis with that many values, 0 leaves it to the
     * labels given with updateXLabels.
     */
    public void setXYMultipleSeriesRenderer(double minX, double maxX, double minY, double maxY,
                                            String chartTitle, String xTitle, String yTitle,
                                            int axeColor, int labelColor, int curveColor, int gridColor,
                                            Context context, int xLabels) {
        // The base renderer is set up first, so the label list built below replaces whatever X
        // labels it left.
        setXYMultipleSeriesRenderer(minX, maxX, minY, maxY, chartTitle, xTitle, yTitle, axeColor, labelColor, curveColor, gridColor, context);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < xLabels; i++) {
            // Labels are spaced evenly from minX to maxX and rounded. For minX 0, maxX 60 and
            // xLabels 5 they are 0, 15, 30, 45, 60. Math.max stops a single label from dividing by
            // zero, so it reads minX.
            labels.add(String.valueOf(Math.round(minX + (maxX - minX) * i / Math.max(1, xLabels - 1))));
        }
        updateXLabels(labels);
    }

    public void updateXLabels(List<String> labels) {
        getGraphicalView().setXLabels(labels);
        getGraphicalView().repaint();
    }
}
