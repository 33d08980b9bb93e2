/*
 * A radio button that paints a filled 80-pixel-wide, 6-pixel-tall bar centred on its bottom edge
 * before drawing the normal button content. The bar is blue when the button is checked and
 * near-white when it is not.
 */
package com.zy.mcc.ui.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class RadioButtonWithUnderline extends AppCompatRadioButton {

    /**
     * Fill paint for the checked state's underline.
     */
    private Paint mPaint;
    /**
     * Fill paint for the unchecked state's underline.
     */
    private Paint mPaint1;

    public RadioButtonWithUnderline(Context context) {
        super(context);
        init();
    }

    public RadioButtonWithUnderline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //抗锯齿
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //画笔颜色为蓝色
        mPaint.setColor(Color.parseColor("#FF4690EF"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        //画笔颜色为近白色
        mPaint1.setColor(Color.parseColor("#FAFBFC"));
        mPaint1.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isChecked()) {
            // The bar is centred: a width of 200 gives left 60 and right 140. Its top is 6 px
            // above the bottom edge. On views narrower than 80 px the rectangle extends past both
            // sides.
            int sta = (getWidth() / 2) - 40;
            int sto = (getWidth() / 2) + 40;
            canvas.drawRect(new Rect(sta, getHeight() - 6, sto, getHeight()), mPaint);

        } else {

            int sta = (getWidth() / 2) - 40;
            int sto = (getWidth() / 2) + 40;
            canvas.drawRect(new Rect(sta, getHeight() - 6, sto, getHeight()), mPaint1);
        }
        // super.onDraw runs after the bar is drawn, so the text and button drawable are painted on
        // top of it.
        super.onDraw(canvas);
    }

}
