package com.galdarix.uhome.usdk.base.json;

/**
 * A message the native core sends up: a response to a request or a notification.
 */
public abstract class InComing {

    /**
     * Hands the parsed message on to whoever handles it.
     */
    protected abstract void dispatch();
}
