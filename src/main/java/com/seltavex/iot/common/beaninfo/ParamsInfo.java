package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 联动条件、动作参数列表实体类
 */
public class ParamsInfo implements Serializable{
}
