/*
 * Converts medication reminder days and times between list form and the strings used for display,
 * posting and scheduling. Times are joined with commas or spaces, days and times are combined as
 * day|times, and each day-time pair is turned into a Quartz-style cron expression.
 */
package com.zy.mcc.tools;

import com.zy.mcc.bean.DrugReminderItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 对吃药提醒的时间戳进行处理获得
 */

public class RemindTimeUtils {
    /**
     * Joins the times with commas and no trailing separator, e.g. [08:00, 12:00] gives
     * "08:00,12:00"; an empty list gives an empty string.
     */
    public static String getRemindTime(List<String> remindList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < remindList.size(); i++) {
            if (i == remindList.size() - 1) {//最后一个元素后不加分隔符
                sb.append(remindList.get(i));
            } else {
                sb.append(remindList.get(i));
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 将ListString to 提醒时间
     *
     * @param remindList
     * @return
     */
    public static String getRemindTimeToShow(List<String> remindList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < remindList.size(); i++) {
            if (i == remindList.size() - 1) {//最后一个元素后不加分隔符
                sb.append(remindList.get(i));
            } else {
                sb.append(remindList.get(i));
                // This is the same join as getRemindTime, but with spaces, for display.
                sb.append(" ");
            }
        }
        return sb.toString();
    }


    /**
     * Builds the posted form, e.g. "周一,周三" and "08:00" give "周一,周三|08:00".
     */
    public static String getRemindTimeToPost(String remindDay, String remindByTime) {
        StringBuffer sb = new StringBuffer();
        sb.append(remindDay).append("|").append(remindByTime);
        return sb.toString();
    }

    public static String replaceRemind(String remindTimeToPost) {
        if ("每天".equals(remindTimeToPost)) {
            return remindTimeToPost;
        } else {
            // "每天" is returned unchanged; shorter strings lose their commas and longer ones get
            // spaces instead, e.g. "1,2" becomes "12" while "周一,周三" becomes "周一 周三".
            if (remindTimeToPost.length() < 4) {
                return remindTimeToPost.replace(",", "");
            } else {
                return remindTimeToPost.replace(",", " ");
            }
        }
    }

    /**
     * @param remindType 以逗号分隔的提醒日，如"周一,周三"或"每天"
     * @param remindList "时:分"格式的提醒时间
     * @return 每个提醒日与提醒时间组合得到的cron表达式
     */
    public static List<String> toCron(String remindType, List remindList) {
        // Times form the outer loop, so results are grouped by time, e.g. [08:30] with "周一,每天"
        // gives "00 30 08 ? * 2" then "00 30 08 ? * *".
        String[] remindTypeList = remindType.split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < remindList.size(); i++) {
            for (String s : remindTypeList) {
                // Day-of-week numbers follow the Quartz convention, where Sunday is 1 and Monday
                // is 2; an unknown day name adds nothing, and a time without a colon throws on the
                // [1] index.
                switch (s) {
                    case "周一":
                        // The field order is seconds, minutes, hours, day of month, month, day of
                        // week; seconds are fixed at 00 and day of month is ? because day of week
                        // is set.
                        String hour = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour + " ? * " + 2);
                        break;
                    case "周二":
                        String hour2 = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour2 + " ? * " + 3);
                        break;
                    case "周三":
                        String hour3 = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour3 + " ? * " + 4);
                        break;
                    case "周四":
                        String hour4 = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour4 + " ? * " + 5);
                        break;
                    case "周五":
                        String hour5 = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour5 + " ? * " + 6);
                        break;
                    case "周六":
                        String hour6 = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour6 + " ? * " + 7);
                        break;
                    case "周日":
                        String hour7 = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour7 + " ? * " + 1);
                        break;
                    case "每天":
                        String hour8 = remindList.get(i).toString().split(":")[0];
                        list.add("00 " + remindList.get(i).toString().split(":")[1] + " " + hour8 + " ? * " + "*");
                        break;
                }
            }
        }
        return list;
    }

    /**
     * Gives the same string as getRemindTimeToPost(getRemindDay(), getRemindTime(times)), e.g.
     * "每天|08:00,20:00".
     */
    public static String toRemindDescription(DrugReminderItemInfo data) {
        List<String> remindByTimes = data.getRemindByTimeList();
        String type = data.getRemindDay();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < remindByTimes.size(); i++) {
            if (i == remindByTimes.size() - 1) {//最后一个元素后不加分隔符
                sb.append(remindByTimes.get(i));
            } else {
                sb.append(remindByTimes.get(i));
                sb.append(",");
            }
        }
        return type + "|" + sb;
    }

}
