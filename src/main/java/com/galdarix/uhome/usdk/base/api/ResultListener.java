package com.galdarix.uhome.usdk.base.api;

/**
 * 结果listener
 */
public interface ResultListener<T> {

    /**
     * 结果onResult
     * @param result 结果
     */
    void onResult(CommonResult<T> result);

}
