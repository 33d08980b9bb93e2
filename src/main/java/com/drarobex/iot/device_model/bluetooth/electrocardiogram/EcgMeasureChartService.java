package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;

/**
 * The ECG line chart: a GraphicalView showing one series in a window of the X axis. Points added
 * one at a time scroll the window along; a whole series shows its first window, and updateXRange
 * moves the window over it.
 */
public class EcgMeasureChartService {

    private GraphicalView mGraphicalView;
    /**
     * Every point given so far; updateXRange redraws the view from these.
     */
    private final List<Double> xValues = new ArrayList<>();
    private final List<Double> yValues = new ArrayList<>();
    private double minX, maxX, minY, maxY;
    /**
     * The window set by the renderer, kept so that a full replacement starts there even after
     * updateXRange has moved minX and maxX.
     */
    private double firstMinX, firstMaxX;

    public EcgMeasureChartService(Context context) {
        mGraphicalView = new GraphicalView(context);
    }

    public GraphicalView getGraphicalView() {
        return mGraphicalView;
    }

    /**
     * Starts a new, empty series (the replacement view draws no curve title).
     */
    public void setXYMultipleSeriesDataset(String curveTitle) {
        xValues.clear();
        yValues.clear();
        mGraphicalView.clear();
    }

    /**
     * The window (minX..maxX, minY..maxY) and colours; the replacement view draws no titles or
     * grid, and its labels take the axes colour.
     */
    public void setXYMultipleSeriesRenderer(double minX, double maxX, double minY, double maxY,
                                            String chartTitle, String xTitle, String yTitle,
                                            int axeColor, int labelColor, int curveColor, int gridColor,
                                            Context context) {
        this.minX = minX;
        this.maxX = maxX;
        this.firstMinX = minX;
        this.firstMaxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        mGraphicalView.setRange(minX, maxX, minY, maxY);
        mGraphicalView.setAxesColor(axeColor);
        mGraphicalView.setCurveColor(curveColor);
    }

    /**
     * Adds one point; past the window the chart scrolls to the latest points.
     */
    public void updateChart(double x, double y) {
        // Recorded here too, so a later updateXRange still includes the point.
        xValues.add(x);
        yValues.add(y);
        mGraphicalView.addPoint(x, y);
        mGraphicalView.repaint();
    }

    /**
     * Replaces the series with these points and shows its first window.
     */
    public void updateChart(List<Double> xList, List<Double> yList) {
        xValues.clear();
        yValues.clear();
        // Copied, so later changes to the caller's lists do not reach the chart. yList must be at
        // least as long as xList, because updateXRange pairs them by index.
        xValues.addAll(xList);
        yValues.addAll(yList);
        updateXRange(firstMinX, firstMaxX);
    }

    /**
     * Shows the points of the series between minX and maxX.
     */
    public void updateXRange(double minX, double maxX) {
        this.minX = minX;
        this.maxX = maxX;
        // Cleared first so points from the previous window are not left behind.
        mGraphicalView.clear();
        mGraphicalView.setRange(minX, maxX, minY, maxY);
        for (int i = 0; i < xValues.size(); i++) {
            // Both ends are inclusive: a window of 0 to 480 shows 481 points.
            if (xValues.get(i) >= minX && xValues.get(i) <= maxX) {
                mGraphicalView.addPoint(xValues.get(i), yValues.get(i));
            }
        }
        mGraphicalView.repaint();
    }
}
