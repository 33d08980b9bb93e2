/*
 * Detail reply for a dynamic device, holding its current attribute values in one nested Fields
 * object. Every value, numeric ones included, is kept as a string. Callers therefore parse
 * temperatures and readings themselves and must allow for null when a reply omits an attribute.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 动态设备（空调、地暖、新风、传感器）的详情，fields 为设备当前各属性值。
 */
public class DynamicDetailInfo implements Serializable {
    /**
     * Null until set: when the reply carries no fields object, getFields returns null, and callers
     * must check it before reading any attribute.
     */
    private Fields fields;

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    /**
     * 设备属性：on 开关("1"开 "0"关)，mode 模式，settemp 设定温度，temp 当前温度，state 风速档位，
     * humidity 湿度，co2，pm25。
     */
    public static class Fields implements Serializable {
        private String on;
        private String mode;
        private String settemp;
        private String temp;
        /**
         * state is text like the rest, so code comparing speed levels must parse it or match the
         * exact string received.
         */
        private String state;
        private String humidity;
        private String co2;
        private String pm25;

        public String getOn() {
            return on;
        }

        public void setOn(String on) {
            this.on = on;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getSettemp() {
            return settemp;
        }

        public void setSettemp(String settemp) {
            this.settemp = settemp;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getCo2() {
            return co2;
        }

        public void setCo2(String co2) {
            this.co2 = co2;
        }

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }
    }
}
