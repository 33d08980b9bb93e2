/*
 * Empty serializable type; instances hold no state at all.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class EventUserInfoEditToUserFragment implements Serializable {
}
