package com.seltavex.iot.common.view.zjyphotoview;

/**
 * 手指触摸事件 回调接口
 *
 */
interface OnGestureListener {

    //滑动的回调接口 dx dy : x、y方向的偏移量
    void onDrag(float dx, float dy);

    //缩放的回调接口 scaleFactor：缩放因子， sx:x轴缩放中点  sy :y轴缩放中点
    void onScale(float scaleFactor, float sx, float sy);

    //参数 startX、startY：起始坐标
    //      velocityX：X轴上的移动速度
    //      velocityY：Y轴上的移动速度
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
