/*
 * Callback contract that reports only a failure, as ErrorConst.
 */
package com.galdarix.uhome.usdk.base.api;

public interface ErrorOnlyCallback {
    /**
     * 失败
     */
    void onError(ErrorConst result);
}
