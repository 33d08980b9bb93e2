package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * Home Fragment 界面 删除设备 通知 添加设备界面更新列表
 */
public class EventDeleteDeviceToDeviceList implements Serializable{
}
