/*
 * View.OnClickListener for marquee lines; view is the tapped TextView.
 */
package com.zy.mcc.view;

import android.view.View;

/**
 * 设置公告内容&&跳转点击监听事件
 */
public interface MarqueeTextViewClickListener extends View.OnClickListener {
    @Override
    void onClick(View view);
}
