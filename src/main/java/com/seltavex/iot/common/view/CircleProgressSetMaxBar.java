/*
 * Draws a filled disc with a full background ring around it. On top sits a clockwise progress arc
 * starting at 12 o'clock, shaded by a rotated sweep gradient and capped by a round dot at its end.
 * Colors, disc radius and stroke width come from XML attributes read before the paints are built,
 * so the view is created only through its attribute constructor. setProgress stores value and
 * total and schedules a redraw; onDraw recomputes the center, sweep, gradient rotation and dot
 * position from them each time.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.seltavex.iot.common.R;

public class CircleProgressSetMaxBar extends View {
    //小圈半径
    private float mRadius;
    //圈环半径   内圈环半径 外圈
    private float mRingRadius;
    //画笔
    private Paint mCirclePaint;
    /**
     * Progress arc paint; its shader is replaced on every draw that has progress.
     */
    private Paint mRingPaint;
    private Paint mRingPaintBg;
    private Paint mPaint;


    //大圈环相关属性
    private int mCircleColor;
    private int mRingColor;
    private int mRingBgColor;
    //实线环宽度
    private float mStrokeWidth;
    //上一次进度大小
    private int mProgress;
    private int mTotalProgress;
    //画布中心点
    private int mXCenter;
    private int mYCenter;
    //进度条变化不同颜色的矩阵
    private Matrix mMatrix = new Matrix();

    public CircleProgressSetMaxBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The ring radius is the disc radius plus half the stroke, so the stroke's inner edge
        // meets the disc: radius 80 and stroke 10 give 85, a band from 80 to 90.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        //小圈半径
        mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_radius, 80);
        //大圈环 宽度
        mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        //小圈画笔颜色
        mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        //大圈画笔颜色
        mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        //大圈背景画笔色
        mRingBgColor = typedArray.getColor(R.styleable.TasksCompletedView_ringBgColor, 0xFFFFFFFF);
        //得到圈环半径
        mRingRadius = mRadius + mStrokeWidth / 2;
        typedArray.recycle();
    }

    /**
     * Uses the colors and stroke width already read by initAttrs, so it must run after it; the dot
     * paint shares the ring color.
     */
    private void initVariable() {
        //小圈画笔初始化
        mCirclePaint = new Paint();
        //抗锯齿
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        //大圈背景画笔初始化
        mRingPaintBg = new Paint();
        //抗锯齿
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        //大圈画笔初始化
        mRingPaint = new Paint();
        //抗锯齿
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        //小点画笔
        mPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setColor(mRingColor);
        mPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获取当前画布中心坐标
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        //画中心小圈
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

        //画背景大圈
        RectF oval = new RectF();
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mXCenter - mRingRadius + mRingRadius * 2;
        oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        // The full background ring is drawn before the progress arc, so the arc covers it.
        canvas.drawArc(oval, 0f, 360f, false, mRingPaintBg);

        // Zero or negative progress skips the arc and dot, leaving only the disc and background
        // ring.
        if (mProgress > 0) {
            //画实时进度
            RectF oval2 = new RectF();
            oval2.left = (mXCenter - mRingRadius);
            oval2.top = (mYCenter - mRingRadius);
            oval2.right = mXCenter - mRingRadius + mRingRadius * 2;
            oval2.bottom = mYCenter - mRingRadius + mRingRadius * 2;
            // Example: 25 of 100 gives a 90-degree sweep.
            float dst = 360f * (((float) mProgress) / ((float) mTotalProgress));

            // Rotating the gradient by dst - 90 moves its start from 3 o'clock to the arc's end,
            // so the arc shows the last dst degrees of the gradient and always ends in blue_ef.
            // With null positions the six colors sit at 0, 0.2 and so on up to 1.0. A 90-degree
            // arc spans 0.75 to 1.0, all blue_ef, while a full ring fades from grey to blue.
            mMatrix.setRotate(dst - 90, mXCenter, mYCenter);

            //扇形着色
            int[] alphaColors = {
                    getResources().getColor(R.color.bg_hui),
                    getResources().getColor(R.color.bg_hui),
                    getResources().getColor(R.color.blue_fb),
                    getResources().getColor(R.color.blue_ef),
                    getResources().getColor(R.color.blue_ef),
                    getResources().getColor(R.color.blue_ef)
            };
            //设置光圈位置
            int dotX = 0;
            int dotY = 0;
            // The angle is measured clockwise from 12 o'clock, and each quadrant branch puts the
            // dot on the arc end; dst 30 gives (cx + 0.5R, cy - 0.87R). Exactly 90, 180, 270 and
            // 360 land on the axis points.
            if (dst < 90f) {
                //右上角
                double radian = (dst * Math.PI) / 180;
                dotX = mXCenter + (int) (mRingRadius * Math.sin(radian));
                dotY = mYCenter - (int) (mRingRadius * Math.cos(radian));
            } else if (dst == 90) {
                dotX = mXCenter + (int) mRingRadius;
                dotY = mYCenter;
            } else if (dst > 90 && dst < 180) {
                //右下角
                double radian = ((dst - 90) * Math.PI) / 180;
                dotX = mXCenter + (int) (mRingRadius * Math.cos(radian));
                dotY = mYCenter + (int) (mRingRadius * Math.sin(radian));
            } else if (dst == 180) {
                dotX = mXCenter;
                dotY = mYCenter + (int) mRingRadius;
            } else if (dst > 180 && dst < 270) {
                //左下角
                double radian = (((dst - 180)) * Math.PI) / 180;
                dotX = mXCenter - (int) (mRingRadius * Math.sin(radian));
                dotY = mYCenter + (int) (mRingRadius * Math.cos(radian));
            } else if (dst == 270) {
                dotX = mXCenter - (int) mRingRadius;
                dotY = mYCenter;

            } else if (dst > 270 && dst < 360) {
                //左上角
                double radian = (((dst - 270)) * Math.PI) / 180;
                dotX = mXCenter - (int) (mRingRadius * Math.cos(radian));
                dotY = mYCenter - (int) (mRingRadius * Math.sin(radian));
            } else if (dst == 360) {
                dotX = mXCenter;
                dotY = mYCenter - (int) mRingRadius;
            }
            SweepGradient sweepGradient = new SweepGradient(mXCenter, mYCenter,
                    alphaColors, null);

            //给着色器设置矩阵
            sweepGradient.setLocalMatrix(mMatrix);
            //给画笔设置着色器效果
            mRingPaint.setShader(sweepGradient);

            // A start of -90 is 12 o'clock; the 20 px dot is drawn after the arc so it sits on
            // top.
            canvas.drawArc(oval2, -90f, dst, false, mRingPaint);
            canvas.drawCircle(dotX, dotY, 20, mPaint);
        }
    }

    /**
     * Clamps progress to the total so the sweep stays at or below 360 degrees: 120 of 100 draws a
     * full ring with the dot at the top. Only the upper bound is clamped.
     */
    public void setProgress(int progress, int totalProgress) {
        this.mProgress = progress;
        this.mTotalProgress = totalProgress;
        if (mProgress > totalProgress) {
            mProgress = totalProgress;
        }

        //重绘
        postInvalidate();
    }

}
