/*
 * Declares no fields or methods, so an instance carries nothing beyond its own type.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class EventAddAutoToAuto implements Serializable {
}
