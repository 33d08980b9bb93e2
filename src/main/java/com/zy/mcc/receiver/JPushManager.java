package com.zy.mcc.receiver;

import java.util.HashSet;
import java.util.Set;

/**
 * Plain stand-in for the app's push service (JPush cannot be had here): it keeps the aliases the
 * home screen sets (one per community the user lives in) and drops them when push is stopped on
 * log-out. No messages are received.
 */
public class JPushManager {
    private static JPushManager instance;
    private final Set<String> alias = new HashSet<>();

    public static synchronized JPushManager getInstance() {
        if (instance == null) {
            instance = new JPushManager();
        }
        return instance;
    }

    public void setAlias(Set<String> alias) {
        this.alias.clear();
        this.alias.addAll(alias);
    }

    public void stopJpush() {
        alias.clear();
    }
}
