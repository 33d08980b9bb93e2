/*
 * Clickable text span drawn in one fixed link color with an underline; subclasses supply onClick
 * to react to taps on the spanned text.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 超链接字符串
 */
public abstract class HyperLinkText extends ClickableSpan {

    private final Context context;

    public HyperLinkText(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Super runs first so the fixed color set next overrides the paint's default link color.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#4690EF")); // 设置文本颜色
        ds.setUnderlineText(true);
    }

    @Override
    public abstract void onClick(@NonNull View widget);
}
