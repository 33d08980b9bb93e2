/*
 * Extends MessageTags with the module name that LocalControlNative reports as its log submodule.
 */
package com.galdarix.uhome.control.local;

import com.galdarix.uhome.control.base.model.MessageTags;

public class LocalConst extends MessageTags {

    public  static final String MODULE_NAME = "LOCAL";
}
