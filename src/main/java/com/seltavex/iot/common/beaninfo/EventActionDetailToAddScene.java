/*
 * Wraps a list of SubmitDeviceAction passed in through the only constructor. setList can swap the
 * list, and toString prints it through the list's own toString.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

public class EventActionDetailToAddScene implements Serializable {

    private List<SubmitDeviceAction> list;

    public EventActionDetailToAddScene(List<SubmitDeviceAction> list) {
        this.list = list;
    }

    public List<SubmitDeviceAction> getList() {
        return list;
    }

    public void setList(List<SubmitDeviceAction> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "EventActionDetailToAddScene{" +
                "list=" + list +
                '}';
    }
}
