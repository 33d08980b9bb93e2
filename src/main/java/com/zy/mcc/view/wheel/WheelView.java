/*
 * Draws up to five adapter rows around mCurrentItem, shifted by the part-row drag offset, with the
 * centre row darker. A drag adds finger movement to mOffset and moves mCurrentItem one row per
 * full row height, stopping at both ends. Lifting the finger snaps to the nearest row, clears the
 * offset and reports the index. setAdapter and setCurrentItem move the selection without calling
 * the listener. With no adapter, or an empty one, nothing is drawn and nothing is reported.
 */
package com.zy.mcc.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：竖向显示适配器的条目，中间一行为选中项；手指拖动换行，松手后停在最近的一行并回调选中的位置。
 */
public class WheelView extends View {
    /**
     * 可见的行数，选中行在正中
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40dp per row, used for drawing, for drag steps and, times five, for the wanted height.
     */
    private final float mItemHeight;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    /**
     * 拖动中未满一行的位移（像素，向上为正）
     */
    private float mOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(18 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = 40 * density;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        // With an empty adapter, getCount() - 1 is -1; min yields -1 and max brings it back to 0.
        mCurrentItem = Math.max(0, Math.min(index, getCount() - 1));
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for five rows, but resolveSize lets an exact or smaller at-most spec
        // win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // (descent + ascent) / 2 is minus half the glyph height; subtracting it centres each line
        // of text on its row's y.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= getCount()) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            // Row i sits i row heights from the centre, less mOffset, so a positive offset from an
            // upward drag lifts all rows.
            canvas.drawText(mAdapter.getItem(index), getWidth() / 2f, centerY + i * mItemHeight - mOffset - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a scrolling parent from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers event Y, so the offset grows and the wheel moves to
                // later items.
                mOffset += mLastY - event.getY();
                mLastY = event.getY();
                //满一行就换到下一行，到头后不再移动
                while (mOffset >= mItemHeight && mCurrentItem < getCount() - 1) {
                    mCurrentItem++;
                    mOffset -= mItemHeight;
                }
                while (mOffset <= -mItemHeight && mCurrentItem > 0) {
                    mCurrentItem--;
                    mOffset += mItemHeight;
                }
                // At either end, movement past the last row is dropped so the wheel never scrolls
                // beyond it.
                if ((mCurrentItem == 0 && mOffset < 0) || (mCurrentItem == getCount() - 1 && mOffset > 0)) {
                    mOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //停在最近的一行
                if (mOffset > mItemHeight / 2 && mCurrentItem < getCount() - 1) {
                    mCurrentItem++;
                } else if (mOffset < -mItemHeight / 2 && mCurrentItem > 0) {
                    mCurrentItem--;
                }
                mOffset = 0;
                invalidate();
                // Reports even when the row did not change, but never with an empty adapter.
                if (mListener != null && getCount() > 0) {
                    mListener.onItemSelected(mCurrentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 滚轮的数据：条目数与每条显示的文字
     */
    public static abstract class WheelAdapter {
        protected abstract int getItemCount();

        protected abstract String getItem(int index);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
