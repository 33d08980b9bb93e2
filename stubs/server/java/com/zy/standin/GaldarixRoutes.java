package com.zy.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.standin.ApplianceCore;

import java.util.List;

/**
 * Routes of the appliance SDK's cloud calls (com.galdarix: DeviceBinder, CloudDeviceApi and
 * uSDKDeviceManager, sent through uAccount). Those calls read their own answer form, not the app's
 * envelope: {"retCode": "00000", "retInfo": ...} plus the call's fields. Devices bound to the user
 * are the rows of "galdarixBindings" (deviceId, typeId); the runs and tests point the SDK's
 * settings galdarix.devicecloud.url, galdarix.uws.url and galdarix.openapi.url at this server.
 */
public class GaldarixRoutes {

    public static final String SUCCESS = "00000";
    /** retCode of a bind request for a device the cloud does not know. */
    public static final String UNKNOWN_DEVICE = "D00004";
    /** retCode of a bind request whose token is not the device's. */
    public static final String BAD_TOKEN = "D00005";

    public static void register(final Backend b) {
        // DeviceBinder: bind the device whose bind token the phone got from the device
        b.route("uds/v1/protected/bindDevice", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String deviceId = request.param("deviceId");
                ApplianceCore.Appliance device = deviceId == null ? null : ApplianceCore.get().appliance(deviceId);
                if (device == null) {
                    return answer(UNKNOWN_DEVICE, "unknown device");
                }
                // the bind information the device handed to the phone carries the device's token
                String data = request.param("data");
                if (data == null || !data.contains("bind-" + device.devId)) {
                    return answer(BAD_TOKEN, "bind token does not match the device");
                }
                if (b.store.first("galdarixBindings", "deviceId", device.devId) == null) {
                    JSONObject row = new JSONObject();
                    row.put("deviceId", device.devId);
                    row.put("typeId", device.uplusId);
                    b.store.insert("galdarixBindings", row);
                }
                return answer(SUCCESS, "success");
            }
        });
        b.route("unbindDevice", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String[] parts = request.path.split("/");
                b.store.remove("galdarixBindings", "deviceId", parts[parts.length - 2]);
                return answer(SUCCESS, "success");
            }
        });
        // CloudDeviceApi: the module's network quality as the cloud last heard it
        b.route("deviceNetQuality", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String[] parts = request.path.split("/");
                ApplianceCore.Appliance device = ApplianceCore.get().appliance(parts[parts.length - 2]);
                if (device == null) {
                    return answer(UNKNOWN_DEVICE, "unknown device");
                }
                JSONObject dto = new JSONObject();
                dto.put("netType", "wifi");
                dto.put("strength", device.strength);
                dto.put("hardwareType", "R");
                dto.put("hardwareVers", "1.0.00");
                dto.put("softwareType", device.softwareType);
                dto.put("softwareVers", "2.5.00");
                Backend.Envelope answer = answer(SUCCESS, "success");
                answer.put("deviceNetQualityDto", dto);
                return answer;
            }
        });
        // CloudDeviceApi: device tokens of the user's bound devices
        b.route("uds/v1/protected/dcd/auth", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String deviceId = request.param("deviceId");
                if (b.store.first("galdarixBindings", "deviceId", deviceId) == null) {
                    return answer(UNKNOWN_DEVICE, "device not bound");
                }
                Backend.Envelope answer = answer(SUCCESS, "success");
                answer.put("deviceToken", "dt-" + deviceId);
                return answer;
            }
        });
        b.route("uds/v1/protected/dcd/invalid", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                return answer(SUCCESS, "success");
            }
        });
        b.route("uds/v1/protected/dcd/list", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONArray tokens = new JSONArray();
                for (JSONObject row : b.store.table("galdarixBindings")) {
                    JSONObject token = new JSONObject();
                    token.put("deviceId", row.getString("deviceId"));
                    token.put("deviceToken", "dt-" + row.getString("deviceId"));
                    tokens.add(token);
                }
                Backend.Envelope answer = answer(SUCCESS, "success");
                answer.put("tokenList", tokens);
                return answer;
            }
        });
        // uSDKDeviceManager: the devices the user's token may control
        b.route("openapi/v2/device/queryList", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONArray devices = new JSONArray();
                List<JSONObject> rows = b.store.table("galdarixBindings");
                for (JSONObject row : rows) {
                    JSONObject typeInfo = new JSONObject();
                    typeInfo.put("typeId", row.getString("typeId"));
                    JSONObject device = new JSONObject();
                    device.put("id", row.getString("deviceId"));
                    device.put("typeInfo", typeInfo);
                    device.put("deviceModules", new JSONArray());
                    devices.add(device);
                }
                Backend.Envelope answer = answer(SUCCESS, "success");
                answer.put("devices", devices);
                return answer;
            }
        });
    }

    static Backend.Envelope answer(String retCode, String retInfo) {
        Backend.Envelope envelope = new Backend.Envelope();
        envelope.put("retCode", retCode);
        envelope.put("retInfo", retInfo);
        return envelope;
    }
}
