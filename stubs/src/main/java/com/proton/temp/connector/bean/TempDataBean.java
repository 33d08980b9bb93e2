// Stand-in for the thermometer SDK (com.proton.temp.connector, not served): one cached reading.
package com.proton.temp.connector.bean;

public class TempDataBean {

    private final long time;
    private final float temp;

    public TempDataBean(long time, float temp) {
        this.time = time;
        this.temp = temp;
    }

    @Override
    public String toString() {
        return "TempDataBean{time=" + time + ", temp=" + temp + "}";
    }
}
