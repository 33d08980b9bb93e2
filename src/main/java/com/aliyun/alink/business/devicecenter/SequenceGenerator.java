/*
 * Hands out increasing int ids from one atomic counter shared by all threads; the first id is 1.
 */
package com.aliyun.alink.business.devicecenter;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceGenerator {
    private static AtomicInteger counter = new AtomicInteger();

    public SequenceGenerator() {
    }

    public static int nextId() {
        return counter.incrementAndGet();
    }
}
