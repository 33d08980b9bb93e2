package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 用户设备（接口返回值，页面未读取其字段）
 */
public class UserDeviceInfoSh implements Serializable {
}
