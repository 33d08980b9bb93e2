package com.galdarix.uhome.usdk.bind;

import com.galdarix.uhome.usdk.base.annotation.Exposed;
import com.galdarix.uhome.usdk.base.api.ICallback;

/**
 * 设备绑定回调。
 *
 * @param <R> 设备信息
 */
@Exposed
public interface IBindResultCallback<R> extends ICallback<R> {

    /**
     * 通知绑定过程中的状态。
     * 第1个参数，绑定进度的状态，详见{@link BindProgress}
     * <p>
     *
     * @param bindState 绑定状态
     * @param desc      绑定描述信息
     * @param ext       绑定过程中的额外信息
     */
    void notifyProgress(BindProgress bindState, String desc, String ext);
}
