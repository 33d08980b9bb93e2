package com.zy.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the scenes part (stand-in back end).
 * <ul>
 * <li>"scenes": the app's scenes (smartHome/memberScene/...): id, extSceneId, itemId, sceneName,
 * sceneIcon, sceneType ("0"/"1" manual, "3" automation), sceneDesc, enable ("1" on), triggers,
 * conditions, actions.</li>
 * <li>"zjeScenes": the ZJE scenes (rest/zje/userAutomation/...): id, itemId, sceneName, scenePic,
 * autoType (0 manual, 1 timed, 2 by a device), sceneType (1 on the home page), autoEnable, sceneDesc,
 * sceneDetail (the tasks), condition, triggerCronName, loopCronName.</li>
 * <li>"runs": each scene run: sceneId (or userSceneId), itemId.</li>
 * <li>"protocols": a product's protocol: productSn, productName, protocol (cmdId to frame, as the
 * app reads it); devices (RoomRoutes' "devices" table) find theirs by productSn.</li>
 * </ul>
 * Scene icons are the "pictures" of pictureType "1" (the table RoomRoutes keeps).
 */
public class SceneRoutes {

    public static void register(final Backend b) {
        if (b.store.where("pictures", "pictureType", "1").isEmpty()) {
            for (int i = 1; i <= 4; i++) {
                JSONObject picture = new JSONObject();
                picture.put("pictureType", "1");
                picture.put("pictureUrl", "scene/icon" + i + ".png");
                b.store.insert("pictures", picture);
            }
        }
        Backend.Handler pictures = b.list("pictures", "pictureType");
        b.route("rest/aliyun/picture/selectPictureList", pictures);
        b.route("smartHome/picture/selectPictureList", pictures);

        // ---- the app's scenes (com.zy.mcc.api.KernerlService) ----
        b.route("smartHome/memberScene/selectMemberScenes", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONArray types = request.body.getJSONArray("sceneType");
                if (types == null) {
                    types = request.body.getJSONArray("autoTypes");
                    // autoTypes "0" asks for the manual scenes, which are of sceneType "0" and "1"
                    if (types != null && types.contains("0")) {
                        types.add("1");
                    }
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject scene : b.store.where("scenes", "itemId", request.param("itemId"))) {
                    if (types == null || types.contains(scene.getString("sceneType"))) {
                        list.add(scene);
                    }
                }
                return Backend.ok(list);
            }
        });
        b.route("smartHome/memberScene/addMemberScene", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject scene = row(request.body, "itemId", "sceneName", "sceneIcon", "sceneType", "sceneDesc",
                        "triggers", "conditions", "actions");
                if (empty(scene.getString("sceneName")) || request.body.getJSONArray("actions") == null
                        || request.body.getJSONArray("actions").isEmpty()) {
                    return Backend.fail(Backend.CODE_ERROR, "场景名称和执行动作不能为空");
                }
                scene.put("enable", "1");
                b.store.insert("scenes", scene);
                scene.put("extSceneId", "ext" + scene.getString("id"));
                return Backend.ok(null);
            }
        });
        b.route("smartHome/memberScene/updateMemberScene", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = row(request.body, "sceneName", "sceneIcon", "sceneType", "sceneDesc",
                        "triggers", "conditions", "actions");
                int n = b.store.update("scenes", "id", request.param("sceneId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "场景不存在") : Backend.ok(null);
            }
        });
        b.route("smartHome/memberScene/enableMemberScene", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = new JSONObject();
                changes.put("enable", request.param("enable"));
                int n = b.store.update("scenes", "id", request.param("sceneId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "场景不存在") : Backend.ok(null);
            }
        });
        b.route("smartHome/memberScene/removeMemberScene", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                int n = b.store.remove("scenes", "id", request.param("sceneId"));
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "场景不存在") : Backend.ok(null);
            }
        });
        b.route("smartHome/memberScene/triggerMemberScene", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (b.store.first("scenes", "id", request.param("sceneId")) == null) {
                    return Backend.fail(Backend.CODE_ERROR, "场景不存在");
                }
                b.store.insert("runs", row(request.body, "itemId", "sceneId"));
                return Backend.ok(null);
            }
        });
        b.route("smartHome/community/getUserItemDeviceListByZone", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String itemId = request.param("houseId") != null ? request.param("houseId") : request.param("itemId");
                Map<String, JSONObject> rooms = new LinkedHashMap<>();
                for (JSONObject device : b.store.where("devices", "itemId", itemId)) {
                    String roomId = device.getString("roomId");
                    JSONObject room = rooms.get(roomId);
                    if (room == null) {
                        JSONObject roomRow = b.store.first("rooms", "id", roomId);
                        room = new JSONObject();
                        room.put("roomId", roomId);
                        room.put("roomName", roomRow == null ? "未分配" : roomRow.getString("roomName"));
                        room.put("devList", new JSONArray());
                        rooms.put(roomId, room);
                    }
                    JSONObject info = new JSONObject(new LinkedHashMap<String, Object>(device));
                    info.put("devId", device.getString("id"));
                    info.put("extPlatForm", device.getString("extPlatform"));
                    info.put("roomName", room.getString("roomName"));
                    room.getJSONArray("devList").add(info);
                }
                JSONObject zone = new JSONObject();
                zone.put("zone", "");
                zone.put("list", new ArrayList<>(rooms.values()));
                List<JSONObject> zones = new ArrayList<>();
                zones.add(zone);
                return Backend.ok(zones);
            }
        });
        Backend.Handler byDevices = new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> list = new ArrayList<>();
                JSONArray ids = request.body.getJSONArray("deviceIds");
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    JSONObject device = b.store.first("devices", "extDevId", ids.getString(i));
                    JSONObject protocol = device == null ? null : b.store.first("protocols", "productSn", device.getString("productSn"));
                    if (protocol != null) {
                        list.add(protocol);
                    }
                }
                return Backend.ok(list);
            }
        };
        b.route("smartHome/userItemDevice/getDeviceProtocol", byDevices);

        // ---- the ZJE scenes (com.seltavex.iot.common.api.KernerlService) ----
        b.route("rest/zje/userdevice/getNodeName", byDevices);
        b.route("rest/zje/userdevice/getProductProtocol", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> list = new ArrayList<>();
                JSONArray sns = request.body.getJSONArray("productSns");
                for (int i = 0; sns != null && i < sns.size(); i++) {
                    list.addAll(b.store.where("protocols", "productSn", sns.getString(i)));
                }
                return Backend.ok(list);
            }
        });
        b.route("rest/zje/userAutomation/selectUserScenes", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONArray types = request.body.getJSONArray("autoTypes");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject scene : b.store.where("zjeScenes", "itemId", request.param("itemId"))) {
                    if (types == null || types.contains(scene.getInteger("autoType"))
                            || types.contains(scene.getString("autoType"))) {
                        list.add(scene);
                    }
                }
                return Backend.ok(list);
            }
        });
        b.route("rest/zje/userAutomation/addUserAutomation", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject scene = zjeRow(request.body);
                if (empty(scene.getString("sceneName")) || scene.getJSONArray("sceneDetail") == null
                        || scene.getJSONArray("sceneDetail").isEmpty()) {
                    return Backend.fail(Backend.CODE_ERROR, "名称和执行动作不能为空");
                }
                scene.put("itemId", request.param("itemId"));
                scene.put("sceneType", 0);
                scene.put("autoEnable", 1);
                b.store.insert("zjeScenes", scene);
                return Backend.ok(null);
            }
        });
        b.route("rest/zje/userAutomation/updateUserAutomation", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = zjeRow(request.body);
                if (request.param("sceneType") != null) {
                    changes.put("sceneType", Integer.parseInt(request.param("sceneType")));
                }
                int n = b.store.update("zjeScenes", "id", request.param("userSceneId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "场景不存在") : Backend.ok(null);
            }
        });
        b.route("rest/zje/userAutomation/enableUserAutomation", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = new JSONObject();
                changes.put("autoEnable", Integer.parseInt(request.param("enable")));
                int n = b.store.update("zjeScenes", "id", request.param("userSceneId"), changes);
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "自动化不存在") : Backend.ok(null);
            }
        });
        b.route("rest/zje/userAutomation/removeUserAutomation", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                int n = b.store.remove("zjeScenes", "id", request.param("userSceneId"));
                return n == 0 ? Backend.fail(Backend.CODE_ERROR, "场景不存在") : Backend.ok(null);
            }
        });
        b.route("rest/zje/userAutomation/triggerUserAutomation", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (b.store.first("zjeScenes", "id", request.param("userSceneId")) == null) {
                    return Backend.fail(Backend.CODE_ERROR, "场景不存在");
                }
                b.store.insert("runs", row(request.body, "itemId", "userSceneId"));
                return Backend.ok(null);
            }
        });
    }

    /** Adds a product's protocol, e.g. {"1": {"cmdId": "1", "frameType": "UP,DOWN", "fields": [...]}}. */
    public static JSONObject addProtocol(Backend b, String productSn, JSONObject protocol) {
        JSONObject row = new JSONObject();
        row.put("productSn", productSn);
        row.put("productName", productSn);
        row.put("protocol", protocol);
        return b.store.insert("protocols", row);
    }

    /** The ZJE scene fields a request carries; the tasks come as sceneTaskList and are kept as sceneDetail. */
    private static JSONObject zjeRow(JSONObject body) {
        JSONObject scene = row(body, "sceneName", "scenePic", "sceneDesc", "condition", "triggerCronName", "loopCronName");
        if (body.get("autoType") != null) {
            scene.put("autoType", body.getInteger("autoType"));
        }
        if (body.get("sceneTaskList") != null) {
            scene.put("sceneDetail", body.getJSONArray("sceneTaskList"));
        }
        return scene;
    }

    /** The given fields of the body that are present. */
    private static JSONObject row(JSONObject body, String... fields) {
        JSONObject row = new JSONObject();
        for (String field : fields) {
            if (body.containsKey(field)) {
                row.put(field, body.get(field));
            }
        }
        return row;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
