package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 场景通知home界面更新界面
 */
public class EventSceneToHomeFragment implements Serializable{
}
