/*
 * Serializable carrier of one boolean remind status that defaults to false. The field is
 * package-private, so code in the same package can skip the accessors.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class EventChangeRemindStatus implements Serializable {
    boolean remindStatus;

    public boolean isRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(boolean remindStatus) {
        this.remindStatus = remindStatus;
    }
}
