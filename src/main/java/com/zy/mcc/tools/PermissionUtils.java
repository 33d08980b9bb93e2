/*
 * Declares an empty class with no members.
 */
package com.zy.mcc.tools;

public class PermissionUtils {
}
