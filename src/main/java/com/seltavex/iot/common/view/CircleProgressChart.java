/*
 * Draws a two-ring gauge. The outer gradient arc sweeps up to 180 degrees and the inner one up to
 * 220 degrees. Both start 20 degrees below the left horizontal, grow clockwise and end in a small
 * white dot, and a needle runs from the center toward the inner arc's end. Ring radii, stroke
 * width and needle length come from XML attributes in initAttrs, which must run before initPaint
 * because the ring paints copy mStrokeWidth when they are built. Nothing is drawn until
 * setProgress stores both value/total pairs, raises isSet and schedules a redraw; onDraw then
 * recomputes every angle and position from those fields.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.seltavex.iot.common.R;

/**
 * 双圆环进度图：外圈与内圈两个进度环，中心带指针
 */
public class CircleProgressChart extends View {
    //外圈半径
    private float radius_Diastolic;
    //内圈半径
    private float radius_Systolic;
    //外部画笔
    private Paint blood_Diastolic_Paint;
    //内部画笔
    private Paint blood_Systolic_Paint;
    //背景画笔
    private Paint blood_Diastolic_Paint_Bg;
    //背景画笔
    private Paint blood_Systolic_Paint_Bg;
    //进度条变化不同颜色的矩阵
    private Matrix mMatrix_Diastolic = new Matrix();
    private Matrix mMatrix_Systolic = new Matrix();

    //实线环宽度
    private float mStrokeWidth;
    //上一次进度大小
    private float mProgress_Diastolic;
    /**
     * Divisor for the outer sweep; a progress equal to this total gives the full 180 degrees.
     */
    private float mTotalProgress_Diastolic;
    /**
     * Inner ring pair; here the full ring is 220 degrees rather than 180.
     */
    private float mProgress_Systolic;
    private float mTotalProgress_Systolic;
    //画布中心点
    private int mXCenter;
    private int mYCenter;
    /**
     * Stays false until setProgress runs, so onDraw draws nothing before the first values arrive.
     */
    private boolean isSet = false;

    /**
     * White fill for the dot that marks where each arc currently ends.
     */
    private Paint blood_Diastolic_Paint_Dot;
    private Paint blood_Systolic_Paint_Dot;

    private Paint center_Paint_Dot;
    /**
     * Needle paint; drawLine uses its 16 px stroke width and round cap, since a line ignores the
     * FILL style.
     */
    private Paint center_Paint_Pointer;
    private Paint center_Paint_Dot_Bg;

    /**
     * Distance in pixels from the center to the needle tip, 10 px when the attribute is absent.
     */
    private float pointer_Length;

    public CircleProgressChart(Context context) {
        super(context);
        initPaint();
    }

