package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 个人中心信息变化通知
 */
public class EventUserInfoNotify implements Serializable{
}
