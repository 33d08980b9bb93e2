// Stand-in for the thermometer SDK (com.proton.temp.connector, not served): what the thermometer sends.
package com.proton.temp.connector.interfaces;

import com.proton.temp.connector.bean.TempDataBean;

import java.util.List;

public abstract class DataListener {

    public void receiveCurrentTemp(float tempValue) {
    }

    public void receiveBattery(Integer power) {
    }

    public void receiveCharge(boolean isCharging) {
    }

    public void receiveSerial(String serialNo) {
    }

    public void receiveHardVersion(String hardVersion) {
    }

    public void receiveCacheTotal(Integer cacheNum) {
    }

    public void receiveCacheTemp(List<TempDataBean> cacheTemps) {
    }
}
