/*
 * Callback with one method, permissionNext, taking no arguments and returning nothing.
 */
package com.seltavex.iot.common.tools;

public interface PermissionCallBack {
    void permissionNext();
}
