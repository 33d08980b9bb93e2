/*
 * Fixed wall-clock timeout: the expiry instant is set at construction, and isExpired becomes true
 * only strictly after it.
 */
package com.galdarix.uhome.usdk.timer;

public class Timeout implements Expirable {
    private long expiresAtMillis;

    public Timeout(long timeoutMillis) {
        expiresAtMillis = System.currentTimeMillis() + timeoutMillis;
    }

    @Override
    public boolean isExpired() {
        return expiresAtMillis < System.currentTimeMillis();
    }
}
