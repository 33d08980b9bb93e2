/*
 * Defines the string code for each measuring device kind as public constants, one per device type.
 */
package com.seltavex.iot.common.tools;

public class DeviceCodes {
    public static final String BLOODPRESSURE = "19001";// 血压计
    public static final String BLOODSUGAR = "19002";// 血糖仪
    public static final String THERMOMETER = "19003";// 体温枪
    public static final String ELECTROCARDIOGRAM = "19004";// 心电
    public static final String WEIGHTBODYFAT="19201";// 体脂秤
}
