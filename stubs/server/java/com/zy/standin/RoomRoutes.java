package com.zy.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the rooms part (stand-in back end), for both forms the app calls: the app's own
 * ("smartHome/...", com.zy.mcc.api) and the room module's ("rest/aliyun/...", "rest/...", the
 * common layer's KernerlService).
 * <ul>
 * <li>"rooms": id, itemId, roomName, roomPicture, roomX, roomY, roomFloor ("0": not on a plan),
 * roomOrder, dynamicShow ("1": the room has the comfort control).</li>
 * <li>"devices": id, itemId, roomId ("0": no room), deviceName, extDevId, extPlatform,
 * onlineStatus, extBindType, productType, productSn, categorySecondCode (read by the room screens);
 * a sensor's readings are its state (DeviceRoutes').</li>
 * <li>"pictures": pictureType ("0" room backgrounds), pictureUrl.</li>
 * <li>"comfort": the comfort setting of a room: id, itemId, roomId, userId, activity, dress,
 * evaluate, on, mode.</li>
 * <li>"members": family members: id, itemId, userName, userAge, userHeight, userWeight, userSex.</li>
 * </ul>
 * The house is "itemId" in the module's calls and "houseId" (or "itemId") in the app's.
 */
public class RoomRoutes {
    /** Names the add-room screen offers. */
    static final List<String> RECOMMENDED_NAMES = Arrays.asList("客厅", "主卧", "次卧", "厨房", "餐厅", "卫生间", "书房", "阳台");
    /** The product the app opens as a sensor (DynamicSensorActivity). */
    static final String SENSOR_SN = "5ad06d929723851b94aa8ebe";
    /** A room's readings (as UserItemDeviceListByRoomSh reads them) and the sensor fields they come from. */
    static final String[][] READINGS = {{"temperature", "temp"}, {"humidity", "humidity"}, {"pm", "pm25"}};

