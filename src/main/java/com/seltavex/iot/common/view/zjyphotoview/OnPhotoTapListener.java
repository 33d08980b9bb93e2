package com.seltavex.iot.common.view.zjyphotoview;

import android.widget.ImageView;

/**
 * 图片点击事件
 */
public interface OnPhotoTapListener{

    /**
     * 当图片被单击的时候对应的回调事件
     * @param view 被单机的图片
     * @param x 点在图片x坐标的百分比
     * @param y 点在图片Y坐标的百分比
     */
    void onPhotoTap(ImageView view, float x, float y);
}
