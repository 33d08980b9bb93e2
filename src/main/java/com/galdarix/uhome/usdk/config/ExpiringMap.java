/*
 * Wraps a ConcurrentHashMap whose entries added by put, putWithChecker or putWithTimeout are
 * removed once their expiry condition holds. Each such removal is reported to the subclass's
 * onExpired on the MainThreadRunner worker. put uses a 60-second Timeout, putWithChecker polls a
 * caller's Expirable every half second on the main-thread poster, and putWithTimeout uses one
 * delayed post. Entries taken out with remove or clear are not reported, which silently cancels
 * their expiry.
 */
package com.galdarix.uhome.usdk.config;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.usdk.timer.Expirable;
import com.galdarix.uhome.usdk.timer.Timeout;
import com.galdarix.uhome.usdk.api.callback.MainThreadPoster;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map whose entries are removed and reported through {@link #onExpired} once they expire after being put.
 */

public abstract class ExpiringMap<K, V> implements Map<K, V> {


    private static final long DEFAULT_TTL_MS = 60000; // 1min as default
    private static final long REPEAT_DELAY_MS = 500; // half second
    private ConcurrentHashMap<K, V> map;


    public ExpiringMap() {
        this.map = new ConcurrentHashMap<>();
    }

    public ExpiringMap(int initialCapacity) {
        this.map = new ConcurrentHashMap<>(initialCapacity);
    }

    /**
     * Runs on the worker for each entry that expired while still in the map; it is not called for
     * entries removed in any other way.
     */
    abstract public void onExpired(K key, V value);

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean containsValue(Object o) {
        return map.containsValue(o);
    }

    @Override
    public V get(Object o) {
        return map.get(o);
    }

    @Override
    public V put(K k, V v) {
        Expirable checker = new Timeout(DEFAULT_TTL_MS);
        return putWithChecker(k, v, checker);
    }

    /**
     * Null keys or values throw before the map changes. The polling task watches the key, not the
     * value, so if another value is later put under the same key, this checker's expiry removes
     * and reports that newer value.
     */
    public V putWithChecker(K k, V v, final Expirable checker) {
        if (k == null || v == null) {
            throw new NullPointerException();
        }
        V result = map.put(k, v);
        final K key = k;

        new PeriodicTask() {
            @Override
            public boolean shouldContinue() {
                // Polling stops once anyone else has removed the key, so removing an entry also
                // cancels its expiry report.
                if (!map.containsKey(key)) {
                    return false;
                }
                // have been in map
                if (checker.isExpired()) {
                    // If another thread took the entry between the check and this removal, remove
                    // returns null and nothing is reported.
                    V value = map.remove(key);
                    if (value != null) {
                        notifyExpired(key, value);
                    }

                    return false; // expired now, so not repeat
                }
                return true;
            }
        }.schedule();

        return result;
    }

    /**
     * Unlike putWithChecker, this schedules a single removal after timeoutMs instead of polling.
     */
    public V putWithTimeout(final K key, final V value, long timeoutMs) {
        if (key == null || value == null) {
            throw new NullPointerException();
        }

        V result = map.put(key, value);
        MainThreadPoster.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!map.containsKey(key)) {
                    return;
                }
                // have been in map
                V value = map.remove(key);
                if (value != null) {
                    notifyExpired(key, value);
                }
            }
        }, timeoutMs);

        return result;
    }

    /**
     * Hands onExpired to the worker rather than running it inside the main-thread check.
     */
    final void notifyExpired(final K key, final V value) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                onExpired(key, value);
            }
        });
    }

    @Override
    public V remove(Object o) {
        return map.remove(o);
    }

    @Override
    public void putAll(Map map1) {
        map.putAll(map1);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set keySet() {
        return ((AbstractMap) map).keySet();
    }

    @Override
    public Collection values() {
        return map.values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() { // directly initialized in constructor
        return map.entrySet();
    }

    /**
     * Each run calls shouldContinue and, while it returns true, posts itself again after
     * REPEAT_DELAY_MS.
     */
    abstract public class PeriodicTask implements Runnable {

        abstract public boolean shouldContinue();

        @Override
        public void run() {
            if (!shouldContinue()) {
                // Also reached when polling ends normally, so this warning is logged once for
                // every finished task.
                uSDKLogger.w("negative regular do!!");
                return;
            }

            // repeat from main
            MainThreadPoster.getInstance().postDelayed(this, REPEAT_DELAY_MS);
        }

        /**
         * The first check runs as soon as the main-thread poster handles the post, without the
         * repeat delay.
         */
        public void schedule() {
            MainThreadPoster.getInstance().post(this);
        }
    }
}
