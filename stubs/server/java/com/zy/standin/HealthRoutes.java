package com.zy.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes of the health devices (stand-in back end), the calls of the common layer's KernerlService
 * ("rest/zje/health/..."); the camera screen's token call is ConfigureRoutes'.
 * <ul>
 * <li>"health": one measurement: id (the dataId), itemId, code (the kind: 19001 blood pressure,
 * 19002 blood sugar, 19003 temperature, 19004 ECG, 19201 body fat), time ("yyyy-MM-dd HH:mm:ss"),
 * devId, extDevId, data (key to {value, desc}), testDuration (seconds), dataSource (the samples).</li>
 * <li>"healthProducts": the partner product of each code: code, productName, productSn, catKey,
 * productVersion (the name the device advertises), productPic. The house's devices of a product
 * are the rows of "devices" (RoomRoutes') of its itemId whose categorySecondCode is the code or
 * whose productSn is the product's.</li>
 * </ul>
 * Statistics give per day (the last "day" days) or per month (this year) the mean of each value
 * over the measurements that have it (a "0" is a value not measured, as the blood sugar screen
 * sends it).
 */
public class HealthRoutes {

    public static void register(final Backend b) {
        if (b.store.table("healthProducts").isEmpty()) {
            product(b, "19001", "血压计", "BPM-001");
            product(b, "19002", "血糖仪", "GLU-001");
            product(b, "19003", "体温计", "TMP-001");
            product(b, "19004", "心电仪", "ECG-001");
            product(b, "19201", "体脂秤", "FAT-001");
        }
        b.route("rest/zje/health/addHealthData", request -> {
            JSONObject row = new JSONObject(new LinkedHashMap<String, Object>(request.body));
            row.remove("appKey");
            row.remove("timestamp");
            row.remove("sign");
            if (empty(row.getString("code")) || parse(row.getString("time"), "yyyy-MM-dd HH:mm:ss") == null
                    || row.getJSONObject("data") == null) {
                return Backend.fail(Backend.CODE_ERROR, "测量数据不完整");
            }
            b.store.insert("health", row);
            return Backend.ok(null);
        });
        b.route("rest/zje/health/getHealthDataDetailsByMonth", request -> {
            String month = String.format(Locale.CHINA, "%s-%02d", request.param("year"), Integer.parseInt(request.param("month")));
            Map<String, List<JSONObject>> days = new TreeMap<>();
            for (JSONObject row : measurements(b, request)) {
                String time = row.getString("time");
                if (time.startsWith(month)) {
                    String day = time.substring(0, 10);
                    if (!days.containsKey(day)) {
                        days.put(day, new ArrayList<JSONObject>());
                    }
                    JSONObject record = new JSONObject();
                    record.put("dataId", row.getString("id"));
                    record.put("deviceData", row.getJSONObject("data"));
                    record.put("recordTime", time.substring(0, 16));
                    String duration = row.getString("testDuration");
                    record.put("testDuration", empty(duration) ? null : String.valueOf(Double.parseDouble(duration)));
                    days.get(day).add(record);
                }
            }
            return Backend.ok(days);
        });
        b.route("rest/zje/health/getHealthStatisticsByDay", request -> {
            int count = Integer.parseInt(request.param("day"));
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, 1 - count);
            JSONArray dataList = new JSONArray();
            for (int i = 0; i < count; i++) {
                String key = format(day.getTime(), "yyyy-MM-dd");
                dataList.add(entry(format(day.getTime(), "MM-dd"), measurements(b, request), key));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return Backend.ok(statistics(b, request, dataList));
        });
        b.route("rest/zje/health/getHealthStatisticsByYear", request -> {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            JSONArray dataList = new JSONArray();
            for (int month = 1; month <= 12; month++) {
                dataList.add(entry(month + "月", measurements(b, request), String.format(Locale.CHINA, "%d-%02d", year, month)));
            }
            return Backend.ok(statistics(b, request, dataList));
        });
        b.route("rest/zje/health/getDataSourceById", request -> {
            JSONObject row = b.store.first("health", "id", request.param("dataId"));
            return row == null ? Backend.fail(Backend.CODE_ERROR, "数据不存在") : Backend.ok(row.get("dataSource"));
        });
    }

    private static void product(Backend b, String code, String name, String model) {
        JSONObject product = new JSONObject();
        product.put("code", code);
        product.put("productName", name);
        product.put("productSn", model);
        product.put("catKey", "cat-" + code);
        product.put("productVersion", model);
        product.put("productPic", "health/" + code + ".png");
        b.store.insert("healthProducts", product);
    }

    /** The house's measurements of the request's code, oldest first. */
    private static List<JSONObject> measurements(Backend b, Backend.Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : b.store.where("health", "itemId", request.param("itemId"))) {
            if (request.param("code").equals(row.getString("code"))) {
                rows.add(row);
            }
        }
        rows.sort((x, y) -> x.getString("time").compareTo(y.getString("time")));
        return rows;
    }

    /** One point of the statistics: the label and the mean of each value of the period's measurements. */
    private static JSONObject entry(String label, List<JSONObject> rows, String period) {
        Map<String, List<Double>> values = new LinkedHashMap<>();
        Map<String, String> descs = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            if (row.getString("time").startsWith(period)) {
                JSONObject data = row.getJSONObject("data");
                for (String key : data.keySet()) {
                    if (!values.containsKey(key)) {
                        values.put(key, new ArrayList<Double>());
                        descs.put(key, data.getJSONObject(key).getString("desc"));
                    }
                    double value = number(data.getJSONObject(key).getString("value"));
                    if (value > 0) {
                        values.get(key).add(value);
                    }
                }
            }
        }
        JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
        for (Map.Entry<String, List<Double>> e : values.entrySet()) {
            double sum = 0;
            for (double v : e.getValue()) {
                sum += v;
            }
            double mean = e.getValue().isEmpty() ? 0 : sum / e.getValue().size();
            JSONObject item = new JSONObject();
            item.put("value", BigDecimal.valueOf(mean).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            item.put("desc", descs.get(e.getKey()));
            data.put(e.getKey(), item);
        }
        JSONObject entry = new JSONObject();
        entry.put("time", label);
        entry.put("data", data);
        return entry;
    }

    /** dataList with the partner products of the code and the house's devices of each. */
    private static JSONObject statistics(Backend b, Backend.Request request, JSONArray dataList) {
        String code = request.param("code");
        JSONArray deviceList = new JSONArray();
        for (JSONObject product : b.store.where("healthProducts", "code", code)) {
            JSONArray devices = new JSONArray();
            for (JSONObject device : b.store.where("devices", "itemId", request.param("itemId"))) {
                if (code.equals(device.getString("categorySecondCode")) || product.getString("productSn").equals(device.getString("productSn"))) {
                    JSONObject bound = new JSONObject();
                    bound.put("devId", device.getString("id"));
                    bound.put("extDevId", device.getString("extDevId"));
                    bound.put("deviceName", device.getString("deviceName"));
                    devices.add(bound);
                }
            }
            JSONObject item = new JSONObject(new LinkedHashMap<String, Object>(product));
            item.remove("id");
            item.remove("code");
            item.put("bind", devices.isEmpty() ? "0" : "1");
            item.put("devices", devices);
            deviceList.add(item);
        }
        JSONObject info = new JSONObject();
        info.put("dataList", dataList);
        info.put("deviceList", deviceList);
        return info;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Date parse(String time, String pattern) {
        try {
            return time == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
