package com.galdarix.library.okhttp.internal.connection;

import com.galdarix.library.okhttp.internal.io.Sink;

import java.io.IOException;

/**
 * Pairs opening a Sink with release(). openStream may throw IOException.
 */
public interface StreamHandle {
    Sink openStream() throws IOException;
    void release();
}
