/*
 * Single-method callback that carries only a uSDKErrorConst error code, for operations that return
 * no result.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.annotation.Exposed;

@Exposed
/**
 * 通用回调接口
 */
public interface IuSDKCallback {
    /**
     * 通用回调函数
     * @param error 回调错误码
     */
    @Exposed
    void onCallback(uSDKErrorConst error);
}
