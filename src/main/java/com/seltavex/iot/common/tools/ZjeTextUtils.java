/*
 * Supplies an input filter that rejects a typed single space with a toast.
 */
package com.seltavex.iot.common.tools;

import android.text.InputFilter;
import android.text.Spanned;

public class ZjeTextUtils {

    public static InputFilter getFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int start2, int end2) {
                if (source.equals(" ")) {
                    ToastUtils.showShort("不能输入空格");
                    // Empty drops the input and null keeps it; only a source equal to one space is
                    // dropped, so "a b" passes.
                    return "";
                }
                return null;
            }
        };
    }
}
