/*
 * Callback carrying a success flag and result data of type T.
 */
package com.aliyun.alink.business.devicecenter;

public interface ResultCallback<T> {
    void onResult(boolean succeeded, T data);
}
