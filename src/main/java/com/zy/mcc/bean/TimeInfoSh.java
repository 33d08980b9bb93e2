package com.zy.mcc.bean;

/**
 * 用药提醒的时间取值，与情景定时相同（见 TimeInfo）
 */
public class TimeInfoSh extends TimeInfo {
}
