package com.galdarix.uhome.usdk.base.api;

import com.galdarix.uhome.usdk.base.json.BasicResp;

/**
 * 以BasicResp作为返回值的回调，同时可处理失败的返回
 */
public interface RespCallback extends FailureRespCallback{

    /**
     * 成功
     */
    void onResponse(BasicResp resp);
}
