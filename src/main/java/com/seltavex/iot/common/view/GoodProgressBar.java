/*
 * Draws a horizontal progress bar from a 0–100 value: a track in the background color, a filled
 * segment in the main color, and a filled circle at the current position. The constructor reads
 * colors and sizes from styled XML attributes and then builds two Paint objects from them. onDraw
 * reuses the bar paint for both strokes, switching its color between them. setProgressValue caps
 * the value at 100 and schedules a redraw.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.seltavex.iot.common.R;

public class GoodProgressBar extends View{
    private Context mContext;
    private Paint mPaint;
    private int mCircleColor;
    private int mColor;
    private int backgroundColor;
    /**
     * Read as a percentage; starts at 15, so the bar shows 15% until setProgressValue is called.
     */
    private int progressValue = 15;


    private Paint mCirclePaint;

    private float mCircleWidth;
    private float mHeight;
    /**
     * initAttrs must run before initVariable, because the paints copy the colors and sizes that
     * initAttrs stores.
     */
    public GoodProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        initAttrs(context,attrs);
        initVariable();
    }

    private void initAttrs(Context context,AttributeSet attrs){
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GoodProgressBarView,0,0);
        mCircleColor = ta.getColor(R.styleable.GoodProgressBarView_circle_Color, Color.WHITE);
        backgroundColor = ta.getColor(R.styleable.GoodProgressBarView_background_Color, Color.WHITE);
        mColor = ta.getColor(R.styleable.GoodProgressBarView_good_Color,Color.WHITE);
        // getDimension returns pixels; the default of 10 is used as is when the attribute is
        // absent.
        mHeight = ta.getDimension(R.styleable.GoodProgressBarView_good_Height,10);
        mCircleWidth = ta.getDimension(R.styleable.GoodProgressBarView_circle_Width,10);
        ta.recycle();
    }

    private void initVariable(){
        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setAntiAlias(true);
        // Gives lines drawn with this paint rounded ends, with thickness set by the stroke width
        // below.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mHeight);
        mPaint.setStyle(Paint.Style.FILL);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(mCircleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        // Example: progressValue 15 gives 0.15. Values above 100 are clamped to 1, but negative
        // values pass through unchanged.
        float progress = progressValue/100f;
        if(progress>1){
            progress = 1;
        }
        // Clears any shader so the plain colors set below are what gets painted.
        mPaint.setShader(null);

        mPaint.setColor(backgroundColor);
        // The track runs from x = 20 to width − 20 at a fixed y of 40 pixels.
        canvas.drawLine(20,40,mWidth-20,40,mPaint);

        mPaint.setColor(mColor);

        // Example: with width 500 and progress 0.5, the filled segment ends at (500 − 20) × 0.5 =
        // 240.
        canvas.drawLine(20,40,(mWidth-20)*progress,40,mPaint);
        // The circle center uses width × progress (250 in the same example) with a fixed radius of
        // 40 pixels.
        canvas.drawCircle(mWidth*progress,40,40,mCirclePaint);
    }

    public void setProgressValue(int value){
        if(value>100){
            this.progressValue = 100;
        }else {
            this.progressValue = value;
        }
        // postInvalidate can be called from any thread; onDraw runs later on the UI thread.
        postInvalidate();
    }
}
