/*
 * Draws a temperature dial: a grey 270° track, a blue arc whose length shows temp between MIN_TEMP
 * and MAX_TEMP, and three centred text lines. Every down and move event sets temp from the touch
 * angle and repaints, but only the up event that ends a drag reports to the listener. A cancel
 * ends the drag without reporting. setData writes the same fields from code and never calls the
 * listener. onDraw rebuilds the oval from the current view size on each pass, so the dial follows
 * resizes.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zy.mcc.R;

/**
 * 温度调节圆盘：270°的圆弧从左下起顺时针表示 16～30℃，中间显示设定温度、当前温度和开关状态。
 * 手指拖动选温度，松手时回调 OnTempChangeListener；setData 改显示而不回调。
 */
public class CircleSeekControl extends View {
    public static final int MIN_TEMP = 16;
    public static final int MAX_TEMP = 30;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135° is lower left and the 270° sweep ends at
     * 45°, lower right, leaving a 90° gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    /**
     * One paint serves both the track and the filled arc; onDraw switches its colour between the
     * two drawArc calls.
     */
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnTempChangeListener onTempChangeListener;
    /**
     * 圆弧所示的温度，0 为未设置（空弧）
     */
    private int temp;
    private String currentText = "--";
    private String statusText = "";
    /**
     * Set on down or move and cleared on up or cancel, so an up that follows a cancel reports
     * nothing.
     */
    private boolean dragging;

    public CircleSeekControl(Context context) {
        this(context, null);
    }

    public CircleSeekControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSeekControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnTempChangeListener {
        void onTempChange(int temp);
    }

    public void setOnTempChangeListener(OnTempChangeListener onTempChangeListener) {
        this.onTempChangeListener = onTempChangeListener;
    }

    /**
     * 圆弧画到 temp；current（当前温度一行）和 status（开关状态一行）为 null 时保持原文字。
     */
    public void setData(int temp, String current, String status) {
        this.temp = temp;
        if (current != null) {
            currentText = current;
        }
        if (status != null) {
            statusText = status;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Keeps a scrolling parent from taking over the gesture while the finger circles
                // the dial.
                getParent().requestDisallowInterceptTouchEvent(true);
                temp = tempAt(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    temp = tempAt(event.getX(), event.getY());
                    invalidate();
                    if (onTempChangeListener != null) {
                        // The reported value is always rounded into 16..30 by tempAt.
                        onTempChangeListener.onTempChange(temp);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 触点所在角度换算成温度；圆弧下方的缺口按离得近的一端算。
     */
    private int tempAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // atan2 gives -180..180; adding 720 keeps the operand positive before %. For example, a
        // touch straight above the centre gives -90°, then (-90 - 135 + 720) % 360 = 135, then 135
        // / 270 * 14 = 7, so 23℃.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // The gap is 90° wide. A touch less than 45° past the end snaps to 30, and any other
            // touch snaps to 16. For example, straight below gives 90° and fromStart 315; 315 -
            // 270 = 45 is not under 45, so the result is 16.
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        // Rounds to whole degrees over the 14-degree range, about 19.3° of arc per degree.
        return MIN_TEMP + (int) Math.round(fromStart / SWEEP_ANGLE * (MAX_TEMP - MIN_TEMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // Insets by half the stroke width so the stroke, which is centred on the oval, is not cut
        // at the edges of the square.
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.hui_c4));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // The clamp only limits the arc length; the text still prints temp as given, so
        // setData(35, ...) draws a full arc and "35℃".
        int shown = Math.max(MIN_TEMP, Math.min(MAX_TEMP, temp));
        // A temp of 0 or below draws no blue arc and shows "--".
        if (temp > 0) {
            arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue_ef));
            // For example, temp 23 gives 270 * 7 / 14 = 135° of blue.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * (shown - MIN_TEMP) / (MAX_TEMP - MIN_TEMP), false, arcPaint);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setColor(Color.BLACK);
        // Text sizes scale with the dial's smaller side, so the layout keeps its proportions at
        // any size.
        textPaint.setTextSize(size / 5);
        canvas.drawText(temp > 0 ? temp + "℃" : "--", cx, cy, textPaint);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(size / 14);
        canvas.drawText(currentText, cx, cy + size / 8, textPaint);
        canvas.drawText(statusText, cx, cy + size / 4, textPaint);
    }
}
