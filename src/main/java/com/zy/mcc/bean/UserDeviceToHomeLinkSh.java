package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 添加到 HomeLink 的设备（接口返回值，页面未读取其字段）
 */
public class UserDeviceToHomeLinkSh implements Serializable {
}
