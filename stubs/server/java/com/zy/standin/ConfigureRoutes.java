package com.zy.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Routes of the device-adding part (stand-in back end): the product catalogue in both forms (the
 * app's "smartHome/product/...", the module's "rest/aliyun/product/..."), the calls that add a
 * device to a house, the cloud IoT platform gateway's join window and the tokens of the camera
 * and appliance clouds.
 * <ul>
 * <li>"productCategories": catKey, catName, level ("1": the app's first level, "2": the module's
 * second level).</li>
 * <li>"products": productSn, productName, productPic, productBrand, productType (GATEWAY, SUB,
 * INDEPENDENT), productVersion, shortModel (the cloud's product key), extPlatform, extBindType,
 * extLinkType, networkConfigPic, categoryFirstCode, categorySecondCode.</li>
 * <li>"devices" (RoomRoutes', read by the devices tab): a device added here gets itemId, roomId
 * ("0": none), deviceName (its product's name), extDevId, extPlatform, onlineStatus, productType,
 * productSn, shortModel, extBindType, categoryFirstCode, categoryFirstName, categorySecondCode,
 * deviceMac, extCtrlKey.</li>
 * <li>"joins" (DeviceRoutes'): itemId, known: a gateway of the house was told to let sub-devices in.</li>
 * </ul>
 * A sub-device that joins through a gateway is added by the gateway's cloud: {@link #subDeviceJoined}.
 */
public class ConfigureRoutes {

    private static final String[][] CATEGORIES = {
            // catKey, catName, level
            {"11", "网关", "1"}, {"12", "安防", "1"}, {"13", "传感器", "1"}, {"14", "家电", "1"},
            {"15", "健康", "1"}, {"19", "健康设备", "1"}, {"10", "其他", "1"},
            {"11001", "网关", "2"}, {"12004", "摄像机", "2"}, {"13001", "传感器", "2"},
            {"13002", "空调面板", "2"}, {"19001", "血压仪", "2"},
    };

    private static final String[][] PRODUCTS = {
            // productSn, productName, productBrand, productType, productVersion, shortModel,
            // extPlatform, extBindType, extLinkType, categoryFirstCode, categorySecondCode
            {"ZJE-GW01", "智能网关", "zje", "GATEWAY", "", "gw01", "ZJEIOT", "ETHERNET", "ETHERNET", "11", "11001"},
            {"SC-GW01", "顺舟网关", "shuncom", "GATEWAY", "", "scgw01", "ZJEIOT", "ETHERNET", "ETHERNET", "11", "11001"},
            {"ZJE-DS01", "门磁传感器", "zje", "SUB", "", "ds01", "ZJEIOT", "ZIG_BEE", "ZIG_BEE", "13", "13001"},
            {"SC-PIR01", "顺舟人体传感器", "shuncom", "SUB", "", "pir01", "ZJEIOT", "ZIG_BEE", "ZIG_BEE", "13", "13001"},
            {"MB-AC01", "中央空调面板", "zje", "SUB", "", "ac01", "ZJEIOT", "ETHERNET", "ETHERNET", "13", "13002"},
            {"EZ-C6", "智能摄像机", "ezviz", "INDEPENDENT", "", "c6", "ZJEIOT", "WIFI", "WIFI", "12", "12004"},
            {"BP-01", "血压计", "omron", "INDEPENDENT", "BLEsmart_0000033A", "bp01", "ZJEIOT", "BLUETOOTH", "BLUETOOTH", "15", "19001"},
            {"HL-PLUG", "智能插座", "homelink", "INDEPENDENT", "", "pkPlug", "HOMELINK", "WIFI", "WIFI", "14", "14001"},
            {"HL-GW", "HomeLink网关", "homelink", "GATEWAY", "", "pkGateway", "HOMELINK", "ETHERNET", "ETHERNET", "11", "11002"},
            {"HL-SW", "HomeLink开关", "homelink", "SUB", "", "pkSwitch", "HOMELINK", "ZIG_BEE", "ZIG_BEE", "13", "13003"},
            {"HG-AC", "海尔空调", "haier", "INDEPENDENT", "", "hgac", "HAIGEEK", "WIFI", "WIFI", "14", "14002"},
    };

    public static void register(final Backend b) {
        if (b.store.table("products").isEmpty()) {
            for (String[] c : CATEGORIES) {
                JSONObject category = new JSONObject();
                category.put("catKey", c[0]);
                category.put("catName", c[1]);
                category.put("level", c[2]);
                b.store.insert("productCategories", category);
            }
            String[] keys = {"productSn", "productName", "productBrand", "productType", "productVersion", "shortModel",
                    "extPlatform", "extBindType", "extLinkType", "categoryFirstCode", "categorySecondCode"};
            for (String[] p : PRODUCTS) {
                JSONObject product = new JSONObject();
                for (int i = 0; i < keys.length; i++) {
                    product.put(keys[i], p[i]);
                }
                product.put("productPic", "product/" + p[0] + ".png");
                product.put("networkConfigPic", "product/" + p[0] + "-guide.png");
                b.store.insert("products", product);
            }
        }

        // ---- the catalogue ----
        Backend.Handler categories = b.list("productCategories", "level");
        b.route("smartHome/product/listProductCategoryByLevelByCategoryCode", categories);
        b.route("rest/aliyun/product/listProductCategory", categories);
        b.route("smartHome/product/listProductByCategroyCodeByAppKey", b.list("products", "categoryFirstCode"));
        b.route("rest/aliyun/product/listProductByCategroyCode", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject product : b.store.where("products", "categorySecondCode", request.param("categorySecondCode"))) {
                    if (empty(request.param("extPlatform")) || request.param("extPlatform").equals(product.getString("extPlatform"))) {
                        found.add(product);
                    }
                }
                return Backend.ok(found);
            }
        });

        // ---- adding a device: the module's form (itemId) and the app's (houseId, roomId) ----
        Backend.Handler add = new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject product = b.store.first("products", "productSn", request.param("extMid"));
                JSONObject device = newDevice(b, house(request), request.param("roomId"), product, request.param("extDevId"), request.param("extPlatform"));
                if (device == null) {
                    return Backend.fail(Backend.CODE_ERROR, "设备已添加");
                }
                if (!empty(request.param("productType"))) {
                    device.put("productType", request.param("productType"));
                }
                device.put("onlineStatus", request.param("networkStatus"));
                device.put("deviceMac", request.param("deviceMac"));
                device.put("extCtrlKey", request.param("extCtrlKey"));
                return Backend.ok(device);
            }
        };
        b.route("rest/aliyun/userItemDevice/addUserItemDevice", add);
        b.route("smartHome/userItemDevice/addUserItemDevice", add);

        // a device found and provisioned through the cloud IoT platform, proven by the device's token
        b.route("smartHome/userItemDevice/addUserDeviceToHomeLink", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (b.store.first("oaSessions", "sessionId", request.param("iotToken")) == null) {
                    return Backend.fail(Backend.CODE_ERROR, "iotToken无效");
                }
                if (empty(request.param("deviceToken"))) {
                    return Backend.fail(Backend.CODE_ERROR, "设备token无效");
                }
                JSONObject product = b.store.first("products", "shortModel", request.param("productKey"));
                JSONObject device = newDevice(b, house(request), request.param("roomId"), product, request.param("deviceName"), "HOMELINK");
                if (device == null) {
                    return Backend.fail(Backend.CODE_ERROR, "设备已添加");
                }
                device.put("onlineStatus", "1"); // its token shows it is on the cloud
                return Backend.ok(null);
            }
        });
        b.route("smartHome/user/getHaigeekToken", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                // the appliance cloud's access token: 32 characters, as the appliance SDK takes it
                return Backend.ok(UUID.randomUUID().toString().replace("-", ""));
            }
        });
        b.route("smartHome/userItemDevice/addUserDeviceToHaigeek", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (empty(request.param("deviceData"))) {
                    return Backend.fail(Backend.CODE_ERROR, "设备绑定信息为空");
                }
                JSONObject product = b.store.first("products", "extPlatform", "HAIGEEK");
                JSONObject device = newDevice(b, house(request), request.param("roomId"), product, request.param("deviceId"), "HAIGEEK");
                if (device == null) {
                    return Backend.fail(Backend.CODE_ERROR, "设备已添加");
                }
                if (!empty(request.param("deviceName"))) {
                    device.put("deviceName", request.param("deviceName"));
                }
                device.put("typeId", request.param("typeId"));
                device.put("onlineStatus", "1"); // found on the network and bound
                return Backend.ok(null);
            }
        });
        b.route("rest/aliyun/userItemDevice/getYsToken", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject token = new JSONObject();
                token.put("accessToken", "ys-" + UUID.randomUUID());
                return Backend.ok(token);
            }
        });

        // ---- the cloud IoT platform gateway's join window (the ZJE one is DeviceRoutes'): iotId names it ----
        b.route("smartHome/userItemDevice/getJoin", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                if (b.store.first("oaSessions", "sessionId", request.param("iotToken")) == null) {
                    return Backend.fail(Backend.CODE_ERROR, "iotToken无效");
                }
                JSONObject gateway = b.store.first("devices", "extDevId", request.param("iotId"));
                if (gateway == null || !"GATEWAY".equals(gateway.getString("productType"))) {
                    return Backend.fail(Backend.CODE_ERROR, "网关不存在");
                }
                JSONArray known = new JSONArray();
                for (JSONObject device : b.store.where("devices", "itemId", house(request))) {
                    known.add(device.getString("id"));
                }
                b.store.remove("joins", "itemId", house(request));
                JSONObject join = new JSONObject();
                join.put("itemId", house(request));
                join.put("known", known);
                b.store.insert("joins", join);
                return Backend.ok(null);
            }
        });
    }

    /**
     * What the gateway's cloud does when a sub-device joined through the house's open join window:
     * adds the device of the product (productSn) to the house and answers the row, which it then
     * pushes to the app as "deviceJoin"; for a HomeLink product the answer also holds subProductKey
     * (the product's shortModel), subDeviceName (extDevId) and status "0" (joined), which the stored
     * row does not. Null when no window was opened.
     */
    public static JSONObject subDeviceJoined(Backend b, String itemId, String productSn, String extDevId) {
        if (b.store.first("joins", "itemId", itemId) == null) {
            return null;
        }
        JSONObject product = b.store.first("products", "productSn", productSn);
        JSONObject device = newDevice(b, itemId, null, product, extDevId, product.getString("extPlatform"));
        device.put("onlineStatus", "1");
        if ("HOMELINK".equals(product.getString("extPlatform"))) {
            JSONObject notice = device.clone();
            notice.put("subProductKey", product.getString("shortModel"));
            notice.put("subDeviceName", extDevId);
            notice.put("status", "0");
            return notice;
        }
        return device;
    }

    /** Adds a device of the product (may be null) to the house, or null when it is there already. */
    private static JSONObject newDevice(Backend b, String itemId, String roomId, JSONObject product, String extDevId, String extPlatform) {
        for (JSONObject device : b.store.where("devices", "itemId", itemId)) {
            if (extDevId != null && extDevId.equals(device.getString("extDevId"))) {
                return null;
            }
        }
        JSONObject device = new JSONObject();
        device.put("itemId", itemId);
        device.put("roomId", empty(roomId) ? "0" : roomId);
        device.put("extDevId", extDevId);
        device.put("extPlatform", extPlatform);
        device.put("deviceName", product == null ? extDevId : product.getString("productName"));
        if (product != null) {
            for (String key : new String[]{"productType", "productSn", "shortModel", "extBindType", "categoryFirstCode", "categorySecondCode", "productPic"}) {
                device.put(key, product.getString(key));
            }
            JSONObject category = b.store.first("productCategories", "catKey", product.getString("categoryFirstCode"));
            device.put("categoryFirstName", category == null ? null : category.getString("catName"));
        }
        return b.store.insert("devices", device);
    }

    private static String house(Backend.Request request) {
        String houseId = request.param("houseId");
        return houseId != null ? houseId : request.param("itemId");
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
