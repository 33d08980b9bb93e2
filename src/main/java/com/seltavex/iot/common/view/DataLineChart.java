/*
 * Setters only store values and turn null into an empty list. onSizeChanged fixes the plot
 * rectangle, leaving room for Y labels on the left and X labels below. getPointX and getPointY map
 * indices and values into that rectangle, and onDraw uses them for the grid, the labels and both
 * series. Until the first size change the rectangle is all zeros.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.seltavex.iot.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康数据折线图：纵轴为 min 到 max，纵轴刻度文字放在其数值的高度上（非数字的刻度均分），
 * 横轴文字与每条线的点各自沿宽度均分，最多两条线。设置方法可链式调用，设置完调用 invalidate 重绘。
 */
public class DataLineChart extends View {
    /**
     * Without setMaxAndMin the scale runs from 0 to 100.
     */
    private int max = 100;
    private int min = 0;
    private List<String> xAxisValues = new ArrayList<>();
    private List<String> yAxisValues = new ArrayList<>();
    private List<Double> lineOneValues = new ArrayList<>();
    private List<Double> lineTwoValues = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lineOnePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lineTwoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reused by drawLine for each series and reset before each use.
     */
    private final Path path = new Path();
    private final float density;

    //图表区域
    private float chartLeft;
    private float chartTop;
    private float chartRight;
    private float chartBottom;

    public DataLineChart(Context context) {
        this(context, null);
    }

    public DataLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(ContextCompat.getColor(context, R.color.gray4));
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        gridPaint.setColor(ContextCompat.getColor(context, R.color.bg_hui));
        gridPaint.setStrokeWidth(density);
        initLinePaint(lineOnePaint, ContextCompat.getColor(context, R.color.blue_ef));
        initLinePaint(lineTwoPaint, ContextCompat.getColor(context, R.color.outStart));
    }

    private void initLinePaint(Paint paint, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
    }

    /**
     * max comes first; equal values put every point on the bottom edge, as getPointY shows.
     */
    public DataLineChart setMaxAndMin(int max, int min) {
        this.max = max;
        this.min = min;
        return this;
    }

    public DataLineChart setXAxisValues(List<String> xAxisValues) {
        this.xAxisValues = xAxisValues == null ? new ArrayList<String>() : xAxisValues;
        return this;
    }

    public DataLineChart setYAxisValues(List<String> yAxisValues) {
        this.yAxisValues = yAxisValues == null ? new ArrayList<String>() : yAxisValues;
        return this;
    }

    public DataLineChart setLineOneValues(List<Double> lineOneValues) {
        this.lineOneValues = lineOneValues == null ? new ArrayList<Double>() : lineOneValues;
        return this;
    }

    public DataLineChart setLineTwoValues(List<Double> lineTwoValues) {
        this.lineTwoValues = lineTwoValues == null ? new ArrayList<Double>() : lineTwoValues;
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float textHeight = textPaint.getTextSize();
        // The left margin is the width of "0000" in the label paint plus 6 dp; the right-aligned Y
        // labels end 6 dp left of the chart.
        chartLeft = getPaddingLeft() + textPaint.measureText("0000") + 6 * density;
        chartTop = getPaddingTop() + textHeight;
        chartRight = w - getPaddingRight() - 10 * density;
        // The bottom margin holds one text height plus 8 dp for the X labels, whose baseline sits
        // at chartBottom + 4 dp + text size.
        chartBottom = h - getPaddingBottom() - textHeight - 8 * density;
    }

    /**
     * 第 index 个点（共 count 个）的横坐标：沿图表宽度均分，只有一个点时居中。
     */
    public float getPointX(int index, int count) {
        if (count <= 1) {
            return (chartLeft + chartRight) / 2;
        }
        // Uses float arithmetic. For example, with chartLeft 50, width 400 and count 5, index 2
        // gives 50 + 400 * 2 / 4 = 250.
        return chartLeft + (chartRight - chartLeft) * index / (count - 1);
    }

    /**
     * 数值的纵坐标：min 在底边、max 在顶边，超出范围的值画在边上。
     */
    public float getPointY(double value) {
        if (max == min) {
            return chartBottom;
        }
        // For example, with min 0 and max 200, value 50 gives ratio 0.25, a quarter of the height
        // above the bottom; 250 clamps to ratio 1, the top edge.
        double ratio = (value - min) / (max - min);
        ratio = Math.max(0, Math.min(1, ratio));
        return (float) (chartBottom - (chartBottom - chartTop) * ratio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //纵轴刻度与横向网格线
        textPaint.setTextAlign(Paint.Align.RIGHT);
        int ySize = yAxisValues.size();
        for (int i = 0; i < ySize; i++) {
            float y;
            try {
                y = getPointY(Double.parseDouble(yAxisValues.get(i)));
            } catch (NumberFormatException e) {
                // Labels that are not numbers are spread from the top for the first to the bottom
                // for the last; a lone one sits on the bottom edge.
                y = ySize == 1 ? chartBottom : chartTop + (chartBottom - chartTop) * i / (ySize - 1);
            }
            canvas.drawLine(chartLeft, y, chartRight, y, gridPaint);
            // Shifting the baseline down by a third of the text size roughly centres the label on
            // its grid line.
            canvas.drawText(yAxisValues.get(i), chartLeft - 6 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
        canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, gridPaint);
        //横轴文字
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xAxisValues.size(); i++) {
            // X labels use their own count for spacing, so they line up with series points only
            // when both lists have the same length.
            canvas.drawText(xAxisValues.get(i), getPointX(i, xAxisValues.size()),
                    chartBottom + 4 * density + textPaint.getTextSize(), textPaint);
        }
        drawLine(canvas, lineOneValues, lineOnePaint);
        // The second series is painted last, over the first where they cross.
        drawLine(canvas, lineTwoValues, lineTwoPaint);
    }

    private void drawLine(Canvas canvas, List<Double> values, Paint paint) {
        int count = values.size();
        if (count == 0) {
            return;
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = getPointX(i, count);
            float y = getPointY(values.get(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Each point also gets a 2 dp dot; a single value shows only a dot at the horizontal
            // centre.
            canvas.drawCircle(x, y, 2 * density, paint);
        }
        canvas.drawPath(path, paint);
    }
}
