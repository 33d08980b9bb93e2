package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

//蓝牙通知
public class EventBlueConnectNotify implements Serializable {
}
