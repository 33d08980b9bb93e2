package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 选中的每周信息
 */

public class SelectRemindWeekInfo implements Serializable{
    /**
     * 表示选择的是每周几还是每天号，扩展字段在备注信息里面
     * 每周的 就只再传具体的数字周一到周日用1--7表示，每天的就只直接传具体的几号
     */
    private String remindTime;
}
