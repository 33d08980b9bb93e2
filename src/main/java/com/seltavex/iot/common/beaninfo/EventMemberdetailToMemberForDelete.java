package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 成员详情推出申请删除 通知设置家庭成员列表更新
 */
public class EventMemberdetailToMemberForDelete implements Serializable{
}
