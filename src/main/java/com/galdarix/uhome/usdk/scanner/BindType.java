/*
 * Two binding modes; ConfigurableDevice picks DEVICE when its record is self-bound and PHONE
 * otherwise.
 */
package com.galdarix.uhome.usdk.scanner;

public enum BindType {
    PHONE,
    DEVICE
}
