package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 按房间排列的情景可选设备（接口返回值，页面未读取其字段）
 */
public class SceneHomeDeviceInfo implements Serializable {
}
