package com.seltavex.iot.common.beaninfo;

/**
 * 房间名称变化通知选择房间界面
 */

public class EventRoomNameBackChange {
}
