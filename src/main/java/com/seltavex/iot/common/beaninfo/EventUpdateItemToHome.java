package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 修改item名称和图片通知设备界面更新界面
 */
public class EventUpdateItemToHome implements Serializable{
}
