package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.annotation.Exposed;

/**
 * Callback that is given either a typed result or an error code.
 */
@Exposed
/**
 * 泛型的接口
 */
public interface IuSDKResultCallback<RESULT> {

    @Exposed
    /**
     * 成功回调，其中RESULT为回调的具体类型。
     * @param result 返回的结果
     */
    void onSuccess(RESULT result);

    @Exposed
    /**
     * 失败回调
     * @param error 回调错误码
     */
    void onFail(uSDKErrorConst error);

}
