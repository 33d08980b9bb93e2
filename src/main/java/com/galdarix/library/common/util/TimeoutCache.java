package com.galdarix.library.common.util;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map whose entries live for the time given to put. Expiry is found on get: an expired entry is
 * removed, reported through onTimeout and read as null. An entry read in the last tenth of its
 * life is still returned, and reported once through onWarnTimeout.
 */
public abstract class TimeoutCache<K, V> {

    private final Map<K, Entry<V>> entries = new ConcurrentHashMap<>();

    public abstract void onTimeout(K key, V value);

    public abstract void onWarnTimeout(K key, V value);

    public void put(K key, V value, long timeoutMs) {
        entries.put(key, new Entry<>(value, timeoutMs));
    }

    public V get(K key) {
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime keeps running in deep sleep and ignores wall-clock changes, so a new
        // clock setting cannot move the deadlines.
        if (now >= entry.deadline) {
            entries.remove(key);
            onTimeout(key, entry.value);
            return null;
        }
        if (now >= entry.warnTime && !entry.warned) {
            // Setting warned first keeps later reads of this entry from warning again. A fresh put
            // creates a new Entry, which can warn again.
            entry.warned = true;
            onWarnTimeout(key, entry.value);
        }
        return entry.value;
    }

    public void clear() {
        entries.clear();
    }

    private static class Entry<V> {
        final V value;
        final long deadline;
        final long warnTime;
        volatile boolean warned;

        Entry(V value, long timeoutMs) {
            long now = SystemClock.elapsedRealtime();
            this.value = value;
            this.deadline = now + timeoutMs;
            // For timeoutMs 10000 the warning starts 9000 ms after put. Below 10 ms timeoutMs / 10
            // is 0, so warnTime equals the deadline and no warning is ever given.
            this.warnTime = now + timeoutMs - timeoutMs / 10;
        }
    }
}
