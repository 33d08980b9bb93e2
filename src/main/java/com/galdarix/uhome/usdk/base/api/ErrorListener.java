package com.galdarix.uhome.usdk.base.api;

/**
 * 错误监听
 */
public interface ErrorListener{

    /**
     * 错误回调
     * @param error 错误
     * @param devId 设备id
     */
    void onError(ErrorConst error, String devId);

}
