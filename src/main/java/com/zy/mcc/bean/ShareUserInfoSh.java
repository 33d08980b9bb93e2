package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 房屋的共享用户（接口返回值，页面未读取其字段）
 */
public class ShareUserInfoSh implements Serializable {
}
