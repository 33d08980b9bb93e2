/*
 * Gives this module a BaseNative subtype without adding any behaviour.
 */
package com.galdarix.uhome.control.noumenon.servicve;

import com.galdarix.uhome.usdk.base.service.BaseNative;

public class NoumenonControlNative extends BaseNative {
}
