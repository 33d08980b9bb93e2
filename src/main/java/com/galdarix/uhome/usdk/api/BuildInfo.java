/*
 * Compile-time constants that describe this SDK build: package, build type and suffix, debug flag,
 * platform code and name, version name and code, build time and SDK version.
 */
package com.galdarix.uhome.usdk.api;

public final class BuildInfo {

    public static final String PACKAGE_NAME = "com.galdarix.uhome.usdk.api";
    public static final String BUILD_TYPE = "buildPhone";
    public static final String BUILD_SUFFIX = "";
    public static final boolean IS_DEBUG = false;

    /**
     * 平台类型
     */
    public static final int PLATFORM_CODE = 4;
    public static final String PLATFORM = "Phone";

    public static final String VERSION_NAME = "5.3.0";
    public static final int VERSION_CODE = 1;

    public static final String BUILD_TIME = "20190228110225";

    public static final String SDK_VERSION = "5.3.0";
}
