package com.zy.mcc.bean;

/**
 * 设备属性的枚举取值（NewFieldInfo 所用），与公共层的 Enumeration 相同
 */
public class Enumeration extends com.seltavex.iot.common.beaninfo.Enumeration {
}
