/*
 * Single-method callback that is given a RectF whenever a matrix change is reported.
 */
package com.seltavex.iot.common.view.zjyphotoview;

import android.graphics.RectF;

/**
 * ImageView 矩阵变化的时候的回调接口
 */
public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
