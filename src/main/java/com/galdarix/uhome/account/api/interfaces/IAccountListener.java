package com.galdarix.uhome.account.api.interfaces;

import com.galdarix.uhome.account.model.RespCommonModel;

/**
 * Result of an account request: exactly one of the three is called.
 */
public interface IAccountListener<T> {

    /**
     * The server answered with the success code.
     */
    void onResponseSuccess(T result);

    /**
     * The server answered with another code, or with a body that can't be read.
     */
    void onResponseFailed(RespCommonModel response);

    /**
     * The request did not reach the server or got no answer.
     */
    void onHttpError(RespCommonModel response);
}
