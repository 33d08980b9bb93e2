/*
 * Callback pair: onConfirm receives a View, onCancel takes no arguments.
 */
package com.zy.mcc.view;

import android.view.View;

public interface TagDeleteCallback {

    /**
     * 确定
     */
    void onConfirm(View view);

    /**
     * 返回
     */
    void onCancel();

}
