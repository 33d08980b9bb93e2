/*
 * Fluent builder over one map whose implementation is chosen at construction. Put calls chain, and
 * getMap returns that same live map, not a copy.
 */
package com.aliyun.alink.business.devicecenter;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class MapBuilder<K, V> {

    private Map<K, V> map = null;

    public MapBuilder() {
        map = new ConcurrentHashMap<>();
    }

    /**
     * mapType 2 gives HashMap and 1 gives TreeMap, whose keys must be mutually comparable. Any
     * other value gives ConcurrentHashMap.
     */
    public MapBuilder(int mapType) {
        if (mapType == 2) {
            map = new HashMap<>();
        } else if (mapType == 1) {
            map = new TreeMap<>();
        } else {
            // 默认 ConcurrentHashMap
            map = new ConcurrentHashMap<>();
        }
    }

    /**
     * With the ConcurrentHashMap default, a null key or value throws NullPointerException, so use
     * putIfNotNull for values that may be null.
     */
    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public MapBuilder<K, V> putIfNotNull(K key, V value) {
        if (null != value) {
            map.put(key, value);
        }
        return this;
    }

    public MapBuilder<K, V> putAll(Map<K, V> sourceMap) {
        if (null == sourceMap) {
            return this;
        }

        map.putAll(sourceMap);
        return this;
    }

    public Map<K, V> getMap() {
        return this.map;
    }
}
