/*
 * Empty serializable type with no state, so every instance is interchangeable with any other.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class EventAddSceneToScene implements Serializable {
}
