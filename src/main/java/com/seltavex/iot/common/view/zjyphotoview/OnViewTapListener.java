/*
 * Tap callback given the tapped view and its x and y coordinates.
 */
package com.seltavex.iot.common.view.zjyphotoview;

import android.view.View;

/**
 * 单击事件回调 返回屏幕坐标
 */

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
