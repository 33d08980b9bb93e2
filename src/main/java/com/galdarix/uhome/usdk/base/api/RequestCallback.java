/*
 * Extends ICallback with onSuccess2, which receives a P value.
 */
package com.galdarix.uhome.usdk.base.api;

public interface RequestCallback<P,RESULT> extends ICallback<RESULT> {
    /**
     * 成功
     */
    void onSuccess2(P resp);
}
