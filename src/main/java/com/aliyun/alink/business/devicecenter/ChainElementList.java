package com.aliyun.alink.business.devicecenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that discovery threads and the main thread may read and change at the same time.
 */
public class ChainElementList<T> {
    protected List<T> elements = new CopyOnWriteArrayList<>();

    public void add(T element) {
        elements.add(element);
    }

    public T get(int index) {
        // An index past the end gives null instead of throwing. A negative index still throws.
        return index < elements.size() ? elements.get(index) : null;
    }

    public void remove(T element) {
        elements.remove(element);
    }

    public int size() {
        return elements.size();
    }

    public void clear() {
        elements.clear();
    }
}
