package com.galdarix.uhome.usdk.bind;

/**
 * 绑定回调。
 *
 * @param <R> 设备信息
 */
public interface IBindCallback<R> extends ISoftApResultCallback<R> {
}
