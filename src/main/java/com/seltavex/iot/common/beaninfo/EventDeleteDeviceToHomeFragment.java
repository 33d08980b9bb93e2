package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**删除设备通知用户设备界面更新列表
 * */
public class EventDeleteDeviceToHomeFragment implements Serializable{
}