    public CircleProgressChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initPaint();
    }

    public CircleProgressChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // getDimension returns pixels, and the 80 and 10 fallbacks are raw pixel values used when
        // an attribute is not set in XML.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwoCircleProgressView, 0, 0);
        //外圈半径，内圈半径
        radius_Diastolic = typedArray.getDimension(R.styleable.TwoCircleProgressView_radius_Out_TwoCircleProgressView, 80);
        radius_Systolic = typedArray.getDimension(R.styleable.TwoCircleProgressView_radius_In_TwoCircleProgressView, 80);
        //大圈环 小圈环 宽度
        mStrokeWidth = typedArray.getDimension(R.styleable.TwoCircleProgressView_strokeWidth_TwoCircleProgressView, 10);

        pointer_Length = typedArray.getDimension(R.styleable.TwoCircleProgressView_pointer_TwoCircleProgressView, 10);
        typedArray.recycle();
    }

    /**
     * Every paint is built once here, and the ring paints take the current mStrokeWidth, so a
     * later stroke change would need the paints rebuilt. The gradient shaders are attached in
     * onDraw instead, because they depend on the view's center.
     */
    private void initPaint() {
        blood_Diastolic_Paint = new Paint();
        //抗锯齿
        blood_Diastolic_Paint.setAntiAlias(true);
        blood_Diastolic_Paint.setStyle(Paint.Style.STROKE);
        blood_Diastolic_Paint.setStrokeWidth(mStrokeWidth);
        blood_Diastolic_Paint.setStrokeCap(Paint.Cap.ROUND);


        blood_Systolic_Paint = new Paint();
        //抗锯齿
        blood_Systolic_Paint.setAntiAlias(true);
        blood_Systolic_Paint.setStyle(Paint.Style.STROKE);
        blood_Systolic_Paint.setStrokeWidth(mStrokeWidth);
        blood_Systolic_Paint.setStrokeCap(Paint.Cap.ROUND);

        blood_Diastolic_Paint_Bg = new Paint();
        //抗锯齿
        blood_Diastolic_Paint_Bg.setAntiAlias(true);
        blood_Diastolic_Paint_Bg.setStyle(Paint.Style.STROKE);
        blood_Diastolic_Paint_Bg.setColor(getResources().getColor(R.color.hui_bg));
        blood_Diastolic_Paint_Bg.setStrokeWidth(mStrokeWidth);
        blood_Diastolic_Paint_Bg.setStrokeCap(Paint.Cap.ROUND);


        blood_Systolic_Paint_Bg = new Paint();
        //抗锯齿
        blood_Systolic_Paint_Bg.setAntiAlias(true);
        blood_Systolic_Paint_Bg.setStyle(Paint.Style.STROKE);
        blood_Systolic_Paint_Bg.setColor(getResources().getColor(R.color.hui_bg));
        blood_Systolic_Paint_Bg.setStrokeWidth(mStrokeWidth);
        blood_Systolic_Paint_Bg.setStrokeCap(Paint.Cap.ROUND);

        blood_Diastolic_Paint_Dot = new Paint();
        blood_Diastolic_Paint_Dot.setAntiAlias(true);
        blood_Diastolic_Paint_Dot.setColor(getResources().getColor(R.color.white));
        blood_Diastolic_Paint_Dot.setStyle(Paint.Style.FILL);


        blood_Systolic_Paint_Dot = new Paint();
        blood_Systolic_Paint_Dot.setAntiAlias(true);
        blood_Systolic_Paint_Dot.setColor(getResources().getColor(R.color.white));
        blood_Systolic_Paint_Dot.setStyle(Paint.Style.FILL);


        center_Paint_Dot = new Paint();
        center_Paint_Dot.setAntiAlias(true);
        center_Paint_Dot.setColor(getResources().getColor(R.color.white));
        center_Paint_Dot.setStyle(Paint.Style.FILL);

        center_Paint_Pointer = new Paint();
        center_Paint_Pointer.setAntiAlias(true);
        center_Paint_Pointer.setColor(getResources().getColor(R.color.blue_ef));
        center_Paint_Pointer.setStyle(Paint.Style.FILL);
        center_Paint_Pointer.setStrokeCap(Paint.Cap.ROUND);
        center_Paint_Pointer.setStrokeWidth(16);

        center_Paint_Dot_Bg = new Paint();
        center_Paint_Dot_Bg.setAntiAlias(true);
        center_Paint_Dot_Bg.setColor(getResources().getColor(R.color.gray4));
        center_Paint_Dot_Bg.setStyle(Paint.Style.FILL);


    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isSet) {
            //获取当前画布中心坐标
            mXCenter = getWidth() / 2;
            mYCenter = getHeight() / 2;

            //画血压进度圈
            mMatrix_Diastolic.setRotate(100, mXCenter, mYCenter);
            int[] colors = {getResources().getColor(R.color.outStart), getResources().getColor(R.color.outEnd)};
            SweepGradient sweepGradient = new SweepGradient(mXCenter, mYCenter, colors, null);

            //给着色器设置矩阵
            sweepGradient.setLocalMatrix(mMatrix_Diastolic);
            //给画笔设置着色器效果
            blood_Diastolic_Paint.setShader(sweepGradient);
            // Square box of side 2r centred on the view; right and bottom reduce to center plus
            // radius.
            RectF oval = new RectF();
            oval.left = (mXCenter - radius_Diastolic);
            oval.top = (mYCenter - radius_Diastolic);
            oval.right = mXCenter - radius_Diastolic + radius_Diastolic * 2;
            oval.bottom = mYCenter - radius_Diastolic + radius_Diastolic * 2;

            int dotX = 0;
            int dotY = 0;
            // Sweep scales progress into 0 to 180 degrees: 60 of 120 gives 90.
            float angle = 180f * (mProgress_Diastolic / mTotalProgress_Diastolic);
            if (angle >= 0 || angle < 20) {
                // An arc of sweep a ends at canvas angle a - 200, which is the point (cx -
                // r·cos(20 - a), cy + r·sin(20 - a)), so this formula puts the dot on the arc end.
                // For a = 90 it uses -70 degrees, placing the dot about 0.34r left of and 0.94r
                // above the center, matching the end at -110 degrees. The int casts truncate
                // toward zero, so the dot can sit up to a pixel off.
                double radians = ((20 - angle) * Math.PI) / 180;
                dotX = mXCenter - (int) (radius_Diastolic * Math.cos(radians));
                dotY = mYCenter + (int) (radius_Diastolic * Math.sin(radians));
            } else if (angle >= 20 && angle < 110) {
                double radians = (((angle - 20)) * Math.PI) / 180;
                dotX = mXCenter - (int) (radius_Diastolic * Math.cos(radians));
                dotY = mYCenter - (int) (radius_Diastolic * Math.sin(radians));
            } else if (angle >= 110 && angle < 200) {
                double radians = (((angle - 110)) * Math.PI) / 180;
                dotX = mXCenter + (int) (radius_Diastolic * Math.sin(radians));
                dotY = mYCenter - (int) (radius_Diastolic * Math.cos(radians));
            } else if (angle >= 200 && angle <= 220) {
                double radians = (((angle - 200)) * Math.PI) / 180;
                dotX = mXCenter + (int) (radius_Diastolic * Math.cos(radians));
                dotY = mYCenter + (int) (radius_Diastolic * Math.sin(radians));
            }
            // A start of -200 degrees equals 160 degrees, and positive sweeps run clockwise
            // because the canvas y axis points down. useCenter false draws only the stroked band,
            // not a wedge; the dot has a 7 px radius.
            canvas.drawArc(oval, -200f, angle, false, blood_Diastolic_Paint);
            canvas.drawCircle(dotX,dotY,7,blood_Diastolic_Paint_Dot);

            //画血压进度圈
            mMatrix_Systolic.setRotate(100, mXCenter, mYCenter);
            int[] systolicColors = {getResources().getColor(R.color.inStart), getResources().getColor(R.color.inEnd)};
            SweepGradient systolicSweepGradient = new SweepGradient(mXCenter, mYCenter, systolicColors, null);

            //给着色器设置矩阵
            systolicSweepGradient.setLocalMatrix(mMatrix_Systolic);
            //给画笔设置着色器效果
            blood_Systolic_Paint.setShader(systolicSweepGradient);
            RectF ovalInner = new RectF();
            ovalInner.left = (mXCenter - radius_Systolic);
            ovalInner.top = (mYCenter - radius_Systolic);
            ovalInner.right = mXCenter - radius_Systolic + radius_Systolic * 2;
            ovalInner.bottom = mYCenter - radius_Systolic + radius_Systolic * 2;

            int systolicDotX = 0;
            int systolicDotY = 0;

            int pointerDotX = 0;
            int pointerDotY = 0;

            // The inner sweep scales into 0 to 220 degrees: 50 of 100 gives 110, which ends
            // straight above the center (160 + 110 = 270), and a full ring ends 20 degrees below
            // the right horizontal.
            float systolicAngle = 220f * (mProgress_Systolic / mTotalProgress_Systolic);
            if (systolicAngle >= 0 || systolicAngle < 20) {
                // Same end-point formula as the outer ring. The needle tip uses the same radians
                // with pointer_Length, so the needle always points at the inner ring's dot.
                double radians = ((20 - systolicAngle) * Math.PI) / 180;
                systolicDotX = mXCenter - (int) (radius_Systolic * Math.cos(radians));
                systolicDotY = mYCenter + (int) (radius_Systolic * Math.sin(radians));

                pointerDotX = mXCenter - (int) (pointer_Length * Math.cos(radians));
                pointerDotY = mYCenter + (int) (pointer_Length * Math.sin(radians));
            } else if (systolicAngle >= 20 && systolicAngle < 110) {
                double radians = (((systolicAngle - 20)) * Math.PI) / 180;
                systolicDotX = mXCenter - (int) (radius_Systolic * Math.cos(radians));
                systolicDotY = mYCenter - (int) (radius_Systolic * Math.sin(radians));

                pointerDotX = mXCenter - (int) (pointer_Length * Math.cos(radians));
                pointerDotY = mYCenter - (int) (pointer_Length * Math.sin(radians));
            } else if (systolicAngle >= 110 && systolicAngle < 200) {
                double radians = (((systolicAngle - 110)) * Math.PI) / 180;
                systolicDotX = mXCenter + (int) (radius_Systolic * Math.sin(radians));
                systolicDotY = mYCenter - (int) (radius_Systolic * Math.cos(radians));

                pointerDotX = mXCenter + (int) (pointer_Length * Math.sin(radians));
                pointerDotY = mYCenter - (int) (pointer_Length * Math.cos(radians));
            } else if (systolicAngle >= 200 && systolicAngle <= 220) {
                double radians = (((systolicAngle - 200)) * Math.PI) / 180;
                systolicDotX = mXCenter + (int) (radius_Systolic * Math.cos(radians));
                systolicDotY = mYCenter + (int) (radius_Systolic * Math.sin(radians));

                pointerDotX = mXCenter + (int) (pointer_Length * Math.cos(radians));
                pointerDotY = mYCenter + (int) (pointer_Length * Math.sin(radians));
            }

            canvas.drawArc(ovalInner, -200f, systolicAngle, false, blood_Systolic_Paint);
            canvas.drawCircle(systolicDotX,systolicDotY,7,blood_Systolic_Paint_Dot);
            // Order matters: the grey hub (radius 20) goes first, then the needle over it, then a
            // 3 px white cap on top that covers the needle's root.
            canvas.drawCircle(mXCenter,mYCenter, 20,center_Paint_Dot_Bg);
            canvas.drawLine(mXCenter, mYCenter, pointerDotX, pointerDotY, center_Paint_Pointer);
            canvas.drawCircle(mXCenter,mYCenter,3, center_Paint_Dot);

        }

    }

    /**
     * Stores both pairs and clamps each progress to its total, so the sweeps never exceed 180 and
     * 220 degrees; for example, 150 of 120 becomes 120. Only values above the total are changed.
     * postInvalidate lets callers use this off the UI thread.
     */
    public void setProgress(float progress_Diastolic, float totalProgress_Diastolic, float progress_Systolic, float totalProgress_Systolic) {
        isSet = true;
        this.mProgress_Diastolic = progress_Diastolic;
        this.mProgress_Systolic = progress_Systolic;

        this.mTotalProgress_Diastolic = totalProgress_Diastolic;
        this.mTotalProgress_Systolic =totalProgress_Systolic;

        if (mProgress_Diastolic > mTotalProgress_Diastolic) {
            mProgress_Diastolic = mTotalProgress_Diastolic;
        }
        if (mProgress_Systolic >mTotalProgress_Systolic ) {
            mProgress_Systolic = mTotalProgress_Systolic;
        }

        //重绘
        postInvalidate();
    }

}
