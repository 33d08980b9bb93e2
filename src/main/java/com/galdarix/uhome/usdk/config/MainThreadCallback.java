/*
 * Forwards onSuccess and onFailure to a delegate on the MainThreadRunner worker and delivers at
 * most one of them, because the first dispatch to run clears the delegate.
 */
package com.galdarix.uhome.usdk.config;

import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;

/**
 * sub callback to main thread with provided delegate
 */

public class MainThreadCallback<RESULT> implements ICallback<RESULT> {
    /**
     * Null after a result has been delivered; a null delegate passed to the constructor means
     * every result is dropped.
     */
    ICallback<RESULT> delegate;

    public MainThreadCallback(ICallback<RESULT> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(final RESULT result) {
        dispatchSuccess(result);
    }

    @Override
    public void onFailure(final uSDKError error) {
        dispatchFailure(error);
    }

    /**
     * The result is captured now, but the delegate is read only when the worker runs the task.
     */
    private void dispatchSuccess(final RESULT result) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (delegate == null) {
                    return;
                }
                delegate.onSuccess(result);
                delegate = null;
            }
        });
    }

    private void dispatchFailure(final uSDKError error) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (delegate == null) {
                    return;
                }
                delegate.onFailure(error);
                delegate = null;
            }
        });
    }
}
