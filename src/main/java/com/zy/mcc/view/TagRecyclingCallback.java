/*
 * Callback pair: onConfirm receives a View, onCancel takes no arguments.
 */
package com.zy.mcc.view;

import android.view.View;

public interface TagRecyclingCallback {

    /**
     * 确定重新回收
     */
    void onConfirm(View view);

    /**
     * 返回
     */
    void onCancel();
}
