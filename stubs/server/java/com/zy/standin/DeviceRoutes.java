package com.zy.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the devices part (stand-in back end): the devices tab's categories and a category's
 * devices, the state of the dynamic devices (air conditioner, floor heating, fresh air, sensor) and
 * the gateway's sub-device search.
 * <ul>
 * <li>"devices" (RoomRoutes'): read here with categoryFirstCode, categoryFirstName, productSn and
 * "fields", the device's reported state (property name to value, as strings).</li>
 * <li>"controls" (AccountRoutes'): the commands sent ("deviceId" is the extDevId, "data" holds cmdId
 * and the properties): a device's state is its reported fields with every command applied in order.</li>
 * <li>"joins": itemId, known (the house's device ids when the gateway was told to let devices join);
 * a device added to the house after that is a new sub-device.</li>
 * </ul>
 */
public class DeviceRoutes {

    public static void register(final Backend b) {
        b.route("smartHome/userItemDevice/deviceFirstCategoryCount", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                Map<String, JSONObject> categories = new LinkedHashMap<>();
                for (JSONObject device : b.store.where("devices", "itemId", request.param("houseId"))) {
                    String code = device.getString("categoryFirstCode");
                    JSONObject category = categories.get(code);
                    if (category == null) {
                        category = category(device);
                        categories.put(code, category);
                    }
                    count(category, device);
                }
                return Backend.ok(new ArrayList<>(categories.values()));
            }
        }));
        b.route("smartHome/userItemDevice/deviceFirstCategoryCountList", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject category = null;
                List<JSONObject> devList = new ArrayList<>();
                for (JSONObject device : b.store.where("devices", "itemId", request.param("houseId"))) {
                    if (request.param("categoryFirstCode").equals(device.getString("categoryFirstCode"))) {
                        if (category == null) {
                            category = category(device);
                        }
                        count(category, device);
                        devList.add(appDevice(b, device));
                    }
                }
                if (category != null) {
                    category.put("deviceNum", String.valueOf(category.getIntValue("deviceNum")));
                    category.put("deviceOnlineNum", String.valueOf(category.getIntValue("deviceOnlineNum")));
                    category.put("devList", devList);
                }
                return Backend.ok(category);
            }
        }));
        b.route("smartHome/userItemDevice/getUserDeviceDetail", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> details = new ArrayList<>();
                JSONArray ids = request.body.getJSONArray("extDevIds");
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    JSONObject device = b.store.first("devices", "extDevId", ids.getString(i));
                    if (device != null) {
                        JSONObject detail = new JSONObject();
                        detail.put("extDevId", device.getString("extDevId"));
                        detail.put("fields", state(b, device));
                        details.add(detail);
                    }
                }
                return Backend.ok(details);
            }
        }));
        b.route("rest/aliyun/userItemDevice/getJoin", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONArray known = new JSONArray();
                for (JSONObject device : b.store.where("devices", "itemId", request.param("itemId"))) {
                    known.add(device.getString("id"));
                }
                b.store.remove("joins", "itemId", request.param("itemId"));
                JSONObject join = new JSONObject();
                join.put("itemId", request.param("itemId"));
                join.put("known", known);
                b.store.insert("joins", join);
                return Backend.ok(null);
            }
        }));
        b.route("rest/aliyun/userItemDevice/getNewUserDevices", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject join = b.store.first("joins", "itemId", request.param("itemId"));
                if (join == null) {
                    return Backend.fail(Backend.CODE_ERROR, "网关未开启入网");
                }
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject device : b.store.where("devices", "itemId", request.param("itemId"))) {
                    if (!join.getJSONArray("known").contains(device.getString("id"))) {
                        found.add(device);
                    }
                }
                return Backend.ok(found);
            }
        }));
    }

    /**
     * The device's reported fields with each command sent to it since applied (cmdId aside).
     */
    static JSONObject state(Backend b, JSONObject device) {
        JSONObject state = new JSONObject(new LinkedHashMap<String, Object>());
        JSONObject fields = device.getJSONObject("fields");
        if (fields != null) {
            state.putAll(fields);
        }
        for (JSONObject control : b.store.where("controls", "deviceId", device.getString("extDevId"))) {
            JSONObject data = control.getJSONObject("data");
            for (String key : data.keySet()) {
                if (!"cmdId".equals(key)) {
                    state.put(key, data.getString(key));
                }
            }
        }
        return state;
    }

    private static JSONObject category(JSONObject device) {
        JSONObject category = new JSONObject(new LinkedHashMap<String, Object>());
        category.put("categoryFirstCode", device.getString("categoryFirstCode"));
        category.put("categoryFirstName", device.getString("categoryFirstName"));
        category.put("icon", "category/" + device.getString("categoryFirstCode") + ".png");
        category.put("deviceNum", 0);
        category.put("deviceOnlineNum", 0);
        return category;
    }

    private static void count(JSONObject category, JSONObject device) {
        category.put("deviceNum", category.getIntValue("deviceNum") + 1);
        if ("1".equals(device.getString("onlineStatus"))) {
            category.put("deviceOnlineNum", category.getIntValue("deviceOnlineNum") + 1);
        }
    }

    /** A device as the app's DeviceInfoSh reads it. */
    private static JSONObject appDevice(Backend b, JSONObject device) {
        JSONObject info = new JSONObject(new LinkedHashMap<String, Object>(device));
        info.remove("fields");
        info.put("devId", device.getString("id"));
        info.put("extPlatForm", device.getString("extPlatform"));
        JSONObject room = b.store.first("rooms", "id", device.getString("roomId"));
        info.put("roomName", room == null ? "未分配" : room.getString("roomName"));
        return info;
    }
}
