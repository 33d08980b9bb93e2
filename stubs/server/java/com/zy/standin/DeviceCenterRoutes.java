package com.zy.standin;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.standin.AwssDevice;

/**
 * Routes of the provisioning SDK's cloud calls (com.aliyun.alink.business.devicecenter, sent by
 * IoTAPIClient with the call's parameters under "params"). Devices waiting to be provisioned are
 * the rows of "awssEnrollees" (enrolleeProductKey, enrolleeDeviceName, regProductKey,
 * regDeviceName); accepted enrollee connects are kept in "awssConnects".
 */
public class DeviceCenterRoutes {

    public static void register(final Backend b) {
        b.route("awss/enrollee/list/get", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject page = new JSONObject();
                page.put("data", b.store.table("awssEnrollees"));
                return Backend.ok(page);
            }
        });
        // the key the device knows too: the phone encrypts the Wi-Fi password with it
        b.route("awss/cipher/get", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject device = params(request).getJSONObject("deviceInfoForCipher");
                return Backend.ok(AwssDevice.cipherKey(device.getString("productKey"), device.getString("deviceName")));
            }
        });
        // the registrar (router or online device) lets the enrollee in
        b.route("awss/enrollee/connect", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject params = params(request);
                if (empty(params.getString("regProductKey")) || empty(params.getString("regDeviceName"))) {
                    return Backend.fail("400", "registrar missing");
                }
                if (!AwssDevice.enrolleeConnect(params.getString("enrolleeProductKey"), params.getString("enrolleeDeviceName"))) {
                    return Backend.fail("404", "enrollee not found");
                }
                b.store.insert("awssConnects", params);
                return Backend.ok(null);
            }
        });
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static JSONObject params(Backend.Request request) {
        JSONObject params = request.body.getJSONObject("params");
        return params == null ? new JSONObject() : params;
    }
}
