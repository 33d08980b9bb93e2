// Replacement for AChartEngine's GraphicalView (org.achartengine, not served): a plain View that draws
// the line it is given (points in value space, scaled to the X and Y range) with its axes and X
// labels. Past the X range it scrolls, showing the latest span.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AChartEngine, where a GraphicalView draws an AbstractChart built from a series dataset
 * and a renderer, this view keeps its own points and ranges. It has no zoom, pan, legend or Y
 * labels, and addPoint drops points older than the X span.
 */
public class GraphicalView extends View {

    private final List<double[]> points = new ArrayList<>();
    private final List<String> xLabels = new ArrayList<>();
    private final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double minX = 0;
    private double maxX = 100;
    private double minY = 0;
    private double maxY = 100;

    public GraphicalView(Context context) {
        super(context);
        curvePaint.setColor(Color.RED);
        curvePaint.setStrokeWidth(2);
        axesPaint.setColor(Color.BLACK);
        axesPaint.setTextSize(24);
    }

    public void setRange(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public void setCurveColor(int color) {
        curvePaint.setColor(color);
    }

    public void setAxesColor(int color) {
        axesPaint.setColor(color);
    }

    /** Labels spread evenly along the X axis. */
    public void setXLabels(List<String> labels) {
        xLabels.clear();
        xLabels.addAll(labels);
    }

    public void addPoint(double x, double y) {
        points.add(new double[]{x, y});
        double span = maxX - minX;
        while (points.size() > 1 && points.get(0)[0] < x - span) {
            points.remove(0);
        }
    }

    /** Removes every point: the line starts again. */
    public void clear() {
        points.clear();
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0 || maxX <= minX || maxY <= minY) {
            return;
        }
        double span = maxX - minX;
        double left = points.isEmpty() ? minX : Math.max(minX, points.get(points.size() - 1)[0] - span);
        canvas.drawLine(0, h - 1, w, h - 1, axesPaint);
        canvas.drawLine(0, 0, 0, h, axesPaint);
        for (int i = 0; i < xLabels.size(); i++) {
            float x = xLabels.size() == 1 ? 0 : i * (w - axesPaint.getTextSize() * 4) / (xLabels.size() - 1);
            canvas.drawText(xLabels.get(i), x, h - 4, axesPaint);
        }
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < points.size(); i++) {
            float x = (float) ((points.get(i)[0] - left) / span * w);
            float y = (float) (h - (points.get(i)[1] - minY) / (maxY - minY) * h);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, curvePaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
