package com.zy.mcc.bean;

import com.seltavex.iot.common.beaninfo.DynamicComfortInfo;

/**
 * 房间的动态舒适性设置（新接口），与公共层的 DynamicComfortInfo 相同
 */
public class DynamicComfortInfoSh extends DynamicComfortInfo {
}
