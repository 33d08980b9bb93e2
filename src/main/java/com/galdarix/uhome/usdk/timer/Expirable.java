/*
 * Contract for objects that report whether their time has run out.
 */
package com.galdarix.uhome.usdk.timer;

public interface Expirable {
    boolean isExpired();
}
