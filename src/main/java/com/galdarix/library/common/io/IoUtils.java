package com.galdarix.library.common.io;

import java.io.Closeable;

public class IoUtils {

    /**
     * Closes the stream, ignoring null and any exception from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Exceptions from close are swallowed, so the caller cannot tell whether the close
            // failed.
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
