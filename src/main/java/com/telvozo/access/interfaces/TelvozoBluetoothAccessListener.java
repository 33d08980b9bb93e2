package com.telvozo.access.interfaces;

import com.telvozo.access.entity.TelvozoGateInfo;

import java.util.List;

/**
 * 蓝牙开门结果回调（主线程）
 */
public interface TelvozoBluetoothAccessListener {

    /**
     * 开门成功，listInfo 为打开的门
     */
    void onSuccess(boolean success, List<TelvozoGateInfo> listInfo);

    /**
     * 开门失败，errMsg 为错误码
     */
    void onFailure(boolean failure, String errMsg);
}
