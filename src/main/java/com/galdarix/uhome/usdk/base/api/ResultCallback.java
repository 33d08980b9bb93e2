/*
 * Callback that ends with either an ErrorConst or a typed result.
 */
package com.galdarix.uhome.usdk.base.api;

public interface ResultCallback<RESULT> {

    /**
     * 失败
     */
    void onError(ErrorConst result);

    /**
     * 成功
     */
    void onSuccess(RESULT result);
}
