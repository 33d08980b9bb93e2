package com.zy.mcc.bean;

import com.seltavex.iot.common.beaninfo.UserFamiyMemberInfo;

/**
 * 住户家庭成员（新接口），与公共层的 UserFamiyMemberInfo 相同
 */
public class UserFamiyMemberInfoSh extends UserFamiyMemberInfo {
}
