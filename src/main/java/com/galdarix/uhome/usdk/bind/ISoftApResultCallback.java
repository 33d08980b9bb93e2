package com.galdarix.uhome.usdk.bind;

import com.galdarix.uhome.usdk.base.annotation.Exposed;

/**
 * 热点绑定回调。
 * <p>
 */
@Exposed
public interface ISoftApResultCallback<R> extends IBindResultCallback<R> {

    /**
     * 提示需要切换网络。
     */
    void switchNetworkNotify();

}
