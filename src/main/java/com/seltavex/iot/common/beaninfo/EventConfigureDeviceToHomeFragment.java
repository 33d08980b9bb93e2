package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**配置设备界面删除界面
 *
 * */
public class EventConfigureDeviceToHomeFragment implements Serializable{
}
