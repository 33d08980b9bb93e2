/*
 * Carries one operation's outcome: an optional uSDKError, an optional payload of type T, and a
 * lazily created map of extra key-value pairs. The error can be set directly or from an
 * ErrorConst, which is converted into a new uSDKError. With no error set, getErrorConst returns
 * null.
 */
package com.galdarix.uhome.usdk.base.api;

import java.util.HashMap;
import java.util.Map;

public class CommonResult<T> {

    private uSDKError error;

    private Map<String, Object> extraMap;

    private T data;

    public CommonResult() {
    }

    public CommonResult(uSDKError err) {
        this.error = err;
    }

    public ErrorConst getErrorConst() {
        if (null == this.error) {
            return null;
        }
        // An unknown code comes back as ERR_INTERNAL with its id overwritten to that code, and the
        // lookup also resets the returned constant's secondErrorId to 0.
        return ErrorConst.getErrorConstById(error.getCode());
    }

    public void setErrorConst(ErrorConst errorConst) {
        // A null argument leaves the current error in place; setError(null) is the way to clear
        // it.
        if (null == errorConst) {
            return;
        }
        this.error = errorConst.toError();
    }

    /**
     * 使用此方法存储字段键值对
     * @param key 键
     * @param value 值
     */
    public synchronized void putExtra(String key, Object value) {
        // The map is created on the first put, so getExtra returns null both for a missing key and
        // when nothing was ever stored.
        if (null == this.extraMap) {
            this.extraMap = new HashMap<String, Object>();
        }
        this.extraMap.put(key, value);
    }

    public Object getExtra(String key) {
        if (null == this.extraMap) {
            return null;
        }
        return this.extraMap.get(key);
    }

    public uSDKError getError() {
        return this.error;
    }

    public void setError(uSDKError error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        //noinspection StringBufferReplaceableByString
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CommonResult{");
        stringBuilder.append("ret=").append(this.error);
        stringBuilder.append(", data=").append(this.data);
        stringBuilder.append(", extraMap=").append(this.extraMap);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
