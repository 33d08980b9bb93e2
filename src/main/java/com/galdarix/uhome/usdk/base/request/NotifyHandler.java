/*
 * Template for notification handlers: dispatchNotify passes each notification straight to the
 * subclass's handleNotify.
 */
package com.galdarix.uhome.usdk.base.request;

import com.galdarix.uhome.usdk.base.json.BasicNotify;

public abstract class NotifyHandler {

    public void dispatchNotify(BasicNotify inComing) {
        handleNotify(inComing);
    }

    protected abstract void handleNotify(BasicNotify notify);

}
