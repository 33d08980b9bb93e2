package com.seltavex.iot.web_model;

import android.support.annotation.IdRes;

/**
 * ButterKnife's constants for this module, read only by the @BindView annotations of
 * BaseWebViewActivity and WebActivity: one compile-time int per id they name. The bindings
 * themselves look the views up by R.id.
 */
public final class R2 {
    /**
     * These must stay compile-time constants, because annotation arguments accept only constant
     * expressions.
     */
    public static final class id {
        @IdRes
        public static final int action_bar = 2131492866;
        @IdRes
        public static final int main_layout = 2131492985;
    }
}
