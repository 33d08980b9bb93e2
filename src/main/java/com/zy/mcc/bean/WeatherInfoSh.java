/*
 * Read-only weather snapshot in three parts: a limit string, a nested Weather with city,
 * condition, icon, temperature and wind, and a nested Suggest with advice texts. Both nested
 * classes are static and Serializable, so the whole object serializes along with its parts.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 天气、限行与生活建议
 */
public class WeatherInfoSh implements Serializable {
    private String limit;
    private Weather weather;
    private Suggest suggest;

    /**
     * Every value, temperature and wind level included, stays a String; callers parse any number
     * they need.
     */
    public static class Weather implements Serializable {
        private String city;
        private String condition;
        private String icon;
        private String temp;
        private String windDir;
        private String windLevel;

        public String getCity() {
            return city;
        }

        public String getCondition() {
            return condition;
        }

        public String getIcon() {
            return icon;
        }

        public String getTemp() {
            return temp;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindLevel() {
            return windLevel;
        }
    }

    /**
     * Three advice strings, each null when the data omits it.
     */
    public static class Suggest implements Serializable {
        private String clothes;
        private String sport;
        private String car;

        public String getClothes() {
            return clothes;
        }

        public String getSport() {
            return sport;
        }

        public String getCar() {
            return car;
        }
    }

    public String getLimit() {
        return limit;
    }

    public Weather getWeather() {
        return weather;
    }

    public Suggest getSuggest() {
        return suggest;
    }
}
