/*
 * Empty subclass of UsdkConstants that passes its inherited constants on to control code.
 */
package com.galdarix.uhome.control.base;

import com.galdarix.uhome.usdk.base.UsdkConstants;

public class ControlBase extends UsdkConstants {
}