    public static void register(final Backend b) {
        if (b.store.where("pictures", "pictureType", "0").isEmpty()) {
            for (int i = 1; i <= 4; i++) {
                JSONObject picture = new JSONObject();
                picture.put("pictureType", "0");
                picture.put("pictureUrl", "room/background" + i + ".png");
                b.store.insert("pictures", picture);
            }
        }
        Backend.Handler pictures = b.list("pictures", "pictureType");
        b.route("rest/aliyun/picture/selectPictureList", pictures);
        b.route("smartHome/picture/selectPictureList", pictures);

        // ---- the app's calls (com.zy.mcc.api.KernerlService) ----
        b.route("smartHome/userRoom/addUserRoom", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (empty(request.param("roomName"))) {
                    return Backend.fail(Backend.CODE_ERROR, "房间名称不能为空");
                }
                JSONObject room = newRoom(b, house(request), request.param("roomName"), null);
                JSONObject added = new JSONObject();
                added.put("roomId", room.getString("id"));
                added.put("roomName", room.getString("roomName"));
                return Backend.ok(added);
            }
        });
        b.route("smartHome/userRoom/selectAllUserRoom", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                Map<String, JSONObject> floors = new LinkedHashMap<>();
                for (JSONObject room : rooms(b, house(request))) {
                    String floor = empty(room.getString("roomFloor")) ? "0" : room.getString("roomFloor");
                    JSONObject house = floors.get(floor);
                    if (house == null) {
                        house = new JSONObject();
                        house.put("floor", Integer.parseInt(floor));
                        house.put("list", new JSONArray());
                        floors.put(floor, house);
                    }
                    JSONObject item = new JSONObject();
                    item.put("id", room.getString("id"));
                    item.put("roomName", room.getString("roomName"));
                    item.put("roomFloor", floor);
                    item.put("roomX", room.getString("roomX"));
                    item.put("roomY", room.getString("roomY"));
                    house.getJSONArray("list").add(item);
                }
                return Backend.ok(floors);
            }
        });
        b.route("smartHome/userRoom/updateUserRoomXY", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONArray list = request.body.getJSONArray("list");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject place = list.getJSONObject(i);
                    JSONObject changes = new JSONObject();
                    changes.put("roomX", place.getString("roomX"));
                    changes.put("roomY", place.getString("roomY"));
                    changes.put("roomFloor", place.getString("roomFloor"));
                    b.store.update("rooms", "id", place.getString("roomId"), changes);
                }
                return Backend.ok(null);
            }
        });
        b.route("smartHome/userRoom/getRecommendRoom", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                return Backend.ok(RECOMMENDED_NAMES);
            }
        });
        b.route("smartHome/userRoom/updateUserRoomName", renameRoom(b));
        b.route("smartHome/userRoom/updateUserRoomPicture", setPicture(b));
        b.route("smartHome/userRoom/deleteUserRoom", deleteRoom(b));
        b.route("smartHome/userItemDevice/userItemDeviceListByRoom", devicesByRoom(b));
        b.route("smartHome/userItemDevice/userItemWeatherListByRoom", devicesByRoom(b));
        b.route("smartHome/userItemDevice/moveUserDevice", moveDevice(b));

        // ---- the room module's calls (com.seltavex.iot.common.api.KernerlService) ----
        b.route("rest/aliyun/userRoom/addUserRoom", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (empty(request.param("roomName"))) {
                    return Backend.fail(Backend.CODE_ERROR, "房间名称不能为空");
                }
                newRoom(b, house(request), request.param("roomName"), request.param("roomPicture"));
                return Backend.ok(null);
            }
        });
        b.route("rest/aliyun/userRoom/selectAllUserRoom", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject room : rooms(b, house(request))) {
                    JSONObject item = new JSONObject();
                    item.put("id", room.getString("id"));
                    item.put("roomName", room.getString("roomName"));
                    item.put("roomPicture", room.getString("roomPicture"));
                    list.add(item);
                }
                return Backend.ok(list);
            }
        });
        b.route("rest/aliyun/userRoom/reorder", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONArray list = request.body.getJSONArray("reorderList");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject changes = new JSONObject();
                    changes.put("roomOrder", list.getJSONObject(i).getIntValue("roomOrder"));
                    b.store.update("rooms", "id", list.getJSONObject(i).getString("id"), changes);
                }
                return Backend.ok(null);
            }
        });
        b.route("rest/aliyun/userRoom/updateUserRoomName", renameRoom(b));
        b.route("rest/aliyun/userRoom/updateUserRoomPicture", setPicture(b));
        b.route("rest/aliyun/userRoom/deleteUserRoom", deleteRoom(b));
        b.route("rest/aliyun/userItemDevice/getUserDevicesForRoomMap", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String only = request.param("userRoomId");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject room : rooms(b, house(request))) {
                    if (only != null && !only.equals(room.getString("id"))) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put("userRoomId", room.getString("id"));
                    item.put("userRoomName", room.getString("roomName"));
                    item.put("roomPicture", room.getString("roomPicture"));
                    item.put("isRoomDevice", true);
                    List<JSONObject> devices = new ArrayList<>();
                    for (JSONObject device : b.store.where("devices", "roomId", room.getString("id"))) {
                        devices.add(moduleDevice(b, device));
                    }
                    item.put("deviceList", devices);
                    list.add(item);
                }
                return Backend.ok(list);
            }
        });
        b.route("rest/aliyun/userItemDevice", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject device : b.store.where("devices", "itemId", house(request))) {
                    list.add(moduleDevice(b, device));
                }
                return Backend.ok(list);
            }
        });
        b.route("rest/aliyun/userItemDevice/moveUserDeive", moveDevice(b));
        b.route("rest/aliyun/userItemDevice/removeUserDeviceFromRoom", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = new JSONObject();
                changes.put("roomId", "0");
                int n = b.store.update("devices", "id", request.param("userDeviceId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "设备不存在") : Backend.ok(null);
            }
        });

        // ---- comfort control and family members, both forms ----
        for (String prefix : new String[]{"smartHome/", "rest/"}) {
            b.route(prefix + "userRoomDynamic/getDynamicComfortInfo", new Backend.Handler() {
                @Override
                public Object handle(Backend.Request request) {
                    JSONObject comfort = comfort(b, request);
                    JSONObject info = new JSONObject();
                    if (comfort != null) {
                        info.putAll(comfort);
                        JSONObject member = b.store.first("members", "id", comfort.getString("userId"));
                        info.put("userName", member == null ? null : member.getString("userName"));
                    }
                    return Backend.ok(info);
                }
            });
            b.route(prefix + "userRoomDynamic/getDynamicComfortPicture", new Backend.Handler() {
                @Override
                public Object handle(Backend.Request request) {
                    JSONObject pictures = new JSONObject();
                    pictures.put("activity", items(new String[]{"1", "2", "3"}, new String[]{"静坐", "走动", "运动"}));
                    pictures.put("clothes", items(new String[]{"1", "2", "3"}, new String[]{"短袖", "长袖", "外套"}));
                    pictures.put("feel", items(new String[]{"6", "4", "2", "0", "-2", "-4", "-6"},
                            new String[]{"很热", "热", "有点热", "适中", "有点冷", "冷", "很冷"}));
                    return Backend.ok(pictures);
                }
            });
            b.route(prefix + "userRoomDynamic/setDynamicComfort", new Backend.Handler() {
                @Override
                public Object handle(Backend.Request request) {
                    JSONObject changes = new JSONObject();
                    for (String key : new String[]{"userId", "activity", "dress", "evaluate", "mode"}) {
                        if (request.body.containsKey(key)) {
                            changes.put(key, request.param(key));
                        }
                    }
                    return saveComfort(b, request, changes);
                }
            });
            b.route(prefix + "userRoomDynamic/setSwitch", new Backend.Handler() {
                @Override
                public Object handle(Backend.Request request) {
                    JSONObject changes = new JSONObject();
                    changes.put("on", request.param("on"));
                    return saveComfort(b, request, changes);
                }
            });
            b.route(prefix + "userFamilyMember/getUserFamilyMemberList", b.list("members", "itemId"));
            b.route(prefix + "userFamilyMember/addUserFamilyMember", new Backend.Handler() {
                @Override
                public Object handle(Backend.Request request) {
                    if (empty(request.param("userName"))) {
                        return Backend.fail(Backend.CODE_ERROR, "姓名不能为空");
                    }
                    JSONObject member = new JSONObject();
                    member.put("itemId", request.param("itemId"));
                    copyMember(request, member);
                    return Backend.ok(b.store.insert("members", member));
                }
            });
            b.route(prefix + "userFamilyMember/updateUserFamilyMember", new Backend.Handler() {
                @Override
                public Object handle(Backend.Request request) {
                    JSONObject changes = new JSONObject();
                    copyMember(request, changes);
                    int n = b.store.update("members", "id", request.param("userId"), changes);
                    return n == 0 ? Backend.fail(Backend.CODE_ERROR, "成员不存在") : Backend.ok(null);
                }
            });
            b.route(prefix + "userFamilyMember/deleteUserFamilyMember", new Backend.Handler() {
                @Override
                public Object handle(Backend.Request request) {
                    int n = b.store.remove("members", "id", request.param("userId"));
                    return n == 0 ? Backend.fail(Backend.CODE_ERROR, "成员不存在") : Backend.ok(null);
                }
            });
        }
    }

    /** Adds a room to the house; answers the row. */
    public static JSONObject newRoom(Backend b, String itemId, String roomName, String roomPicture) {
        JSONObject room = new JSONObject();
        room.put("itemId", itemId);
        room.put("roomName", roomName);
        room.put("roomPicture", roomPicture);
        room.put("roomX", "0");
        room.put("roomY", "0");
        room.put("roomFloor", "0");
        room.put("roomOrder", b.store.table("rooms").size());
        return b.store.insert("rooms", room);
    }

    /** Adds a device to the house, in the room (or "0"); answers the row. */
    public static JSONObject addDevice(Backend b, String itemId, String roomId, String deviceName, String onlineStatus) {
        JSONObject device = new JSONObject();
        device.put("itemId", itemId);
        device.put("roomId", roomId);
        device.put("deviceName", deviceName);
        device.put("extDevId", "ext-" + deviceName);
        device.put("extPlatform", "ZJEIOT");
        device.put("onlineStatus", onlineStatus);
        return b.store.insert("devices", device);
    }

    private static String house(Backend.Request request) {
        String houseId = request.param("houseId");
        return houseId != null ? houseId : request.param("itemId");
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** The rooms of the house in their order. */
    private static List<JSONObject> rooms(Backend b, String itemId) {
        List<JSONObject> rooms = b.store.where("rooms", "itemId", itemId);
        Collections.sort(rooms, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
                return Integer.compare(o1.getIntValue("roomOrder"), o2.getIntValue("roomOrder"));
            }
        });
        return rooms;
    }

    private static String roomName(Backend b, String roomId) {
        JSONObject room = b.store.first("rooms", "id", roomId);
        return room == null ? "未分配" : room.getString("roomName");
    }

    private static Backend.Handler renameRoom(final Backend b) {
        return new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (empty(request.param("roomName"))) {
                    return Backend.fail(Backend.CODE_ERROR, "房间名称不能为空");
                }
                JSONObject changes = new JSONObject();
                changes.put("roomName", request.param("roomName"));
                int n = b.store.update("rooms", "id", request.param("roomId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "房间不存在") : Backend.ok(null);
            }
        };
    }

    private static Backend.Handler setPicture(final Backend b) {
        return new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = new JSONObject();
                changes.put("roomPicture", request.param("roomPicture"));
                int n = b.store.update("rooms", "id", request.param("roomId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "房间不存在") : Backend.ok(null);
            }
        };
    }

    /** Deletes the room; its devices are left without a room. */
    private static Backend.Handler deleteRoom(final Backend b) {
        return new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String roomId = request.param("roomId");
                if (b.store.remove("rooms", "id", roomId) == 0) {
                    return Backend.fail(Backend.CODE_ERROR, "房间不存在");
                }
                JSONObject changes = new JSONObject();
                changes.put("roomId", "0");
                b.store.update("devices", "roomId", roomId, changes);
                b.store.remove("comfort", "roomId", roomId);
                return Backend.ok(null);
            }
        };
    }

    /** Moves a device (userDeviceId) into the room userRoomId. */
    private static Backend.Handler moveDevice(final Backend b) {
        return new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (b.store.first("rooms", "id", request.param("userRoomId")) == null) {
                    return Backend.fail(Backend.CODE_ERROR, "房间不存在");
                }
                JSONObject changes = new JSONObject();
                changes.put("roomId", request.param("userRoomId"));
                int n = b.store.update("devices", "id", request.param("userDeviceId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "设备不存在") : Backend.ok(null);
            }
        };
    }

    /**
     * The house's rooms with their devices (the app's form) and the readings of each room's first
     * sensor that reports them; roomId limits it to one room.
     */
    private static Backend.Handler devicesByRoom(final Backend b) {
        return new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String only = request.param("roomId");
                List<JSONObject> list = new ArrayList<>();
                List<JSONObject> rooms = new ArrayList<>(rooms(b, house(request)));
                JSONObject none = new JSONObject();
                none.put("id", "0");
                none.put("roomName", "未分配");
                rooms.add(none);
                for (JSONObject room : rooms) {
                    String roomId = room.getString("id");
                    if (only != null && !only.equals(roomId)) {
                        continue;
                    }
                    List<JSONObject> devices = new ArrayList<>();
                    JSONObject readings = new JSONObject();
                    for (JSONObject device : b.store.where("devices", "itemId", house(request))) {
                        if (roomId.equals(device.getString("roomId"))) {
                            devices.add(appDevice(b, device));
                            if (SENSOR_SN.equals(device.getString("productSn"))) {
                                JSONObject state = DeviceRoutes.state(b, device);
                                for (String[] reading : READINGS) {
                                    readings.putIfAbsent(reading[0], state.getString(reading[1]));
                                }
                            }
                        }
                    }
                    if (roomId.equals("0") && devices.isEmpty()) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put("roomId", roomId);
                    item.put("roomName", room.getString("roomName"));
                    item.put("roomPicture", room.getString("roomPicture"));
                    item.put("dynamicShow", room.getString("dynamicShow"));
                    item.put("devList", devices);
                    item.putAll(readings);
                    list.add(item);
                }
                return Backend.ok(list);
            }
        };
    }

    /** A device as the app's DeviceInfoSh reads it. */
    private static JSONObject appDevice(Backend b, JSONObject device) {
        JSONObject info = new JSONObject(new LinkedHashMap<String, Object>(device));
        info.put("devId", device.getString("id"));
        info.put("extPlatForm", device.getString("extPlatform"));
        info.put("roomName", roomName(b, device.getString("roomId")));
        return info;
    }

    /** A device as the common layer's UserDeviceInfo reads it. */
    private static JSONObject moduleDevice(Backend b, JSONObject device) {
        JSONObject info = new JSONObject(new LinkedHashMap<String, Object>(device));
        info.put("userRoomId", device.getString("roomId"));
        info.put("userRoomName", roomName(b, device.getString("roomId")));
        return info;
    }

    private static JSONObject comfort(Backend b, Backend.Request request) {
        for (JSONObject comfort : b.store.where("comfort", "roomId", request.param("roomId"))) {
            if (house(request) == null || house(request).equals(comfort.getString("itemId"))) {
                return comfort;
            }
        }
        return null;
    }

    /** type "add" makes the room's setting, "update" changes the one with the id; answers its id. */
    private static Object saveComfort(Backend b, Backend.Request request, JSONObject changes) {
        if ("update".equals(request.param("type"))) {
            int n = b.store.update("comfort", "id", request.param("id"), changes);
            return n == 0 ? Backend.fail(Backend.CODE_ERROR, "未找到该设置") : Backend.ok(request.param("id"));
        }
        JSONObject comfort = new JSONObject();
        comfort.put("itemId", house(request));
        comfort.put("roomId", request.param("roomId"));
        comfort.putAll(changes);
        return Backend.ok(b.store.insert("comfort", comfort).getString("id"));
    }

    private static void copyMember(Backend.Request request, JSONObject member) {
        for (String key : new String[]{"userName", "userAge", "userHeight", "userWeight", "userSex"}) {
            member.put(key, request.param(key));
        }
    }

    private static List<JSONObject> items(String[] ids, String[] names) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            JSONObject item = new JSONObject();
            item.put("id", ids[i]);
            item.put("name", names[i]);
            item.put("url", "comfort/" + ids[i] + ".png");
            items.add(item);
        }
        return items;
    }
}
