/*
 * Single-method callback that delivers an error result together with a string.
 */
package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.usdk.base.api.ErrorConst;

public interface StringCallback {

  void onResult(final ErrorConst result, String string);

}
