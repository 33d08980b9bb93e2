package com.zy.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the home tab (stand-in back end): the current house, weather, the service menu, voice
 * control, the app's upgrade information and the cloud's share-QR parsing.
 * <ul>
 * <li>"houses" (AccountRoutes'): setUserItemDefault moves the chosen house to the front of the
 * member's list, which the home tab shows first.</li>
 * <li>"weather": lon, lat, limit, city, condition, icon, temp, windDir, windLevel, clothes, sport,
 * car; a call gets the row nearest to its coordinates.</li>
 * <li>"serviceItems": houseId ("-1": the menu of users without a house), transaction_type
 * ("1" property, "2" community, "3" health), name, icon, service_effect, redirect_type, status, sort.</li>
 * <li>"doorGateways": communityHouseCode, and what the web pages read of the house's door gateways.</li>
 * <li>"shortUrls": roomId (a communityHouseCode of the member's houses), userId, code: the web pages'
 * scanning URL (short/forward answers it as code_url) is the back end's url and the code, which
 * answers the roomId and userId it was made for.</li>
 * <li>"scenes" (SceneRoutes') and "runs": a scene run by voice is kept in "runs" (itemId, sceneId).</li>
 * <li>"devices" (RoomRoutes'), "rooms": a device found by voice gets a row of "voiceControls":
 * deviceId, action, num.</li>
 * <li>"appVersions": platform, applicationId, version, enforce ("1" forced), desc, upgradeUrl.</li>
 * <li>"homelinkShares": qrCode, houseId; the cloud's share QR gives the signed-in member (by its
 * IoT token, a sign-in service session of "oaSessions") a copy of the house.</li>
 * </ul>
 */
public class HomeRoutes {

    public static void register(final Backend b) {
        b.route("smartHome/userItem/setUserItemDefault", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject house = b.store.first("houses", "id", request.param("itemId"));
                if (house == null || !b.member(request).equals(house.getString("memberId"))) {
                    return Backend.fail(Backend.CODE_ERROR, "房屋不存在");
                }
                List<JSONObject> houses = b.store.table("houses");
                synchronized (b.store) {
                    houses.remove(house);
                    houses.add(0, house);
                }
                return Backend.ok(null);
            }
        }));
        b.route("smartHome/short/community-door", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                return Backend.ok(b.store.where("doorGateways", "communityHouseCode", request.param("roomId")));
            }
        }));
        b.route("smartHome/short/forward", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String roomId = request.param("roomId");
                boolean ownsRoom = false;
                for (JSONObject house : b.store.where("houses", "memberId", b.member(request))) {
                    ownsRoom |= roomId != null && roomId.equals(house.getString("communityHouseCode"));
                }
                if (!ownsRoom) {
                    return Backend.fail(Backend.CODE_ERROR, "房屋不存在");
                }
                final JSONObject forward = new JSONObject();
                forward.put("roomId", roomId);
                forward.put("userId", request.param("userId"));
                b.store.insert("shortUrls", forward);
                forward.put("code", "smartHome/short/" + forward.getString("id"));
                b.route(forward.getString("code"), new Backend.Handler() {
                    @Override
                    public Object handle(Backend.Request request) {
                        JSONObject target = new JSONObject();
                        target.put("roomId", forward.getString("roomId"));
                        target.put("userId", forward.getString("userId"));
                        return Backend.ok(target);
                    }
                });
                JSONObject info = new JSONObject();
                info.put("code_url", b.url() + forward.getString("code"));
                return Backend.ok(info);
            }
        }));
        b.route("smartHome/community/getWeatherByGeo", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                double lon = Double.parseDouble(request.param("lon"));
                double lat = Double.parseDouble(request.param("lat"));
                JSONObject nearest = null;
                double best = Double.MAX_VALUE;
                for (JSONObject row : b.store.table("weather")) {
                    double d = Math.pow(row.getDoubleValue("lon") - lon, 2) + Math.pow(row.getDoubleValue("lat") - lat, 2);
                    if (d < best) {
                        best = d;
                        nearest = row;
                    }
                }
                if (nearest == null) {
                    return Backend.fail(Backend.CODE_ERROR, "暂无天气信息");
                }
                JSONObject weather = new JSONObject();
                for (String key : new String[]{"city", "condition", "icon", "temp", "windDir", "windLevel"}) {
                    weather.put(key, nearest.getString(key));
                }
                JSONObject suggest = new JSONObject();
                for (String key : new String[]{"clothes", "sport", "car"}) {
                    suggest.put(key, nearest.getString(key));
                }
                JSONObject info = new JSONObject();
                info.put("limit", nearest.getString("limit"));
                info.put("weather", weather);
                info.put("suggest", suggest);
                return Backend.ok(info);
            }
        });
        b.route("smartHome/community/getServiceMenuList", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                Map<String, JSONObject> groups = new LinkedHashMap<>();
                for (JSONObject item : b.store.where("serviceItems", "houseId", request.param("houseId"))) {
                    String type = item.getString("transaction_type");
                    JSONObject group = groups.get(type);
                    if (group == null) {
                        group = new JSONObject();
                        group.put("transaction_type", type);
                        group.put("item", new JSONArray());
                        groups.put(type, group);
                    }
                    group.getJSONArray("item").add(item);
                }
                JSONObject menu = new JSONObject();
                menu.put("menu", new ArrayList<>(groups.values()));
                return Backend.ok(menu);
            }
        });
        b.route("aiUi/controlScene", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                for (JSONObject scene : b.store.where("scenes", "itemId", request.param("houseId"))) {
                    if (request.param("sceneName").equals(scene.getString("sceneName"))) {
                        JSONObject run = new JSONObject();
                        run.put("itemId", request.param("houseId"));
                        run.put("sceneId", scene.getString("id"));
                        b.store.insert("runs", run);
                        return Backend.ok(null);
                    }
                }
                return Backend.fail(Backend.CODE_ERROR, "没有找到" + request.param("sceneName") + "场景");
            }
        }));
        b.route("aiUi/controlDevice", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String zone = request.param("zone");
                for (JSONObject device : b.store.where("devices", "itemId", request.param("houseId"))) {
                    JSONObject room = b.store.first("rooms", "id", device.getString("roomId"));
                    boolean inZone = zone == null || (room != null && zone.equals(room.getString("roomName")));
                    if (inZone && request.param("deviceName").equals(device.getString("deviceName"))) {
                        JSONObject control = new JSONObject();
                        control.put("deviceId", device.getString("id"));
                        control.put("action", request.param("action"));
                        control.put("num", request.param("num"));
                        b.store.insert("voiceControls", control);
                        return Backend.ok(null);
                    }
                }
                return Backend.fail(Backend.CODE_ERROR, "没有找到" + request.param("deviceName"));
            }
        }));
        b.route("smartHome/app/getUpgradeInfo", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject newest = null;
                for (JSONObject row : b.store.where("appVersions", "applicationId", request.param("applicationId"))) {
                    if (row.getString("platform").equals(request.param("platform"))
                            && (newest == null || compare(row.getString("version"), newest.getString("version")) > 0)) {
                        newest = row;
                    }
                }
                JSONObject info = new JSONObject();
                if (newest == null || compare(newest.getString("version"), request.param("version")) <= 0) {
                    info.put("updateAble", "0");
                    return Backend.ok(info);
                }
                info.put("updateAble", "1");
                info.put("version", newest.getString("version"));
                info.put("enforce", newest.getString("enforce"));
                info.put("desc", newest.getString("desc"));
                info.put("upgradeUrl", newest.getString("upgradeUrl"));
                return Backend.ok(info);
            }
        });
        b.route("homelink/share/parse/qrCode", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject inner = request.body.getJSONObject("request");
                JSONObject params = request.body.getJSONObject("params");
                JSONObject session = inner == null ? null : b.store.first("oaSessions", "sessionId", inner.getString("iotToken"));
                if (session == null) {
                    return Backend.fail("401", "iotToken无效");
                }
                JSONObject share = params == null ? null : b.store.first("homelinkShares", "qrCode", params.getString("qrCode"));
                JSONObject house = share == null ? null : b.store.first("houses", "id", share.getString("houseId"));
                if (house == null) {
                    return Backend.fail("404", "二维码无效");
                }
                JSONObject shared = new JSONObject(new LinkedHashMap<String, Object>(house));
                shared.remove("id");
                shared.put("memberId", session.getString("memberId"));
                shared.put("sharedBy", house.getString("memberId"));
                shared.put("sharedHouseId", house.getString("id"));
                b.store.insert("houses", shared);
                return Backend.ok(null);
            }
        });
    }

    /** Compares dotted version numbers part by part ("1.10" is newer than "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
