package com.seltavex.iot.common.view.zjyphotoview;

/**
 * Reports the scale value together with the focus point of the scale.
 */
public interface OnScaleChangedListener {
    /**
     * 图片缩放的回调
     *
     * @param scaleFactor
     *            bitmap当前的缩放值
     * @param focusX
     *            缩放中心点坐标X
     * @param focusY
     *            缩放中心点坐标Y
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
