/*
 * Memberless marker annotation; with no @Retention it keeps the default class-file retention.
 */
package com.galdarix.uhome.usdk.base.annotation;

public @interface Hidden {

}
