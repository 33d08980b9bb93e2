package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 体脂测量界面故障码检测到对应故障码，通知体脂详情界面绑定家庭成员
 */
public class EventBodyFatTestToBodyFatDetail implements Serializable{
}
