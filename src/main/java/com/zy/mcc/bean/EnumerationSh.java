package com.zy.mcc.bean;

/**
 * 设备属性的枚举取值（新接口），与公共层的 Enumeration 相同
 */
public class EnumerationSh extends com.seltavex.iot.common.beaninfo.Enumeration {
}
