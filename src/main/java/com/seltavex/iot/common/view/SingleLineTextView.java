/*
 * Keeps the text on one line: each constructor calls initView, which applies setSingleLine with
 * the single field.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 设置文本单行显示
 */
public class SingleLineTextView extends AppCompatTextView{
    /**
     * Field initializers run after super() returns and before initView, so the value read there is
     * true.
     */
    private boolean single = true;
    public SingleLineTextView(Context context) {
        super(context);
        initView(context);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setSingleLine(single);
    }
}
