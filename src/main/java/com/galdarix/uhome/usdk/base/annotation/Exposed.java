/*
 * Memberless marker annotation placed on ICallback and its methods; default class-file retention
 * applies.
 */
package com.galdarix.uhome.usdk.base.annotation;

public @interface Exposed {

}
