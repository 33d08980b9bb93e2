/*
 * Pairs the reminder screen's two sides: the presenter takes create, update and delete requests,
 * and the view receives each outcome through its matching boolean callback.
 */
package com.zy.mcc.ui.remind.add;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.DrugReminderItemInfo;

public interface AddDrugReminderContract {
    interface View extends BaseView {
        void isPostSuccess(boolean isSuccess);

        void isChangeSuccess(boolean isSuccess);

        void isDeleteSuccess(boolean isSuccess);
    }

    interface Presenter {
        void postReminderInfo(DrugReminderItemInfo drugReminderItemInfo);

        void changeInfo(DrugReminderItemInfo drugReminderItemInfo);

        void deleteInfo(String drugId);
    }
}
