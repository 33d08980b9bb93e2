/*
 * Cycles a set of text lines inside a ViewFlipper that slides lines in and out from the bottom.
 * Construction inflates the flipper layout and starts flipping at once, before any lines exist.
 * setTextArraysAndClickListener later replaces the flipper's children with one fixed-color
 * TextView per string, all sharing one click listener. releaseResources stops the flipper and
 * drops its references, after which the other methods can no longer be used.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zy.mcc.R;

/**
 * 自定义跑马灯控件 滚动展示公告内容
 */
public class MarqueeTextView extends LinearLayout {
    private ViewFlipper viewFlipper;
    private View marqueeTextView;
    private String[] textArrays;
    private MarqueeTextViewClickListener marqueeTextViewClickListener;
    private final Context mContext;

    public MarqueeTextView(Context context) {
        super(context);
        this.mContext = context;
        initBasicView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initBasicView();
    }

    public void setTextArraysAndClickListener(String[] textArrays, MarqueeTextViewClickListener listener) {
        this.textArrays = textArrays;
        this.marqueeTextViewClickListener = listener;
        initMarqueeTextView(this.textArrays, this.marqueeTextViewClickListener);
    }

    public void initBasicView() {
        marqueeTextView = LayoutInflater.from(mContext).inflate(R.layout.marquee_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(marqueeTextView, params);
        viewFlipper = marqueeTextView.findViewById(R.id.viewFlipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.in_bottom));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_bottom));
        // Flipping starts here, so lines added later by initMarqueeTextView join the running cycle
        // without another start call.
        viewFlipper.startFlipping();
    }

    public void initMarqueeTextView(String[] textArrays, MarqueeTextViewClickListener listener) {
        // An empty array leaves the current lines in place; the array must be non-null because its
        // length is read first.
        if (textArrays.length == 0) {
            return;
        }
        // Old lines are removed before adding, so repeated calls replace the lines rather than
        // append to them.
        viewFlipper.removeAllViews();
        for (int i = 0; i < textArrays.length; i++) {
            TextView textView = new TextView(mContext);
            textView.setText(textArrays[i]);
            textView.setTextColor(Color.parseColor("#999999"));
            // Every line shares this listener, which receives the tapped TextView and can tell
            // lines apart only through that view.
            textView.setOnClickListener(listener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewFlipper.addView(textView, params);
        }
    }

    /**
     * The null checks let this run more than once; afterwards viewFlipper is null, so
     * initMarqueeTextView would fail.
     */
    public void releaseResources() {
        if (marqueeTextView != null) {
            if (viewFlipper != null) {
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                viewFlipper = null;
            }
            marqueeTextView = null;
        }

    }
}
