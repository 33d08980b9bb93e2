/*
 * Empty interface that declares no methods.
 */
package com.seltavex.iot.web_model.base;

public interface BaseJsListener {
}
