/*
 * Has no fields or methods; only the type itself tells one of these apart from other objects.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class EventAddRoomToRoomList implements Serializable {
}
