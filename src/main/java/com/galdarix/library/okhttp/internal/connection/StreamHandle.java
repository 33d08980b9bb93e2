/*
 * Declares opening an okio Sink, which may fail with IOException, and a separate release call.
 */
package com.galdarix.library.okhttp.internal.connection;

import okio.Sink;

import java.io.IOException;

public interface StreamHandle {
    Sink openStream() throws IOException;
    void release();
}
