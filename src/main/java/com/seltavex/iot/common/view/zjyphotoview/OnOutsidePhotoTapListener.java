package com.seltavex.iot.common.view.zjyphotoview;

import android.widget.ImageView;

/**
 * 外层被点击的 回调接口
 */
public interface OnOutsidePhotoTapListener {

    /**
     * 当点击的范围超出 图片的范围就回调
     */
    void onOutsidePhotoTap(ImageView imageView);
}
