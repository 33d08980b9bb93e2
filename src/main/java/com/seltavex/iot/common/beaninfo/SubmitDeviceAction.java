package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备动作提交 列表项（EventActionDetailToAddAuto / EventActionDetailToAddScene / EventActionTimeToAddAuto 携带）
 */
public class SubmitDeviceAction implements Serializable {
}
