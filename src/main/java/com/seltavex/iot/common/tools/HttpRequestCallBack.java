/*
 * Supplies empty bodies for both error callbacks of BaseInfo.SuccessCallBack, so subclasses can
 * ignore failures and implement only what remains abstract.
 */
package com.seltavex.iot.common.tools;

import com.seltavex.iot.common.beaninfo.BaseInfo;

public abstract class HttpRequestCallBack implements BaseInfo.SuccessCallBack {
    @Override
    public void aiuiErrorCallBack(String message) {

    }

    @Override
    public void errorCallBack() {

    }
}
