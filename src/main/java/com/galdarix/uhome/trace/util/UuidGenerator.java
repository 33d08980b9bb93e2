/*
 * Produces a random UUID string with its hyphens removed, leaving 32 hex characters.
 */
package com.galdarix.uhome.trace.util;

import java.util.UUID;

public class UuidGenerator {
    public static String generate() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
