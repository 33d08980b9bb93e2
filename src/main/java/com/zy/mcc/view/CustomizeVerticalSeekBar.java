/*
 * Gear centres are derived from the current height each time they are needed, so drawing and touch
 * mapping agree after a resize. setPosition clamps into 0..6, and both touch handling and outside
 * callers go through it.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of seven gears, gear 0 at the top: a touch moves the thumb to the nearest gear,
 * and lifting the finger reports that gear to the GearListener. setPosition moves the thumb
 * without reporting.
 */
public class CustomizeVerticalSeekBar extends View {
    private static final int GEAR_COUNT = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GearListener gearListener;
    private int position;

    public CustomizeVerticalSeekBar(Context context) {
        super(context);
    }

    public CustomizeVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGearListener(GearListener gearListener) {
        this.gearListener = gearListener;
    }

    public void setPosition(int position) {
        // Out-of-range input snaps to the nearest end, e.g. -2 becomes 0 and 9 becomes 6.
        this.position = Math.max(0, Math.min(GEAR_COUNT - 1, position));
        invalidate();
    }

    private float radius() {
        // A quarter of the smaller side; the thumb uses this radius and the gear dots use half of
        // it.
        return Math.min(getWidth(), getHeight()) / 4f;
    }

    private float gearY(int gear) {
        float r = radius();
        // The first centre is r below the top and the last is r above the bottom, with equal gaps.
        // For example, with width 80 and height 640, r is 20, the gap is (640 - 40) / 6 = 100, and
        // gear 3 sits at y 320.
        return r + gear * (getHeight() - 2 * r) / (GEAR_COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float r = radius();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(r / 2);
        canvas.drawLine(cx, gearY(0), cx, gearY(GEAR_COUNT - 1), paint);
        for (int i = 0; i < GEAR_COUNT; i++) {
            canvas.drawCircle(cx, gearY(i), r / 2, paint);
        }
        paint.setColor(Color.rgb(0x2F, 0x80, 0xEF));
        canvas.drawCircle(cx, gearY(position), r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With zero height no gear positions exist, so the touch is not taken.
        if (!isEnabled() || getHeight() <= 0) {
            return false;
        }
        float r = radius();
        float step = (getHeight() - 2 * r) / (GEAR_COUNT - 1);
        // This is the inverse of gearY: a touch at y 275 with a gap of 100 gives round(2.55) = 3.
        // Touches beyond either end give out-of-range gears that setPosition clamps.
        int gear = step > 0 ? Math.round((event.getY() - r) / step) : 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setPosition(gear);
                return true;
            case MotionEvent.ACTION_UP:
                setPosition(gear);
                if (gearListener != null) {
                    // Reports the clamped position, not the raw gear, so the listener always gets
                    // 0..6.
                    gearListener.onGearSelected(position);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface GearListener {
        void onGearSelected(int gearNumber);
    }
}
