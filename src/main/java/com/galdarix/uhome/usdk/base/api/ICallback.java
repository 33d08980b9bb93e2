package com.galdarix.uhome.usdk.base.api;

import com.galdarix.uhome.usdk.base.annotation.Exposed;

/**
 * 回调接口.
 *
 */
@Exposed
public interface ICallback<RESULT> {

    /**
     * 回调处理.
     * @param result 结果.
     */
    @Exposed
    void onSuccess(RESULT result);

    /**
     * 错误处理.
     * @param error uSDKError.
     */
    @Exposed
    void onFailure(uSDKError error);
}
