/*
 * Holds a list of SubmitDeviceAction under the name infos, which stays null until setInfos is
 * called.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

public class EventActionTimeToAddAuto implements Serializable {


    private List<SubmitDeviceAction> infos;

    public List<SubmitDeviceAction> getInfos() {
        return infos;
    }

    public void setInfos(List<SubmitDeviceAction> infos) {
        this.infos = infos;
    }
}
