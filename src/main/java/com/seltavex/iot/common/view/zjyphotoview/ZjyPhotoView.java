/*
 * An image view that scales each picture to fit inside its bounds, keeping its proportions, and
 * centres it.
 */
package com.seltavex.iot.common.view.zjyphotoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 图片浏览页（ZjyPhotoViewAdapter）里的一张图片，按比例完整居中显示。
 */
public class ZjyPhotoView extends AppCompatImageView {

    /**
     * The shorter constructors chain into the three-argument one, so FIT_CENTER is set whichever
     * way the view is created.
     */
    public ZjyPhotoView(Context context) {
        this(context, null);
    }

    public ZjyPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZjyPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
