/*
 * Wraps a list of SubmitDeviceAction given at construction. There is no no-argument constructor,
 * and setList can replace the list later.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

public class EventActionDetailToAddAuto implements Serializable {
    public EventActionDetailToAddAuto(List<SubmitDeviceAction> list) {
        this.list = list;
    }

    public List<SubmitDeviceAction> getList() {
        return list;
    }

    public void setList(List<SubmitDeviceAction> list) {
        this.list = list;
    }

    private List<SubmitDeviceAction> list;


}
