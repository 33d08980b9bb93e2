package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 添加面板变化
 */
public class EventDynamicComfortableToRoomDetailFragment implements Serializable{
}
