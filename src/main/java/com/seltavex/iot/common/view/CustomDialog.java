/*
 * Loading dialog built from custom_dialog with the Dialog style unless another theme is given.
 * Touches outside do not close it, while the Back key keeps the Dialog default.
 */
package com.seltavex.iot.common.view;

import android.app.Dialog;
import android.content.Context;

import com.seltavex.iot.common.R;

/**
 * 网络请求时的加载框：start 显示，stop 关闭，重复调用无副作用。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.custom_dialog);
        setCanceledOnTouchOutside(false);
    }

    public void start() {
        if (!isShowing()) {
            show();
        }
    }

    public void stop() {
        if (isShowing()) {
            dismiss();
        }
    }
}
