package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 家庭动态 界面 列表变化
 */
public class EventDynamicMoreSettingToRoomDetailFragment implements Serializable {
}
