/*
 * Wraps a callback so that a result is delivered at most once, through MainThreadRunner's worker.
 * complete and fail both enqueue dispatch, which calls onSuccess only when the error equals
 * RET_USDK_OK and calls onFailure otherwise.
 */
package com.galdarix.uhome.usdk.api.callback;

import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;

public class CallbackDispatcher<T> {

    private ICallback<T> callback;

    public CallbackDispatcher(ICallback<T> callback) {
        this.callback = callback;
    }

    public void complete(final uSDKError error, final T data) {
        dispatch(error, data);
    }

    public void fail(final uSDKError error) {
        dispatch(error, null);
    }

    /**
     * 是否有回调消息
     */
    public boolean hasCallback() {
        return callback != null;
    }

    private void dispatch(final uSDKError error, final T value) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (!hasCallback()) {
                    return;
                }
                if (error.equals(ErrorConst.RET_USDK_OK)) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailure(error);
                }
                // Clearing the field makes hasCallback false, so any later complete or fail that
                // reaches the worker returns without calling the callback a second time.
                callback = null;
            }
        });
    }

}
