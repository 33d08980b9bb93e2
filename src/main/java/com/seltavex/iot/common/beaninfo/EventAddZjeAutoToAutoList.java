package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

//添加智家优有条件的自动化刷新 自动化列表
public class EventAddZjeAutoToAutoList implements Serializable {

}
