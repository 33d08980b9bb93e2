/*
 * All scroll state is totalScrollY plus initPosition. During a fling the shared EXECUTOR thread
 * changes totalScrollY and posts handler messages, so the redraws, the snap and the selection
 * report run on the main thread. mFuture holds at most one scheduled task; touch-down, a new
 * fling, a snap and setCurrentPosition each cancel the previous task first.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.seltavex.iot.common.R;
import com.seltavex.iot.common.tools.LoopViewGestureListener;
import com.seltavex.iot.common.tools.OnItemSelectedListener;
import com.seltavex.iot.common.tools.OnItemSelectedRunnable;
import com.seltavex.iot.common.tools.SmoothScrollTimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择器：中间一行为选中项。totalScrollY 为相对 initPosition 滑过的像素，手指拖动直接改变它，
 * 快速滑动(scrollBy)按惯性减速，停下后由 SmoothScrollTimerTask 对齐到整行，对齐完成(消息 3000)后
 * 通过 OnItemSelectedRunnable 把选中序号交给 onItemSelectedListener。setNotLoop 后首尾不相接。
 */
public class LoopView extends View {
    /**
     * handleMessage maps these codes to a redraw, the start of a snap, and a redraw followed by
     * the selection report.
     */
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SMOOTH_SCROLL = 2000;
    private static final int MSG_ITEM_SELECTED = 3000;
    /**
     * Seven rows set the measured height. onDraw paints one more row on each side (i from -4 to
     * 4), so rows sliding in are already drawn.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Row height is textSize * 2: 16 sp at scaledDensity 3 gives 48 px text and 96 px rows.
     */
    private static final float LINE_SPACING = 2.0F;
    private static final float MAX_VELOCITY = 5000F;

    /**
     * One daemon thread is shared by all LoopViews, so it never keeps the process alive, and tasks
     * from different views run one at a time.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "LoopView");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Bound to the main looper, so redraws requested from EXECUTOR happen on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SMOOTH_SCROLL) {
                smoothScroll();
            } else if (msg.what == MSG_ITEM_SELECTED) {
                invalidate();
                onItemSelected();
            }
        }
    };
    /**
     * Positive values move toward later items; the field is written from both the executor thread
     * and the main thread.
     */
    public volatile int totalScrollY;
    public OnItemSelectedListener onItemSelectedListener;

    private ScheduledFuture<?> mFuture;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private List<String> items = new ArrayList<>();
    private boolean isLoop = true;
    private float textSize;
    private int initPosition;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintOuter.setColor(ContextCompat.getColor(context, R.color.gray4));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(ContextCompat.getColor(context, R.color.black));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(ContextCompat.getColor(context, R.color.bg_hui));
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // An initPosition beyond the end of the new list resets to 0, and the scroll offset is
        // dropped.
        if (initPosition >= this.items.size()) {
            initPosition = 0;
        }
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    //字号，单位 sp
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            paintOuter.setTextSize(textSize);
            paintCenter.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentPosition(int position) {
        // While items is empty, any non-negative position is accepted; a later setItems resets it
        // to 0 if it is out of range.
        if (position >= 0 && (items.isEmpty() || position < items.size())) {
            cancelFuture();
            initPosition = position;
            totalScrollY = 0;
            invalidate();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedItem() {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        // For example, initPosition 3, row height 96 and totalScrollY 150 give round(1.56) = 2, so
        // index 5. Looping wraps -1 in 10 items to 9; otherwise the index is clamped to the list.
        int index = initPosition + Math.round((float) totalScrollY / itemHeight());
        return isLoop ? floorMod(index, size) : Math.max(0, Math.min(size - 1, index));
    }

    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(false);
            mFuture = null;
        }
    }

    //惯性滑动，velocityY 为手指竖直速度(像素/秒)
    public void scrollBy(float velocityY) {
        cancelFuture();
        // A single-element array lets the anonymous Runnable carry the decaying velocity between
        // runs.
        final float[] velocity = {Math.max(-MAX_VELOCITY, Math.min(MAX_VELOCITY, velocityY))};
        mFuture = EXECUTOR.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Below 20 px/s the fling ends: the task cancels itself and asks the main thread
                // to snap.
                if (Math.abs(velocity[0]) < 20F) {
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SMOOTH_SCROLL);
                    return;
                }
                // Every 10 ms the view moves velocity/100 px in the same direction a drag would,
                // and the velocity then shrinks by 8%. For example, 3000 px/s lowers totalScrollY
                // by 30, and 2760 remains.
                totalScrollY -= (int) (velocity[0] / 100F);
                // Hitting a boundary zeroes the velocity, so the next run ends the fling and
                // snaps.
                if (clampScroll()) {
                    velocity[0] = 0F;
                }
                velocity[0] *= 0.92F;
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    //对齐到最近的整行
    private void smoothScroll() {
        cancelFuture();
        int h = itemHeight();
        // floorMod keeps the remainder in 0..h-1 even for negative scroll. With h 96 and
        // totalScrollY -130 it gives 62, which is over half, so the offset is +34, to -96;
        // totalScrollY 130 gives -34.
        int offset = floorMod(totalScrollY, h);
        offset = offset > h / 2 ? h - offset : -offset;
        mFuture = EXECUTOR.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void onItemSelected() {
        if (onItemSelectedListener != null) {
            handler.postDelayed(new OnItemSelectedRunnable(this), 200L);
        }
    }

    //不循环时把滑动限制在首项与末项之间，返回是否碰到边界
    private boolean clampScroll() {
        if (isLoop || items.isEmpty()) {
            return false;
        }
        // For example, with initPosition 2 of 5 items and row height 96, min -192 shows the first
        // item and max 192 the last.
        int min = -initPosition * itemHeight();
        int max = (items.size() - 1 - initPosition) * itemHeight();
        if (totalScrollY < min) {
            totalScrollY = min;
            return true;
        } else if (totalScrollY > max) {
            totalScrollY = max;
            return true;
        }
        return false;
    }

    private int itemHeight() {
        return Math.max(1, Math.round(textSize * LINE_SPACING));
    }

    private static int floorMod(int x, int y) {
        // Java % keeps the dividend's sign; adding y and taking % again maps -1 mod 10 to 9.
        return ((x % y) + y) % y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes stop here; the rest get the manual drag handling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += Math.round(lastY - event.getY());
                lastY = event.getY();
                clampScroll();
                invalidate();
                break;
            default:
                // Up, cancel and any other action snap to the nearest row.
                smoothScroll();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2F;
        // floor, not truncation, so negative scroll picks the row above: -130 / 96 gives change -2
        // and offset 62.
        int change = (int) Math.floor((float) totalScrollY / h);
        int offset = totalScrollY - change * h;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = floorMod(index, size);
            } else if (index < 0 || index >= size) {
                continue;
            }
            float itemCenter = centerY + i * h - offset;
            Paint paint = Math.abs(itemCenter - centerY) < h / 2F ? paintCenter : paintOuter;
            canvas.drawText(items.get(index), getWidth() / 2F, itemCenter + textSize / 3, paint);
        }
        canvas.drawLine(0, centerY - h / 2F, getWidth(), centerY - h / 2F, paintLine);
        canvas.drawLine(0, centerY + h / 2F, getWidth(), centerY + h / 2F, paintLine);
    }
}
