/*
 * Converts dp to pixels with the system density: 10 dp at density 2.75 gives 28 px.
 */
package com.seltavex.iot.common.tools;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
