/*
 * Pairs the reminder list screen with its presenter: the presenter loads reminders and posts
 * on/off state, reporting back through the two View callbacks.
 */
package com.zy.mcc.ui.remind.drugreminder;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.DrugReminderItemInfo;

import java.util.List;

public interface DrugReminderContract {
    interface  View extends BaseView{

        void isChangeStatusSucceed(String status, String drugId);

        void getRemindInfoList(List<DrugReminderItemInfo> drugReminderItemInfoList);
    }

    interface  Presenter{
        void postStatus(String status,String drugId);

        void getRemindInfo();

    }

}
