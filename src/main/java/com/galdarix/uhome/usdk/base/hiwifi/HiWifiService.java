/*
 * Lets the app use a home router's local device API: it checks that the router is reachable and
 * new enough, binds the app to it, and then finds devices or attaches them through signed JSON
 * calls. Each public entry point first calls checkEnvironment, which fetches router info, checks
 * the firmware version, stores the router MAC in RouterManager, and then either reuses a stored
 * token or runs the two-step bind (get a local token, then post the bind). RouterManager holds the
 * shared state (MAC, token, IP, app id, secret), and the device calls read it when they build
 * their URLs and signatures. All results arrive asynchronously through callbacks.
 */
package com.galdarix.uhome.usdk.base.hiwifi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.library.common.logger.uSDKLogger;
import okhttp3.Response;
import com.galdarix.library.okhttp.api.NetworkManager;
import com.galdarix.library.okhttp.api.StringCallback;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HiWifiService {
    /**
     * One shared HTTP client with a 15-second timeout; every request in this class goes through
     * it.
     */
    private NetworkManager httpClient = NetworkManager.getNewClient(15L, TimeUnit.SECONDS, false, true);

    /**
     * Building the singleton starts an environment check at once, so the first getInstance call
     * also stores the router MAC and may bind. Its result is only logged.
     */
    private HiWifiService() {
        checkEnvironment(new SupportCallback() {
            @Override
            public void onResult(boolean isSupported, ErrorConst error) {
                uSDKLogger.d("HiWifiService Router Support -> (%s)", isSupported);
            }
        });
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its
     * environment check are created lazily, once.
     */
    private static class SingletonHolder {
        private static HiWifiService INSTANCE = new HiWifiService();
    }

    public static HiWifiService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 检查路由器版本是否满足HiWifi协议的要求，获取并保存路由器的mac，然后检查绑定状态。
     */
    public void checkEnvironment(final SupportCallback callback) {
        final String url = HiwifiConstants.resolve(HiwifiConstants.ROUTER_INFO_URL);

        // The callback fails with ERR_INTERNAL on a network error, an empty body, a parse failure,
        // a nonzero code or a missing MAC. A version below 1.4 gives
        // ERR_USDK_ROUTER_VERSION_TOO_LOW instead.
        httpClient.get(url, null, new StringCallback() {
            @Override
            public void onError(Response call, Exception e) {
                uSDKLogger.i("checkWiFiEnvironment error , onError !" + e);
                callback.onResult(false, ErrorConst.ERR_INTERNAL);
            }

            @Override
            public void onResponse(Response response, Object data) {
                handleResponse(response, (String) data);
            }

            public void handleResponse(Response response, String data) {
                if (TextUtils.isEmpty(data)) {
                    uSDKLogger.i("checkWiFiEnvironment error , response is null or empty!");
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    return;
                }
                uSDKLogger.i("checkWiFiEnvironment get response <%s>!", data);

                HiWifiResp hiWifiResp;
                try {
                    // A body that fastjson cannot map to HiWifiResp is reported as ERR_INTERNAL,
                    // not thrown.
                    hiWifiResp = JSON.parseObject(data, HiWifiResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    return;
                }
                if (hiWifiResp.getCode() != 0) {
                    uSDKLogger.i("checkWiFiEnvironment error code : %d", hiWifiResp.getCode());
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    return;
                }
                // appData is a nested JSON string inside the response, so it is parsed a second
                // time to read version and mac.
                JSONObject appData = JSON.parseObject(hiWifiResp.getAppData());
                String version = appData.getString("version");

                if (!isRouterVersionSupported(version)) {
                    uSDKLogger.i("checkWiFiEnvironment error,router version not support <v:%s>!", version);
                    callback.onResult(false, ErrorConst.ERR_USDK_ROUTER_VERSION_TOO_LOW);
                    return;
                }

                String mac = appData.getString("mac");
                if (TextUtils.isEmpty(mac)) {
                    uSDKLogger.i("checkWiFiEnvironment error,router mac not found !");
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    return;
                }

                // The MAC must be stored before the bind check, because later device calls put
                // getRouterMac() into their URL.
                RouterManager.getInstance().setRouterMac(mac);
                // The support check passes only once a bind token exists; otherwise the bind steps
                // run first.
                checkBindStatus(callback);
            }
        });
    }


    /**
     * Calls back true as soon as a stored token exists, without asking the router to confirm it.
     * The error argument is ERR_INTERNAL even on success, so callers must read the boolean.
     */
    private void checkBindStatus(SupportCallback callback) {
        String clientSecret = RouterManager.getInstance().getToken();
        uSDKLogger.i("checkIsBind, clientSecret is empty: %s", TextUtils.isEmpty(clientSecret));

        if (!TextUtils.isEmpty(clientSecret)) {
            uSDKLogger.i("This router already Bind .");
            callback.onResult(true, ErrorConst.ERR_INTERNAL);
        } else {
            //① 、 生成并HIWIFI平台获取iot_local_token。
            requestBindToken(callback);
        }


    }

    /**
     * Builds the form fields for the bind POST. client_id is the router IP, and the same timestamp
     * goes both into the fields and into the signature, so the two agree.
     */
    private Map<String, String> buildBindParams(String iot_local_token, String mac) {
        long timestamp = System.currentTimeMillis();

        Map<String, String> bindParams = new HashMap<>();
        bindParams.put("client_id", RouterManager.getInstance().getRouterIp());
        bindParams.put("iot_local_token", iot_local_token);
        bindParams.put("mac", mac);
        bindParams.put("app_name", RouterManager.getInstance().getClientName());
        bindParams.put("timestamp", String.valueOf(timestamp));
        bindParams.put("signature", generateSignature(timestamp, RouterManager.getInstance().getSecret(),
                RouterManager.getInstance().getRouterIp()));

        return bindParams;
    }


    /**
     * Step one of binding: GET a local token and the MAC from the router, then hand them to
     * postIotBind along with signed bind parameters.
     */
    private void requestBindToken(final SupportCallback callback) {
        final String url = HiwifiConstants.resolve(HiwifiConstants.LOCAL_TOKEN_URL);
        httpClient.get(url, null, new StringCallback() {
            @Override
            public void onError(Response call, Exception e) {
                callback.onResult(false, ErrorConst.ERR_INTERNAL);
                uSDKLogger.i("bind error , onError !" + e);
            }

            @Override
            public void onResponse(Response response, Object data) {
                handleResponse(response, (String) data);
            }

            public void handleResponse(Response response, String data) {
                if (TextUtils.isEmpty(data)) {
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    uSDKLogger.i("bind error , response is null or empty!");
                    return;
                }
                uSDKLogger.i("bind get response <%s>!", data);

                // Only the code field is checked here; a missing iot_local_token or mac is passed
                // on as null into the bind parameters.
                HiWifiResp bindResp = JSON.parseObject(data, HiWifiResp.class);
                if (bindResp.getCode() != 0) {
                    uSDKLogger.i("bind error code : %d", bindResp.getCode());
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    return;
                }

                JSONObject appData = JSON.parseObject(bindResp.getAppData());
                if (appData == null) {
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    uSDKLogger.i("bind error, get appData is null!");
                    return;
                }

                String iot_local_token = appData.getString("iot_local_token");
                String mac = appData.getString("mac");

                //② 、 通过返回的数据获取 client_secret。
                postIotBind(buildBindParams(iot_local_token, mac), callback);
            }
        });
    }

    /**
     * Step two of binding: posts the form and, on code 0, stores client_secret as the token that
     * checkBindStatus and signRequest read later.
     */
    private void postIotBind(Map<String, String> data, final SupportCallback callback) {
        final String url = HiwifiConstants.resolve(HiwifiConstants.IOT_BIND_URL);
        httpClient.post(url, null, data, new StringCallback() {
            @Override
            public void onError(Response call, Exception e) {
                callback.onResult(false, ErrorConst.ERR_INTERNAL);
                uSDKLogger.i("iotBind error , onError !" + e);
            }

            @Override
            public void onResponse(Response response, Object data) {
                handleResponse(response, (String) data);
            }

            public void handleResponse(Response response, String data) {
                if (TextUtils.isEmpty(data)) {
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    uSDKLogger.i("iotBind error , response is null or empty!");
                    return;
                }
                uSDKLogger.i("iotBind get response!");
                // The bind reply is read as a plain JSONObject with code, msg and client_secret at
                // the top level, unlike the other replies, which are mapped to HiWifiResp.
                JSONObject result = JSON.parseObject(data);
                if (result.getIntValue("code") != 0) {
                    uSDKLogger.i("iotBind error, msg <%s>!", result.getString("msg"));
                    callback.onResult(false, ErrorConst.ERR_INTERNAL);
                    return;
                }
                String clientSecret = result.getString("client_secret");
                // The secret is saved even when it is empty; success is then reported only if it
                // is non-empty.
                RouterManager.getInstance().saveToken(clientSecret);
                callback.onResult(!TextUtils.isEmpty(clientSecret), ErrorConst.ERR_INTERNAL);
            }
        });
    }

    /**
     * 查询路由器发现的设备列表。
     */
    public void discoverDevices(final DeviceDiscoverCallback callback) {
        // The environment check runs before every discovery, so the MAC and token used to sign the
        // request are current.
        checkEnvironment(new SupportCallback() {
            @Override
            public void onResult(boolean isSupported, ErrorConst error) {
                if (isSupported) {
                    // 获取设备列表
                    requestDiscover(callback);
                } else {
                    // Any support failure becomes an empty list; the caller cannot tell this from
                    // a router that found no devices.
                    callback.onDevicesFound(new ArrayList<HiWifiDevice>(0));
                }
            }
        });
    }

    /**
     * Sends the device.iot.discover call. The URL template is filled with the router MAC and an
     * MD5 signature of the exact JSON text that is posted.
     */
    private void requestDiscover(final DeviceDiscoverCallback callback) {
        // The list is created before the request, so every failure path can still hand it to the
        // callback, empty or partly filled.
        final List<HiWifiDevice> wifis = new ArrayList<>();

        JSONObject hiwifiData = new JSONObject();
        hiwifiData.put("method", "device.iot.discover");
        hiwifiData.put("app_id", RouterManager.getInstance().getAppId());
        hiwifiData.put("client_id", RouterManager.getInstance().getRouterIp());

        JSONObject hiwifiReqData = new JSONObject();
        hiwifiReqData.put("vendor", "haier");
        hiwifiData.put("data", hiwifiReqData);

        final String url = String.format(Locale.getDefault(), HiwifiConstants.resolve(HiwifiConstants.DEVICE_CALL_URL),
                RouterManager.getInstance().getRouterMac(), signRequest(hiwifiData.toString()));
        httpClient.postJson(url, null, hiwifiData.toString(), new StringCallback() {
            @Override
            public void onError(Response call, Exception e) {
                // A network failure returns the still-empty list rather than an error.
                callback.onDevicesFound(wifis);
            }

            @Override
            public void onResponse(Response response, Object data) {
                handleResponse(response, (String) data);
            }

            public void handleResponse(Response response, String data) {
                try {
                    uSDKLogger.i("discoverDevice get data: %s", data);
                    HiWifiResp hiwifiResp = JSON.parseObject(data, HiWifiResp.class);
                    // These three app codes make the stored token be cleared. The next
                    // checkEnvironment then sees no token and binds again.
                    if (hiwifiResp.getAppCode() == 100005 || hiwifiResp.getAppCode() == 100012 || hiwifiResp.getAppCode() == 100015) {
                        // 清token, 让Token不可用
                        RouterManager.getInstance().saveToken(null);
                        callback.onDevicesFound(wifis);
                        return;
                    }
                    // appData is a nested JSON string whose list array holds one object per device
                    // found.
                    JSONArray list = JSON.parseObject(hiwifiResp.getAppData()).getJSONArray("list");
                    for (int i = 0; i < list.size(); i++) {
                        // Colons are removed from the MAC, for example "AA:BB:CC" becomes
                        // "AABBCC".
                        String mac = list.getJSONObject(i).getString("mac").replaceAll(":", "");
                        String ssid = list.getJSONObject(i).getString("ssid");
                        // Only entries with a non-empty MAC and an SSID ending in "z" are kept;
                        // all others are skipped.
                        if (!TextUtils.isEmpty(mac) && ssid.endsWith("z")) {
                            wifis.add(new HiWifiDevice(mac, ssid));
                        }
                    }
                    callback.onDevicesFound(wifis);
                } catch (Exception e) {
                    // Any parse or null error still reports the devices gathered before it was
                    // thrown.
                    callback.onDevicesFound(wifis);
                }
            }
        });
    }


    /**
     * 此方法将设备挂载到路由器下。
     */
    public void addDevices(final List<String> devids, final ErrorOnlyCallback callback) {
        // Runs the environment check and then the device.iot.add call. When support fails, the
        // callback gets the same error the check reported.
        checkEnvironment(new SupportCallback() {
            @Override
            public void onResult(boolean isSupported, ErrorConst error) {
                if (isSupported) {
                    requestAddDevices(devids, callback);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Builds a signed device.iot.add request whose arguments.macs array holds the given ids in
     * order.
     */
    private void requestAddDevices(List<String> devids, final ErrorOnlyCallback callback) {
        JSONObject hiwifiData = new JSONObject();
        hiwifiData.put("method", "device.iot.add");
        hiwifiData.put("app_id", RouterManager.getInstance().getAppId());
        hiwifiData.put("client_id", RouterManager.getInstance().getRouterIp());

        JSONObject hiwifiReqData = new JSONObject();
        hiwifiReqData.put("vendor", "haier");

        JSONObject hiWifiReqDataArgument = new JSONObject();
        // The ids are copied into a new list before being wrapped as the JSON array.
        hiWifiReqDataArgument.put("macs", new JSONArray(new ArrayList<Object>(devids)));

        hiwifiReqData.put("arguments", hiWifiReqDataArgument);
        hiwifiData.put("data", hiwifiReqData);

        final String url = String.format(Locale.getDefault(), HiwifiConstants.resolve(HiwifiConstants.DEVICE_CALL_URL),
                RouterManager.getInstance().getRouterMac(), signRequest(hiwifiData.toString()));
        httpClient.postJson(url, null, hiwifiData.toString(), new StringCallback() {
            @Override
            public void onError(Response call, Exception e) {
                callback.onError(ErrorConst.ERR_INTERNAL);
            }

            @Override
            public void onResponse(Response response, Object data) {
                handleResponse(response, (String) data);
            }

            public void handleResponse(Response response, String data) {
                try {
                    uSDKLogger.i("configDeviceToHiWifi get data: %s", data);
                    HiWifiResp hiwifiResp = JSON.parseObject(data, HiWifiResp.class);
                    // The reply code is turned into an ErrorConst and always delivered through
                    // onError, so success also arrives here as whatever constant code 0 maps to.
                    callback.onError(ErrorConst.getErrorConstById(hiwifiResp.getCode()));
                } catch (Exception e) {
                    callback.onError(ErrorConst.ERR_INTERNAL);
                }
            }
        });
    }

    /**
     * Runs the environment check and reports ERR_USDK_NOT_SUPPORT when it fails, whatever error
     * the check gave.
     */
    public void listDevices(final ErrorOnlyCallback callback) {
        checkEnvironment(new SupportCallback() {
            @Override
            public void onResult(boolean isSupported, ErrorConst error) {
                if (isSupported) {
                    requestDeviceList(callback);
                } else {
                    callback.onError(ErrorConst.ERR_USDK_NOT_SUPPORT);
                }
            }
        });
    }

    /**
     * Builds and posts a signed device.iot.list request in the same form as discovery.
     */
    private void requestDeviceList(ErrorOnlyCallback callback) {
        JSONObject hiwifiData = new JSONObject();
        hiwifiData.put("method", "device.iot.list");
        hiwifiData.put("app_id", RouterManager.getInstance().getAppId());
        hiwifiData.put("client_id", RouterManager.getInstance().getRouterIp());

        JSONObject hiwifiReqData = new JSONObject();
        hiwifiReqData.put("vendor", "haier");
        hiwifiData.put("data", hiwifiReqData);

        final String url = String.format(Locale.getDefault(), HiwifiConstants.resolve(HiwifiConstants.DEVICE_CALL_URL),
                RouterManager.getInstance().getRouterMac(), signRequest(hiwifiData.toString()));
        httpClient.postJson(url, null, hiwifiData.toString(), new StringCallback() {
            @Override
            public void onError(Response call, Exception e) {

            }

            @Override
            public void onResponse(Response response, Object data) {
                handleResponse(response, (String) data);
            }

            public void handleResponse(Response response, String data) {

            }
        });

    }


    /**
     * Joins the first two dot-separated parts into one integer, for example "1.12" gives "112" and
     * so 112. It needs at least two parts.
     */
    private int parseVersionCode(String version) {
        String[] subVersions = version.split("\\.");
        return Integer.parseInt(subVersions[0].concat(subVersions[1]));
    }

    /**
     * Supported means major above 1, or major 1 with minor 4 or more: "2.0" passes, "1.4" passes,
     * "1.3" fails. Any parts after the second are ignored.
     */
    private boolean isRouterVersionSupported(String version) {
        String[] subVersions = version.split("\\.");
        uSDKLogger.d("checkRouterVersionIsOk subVersions : <%s> <%s>", subVersions[0], subVersions[1]);

        // A version without a dot has fewer than two parts and is rejected here.
        if (subVersions == null || subVersions.length < 2) return false;

        if (Integer.parseInt(subVersions[0]) > 1) {
            // 主版本号大于1
            return true;
        } else if (Integer.parseInt(subVersions[0]) == 1) {
            // 版本号为1.4及以上
            if (Integer.parseInt(subVersions[1]) >= 4) {
                return true;
            }
        }
        return false;
    }

    // 私有方法


    private String signRequest(String hiwifi_raw) {
        // The signature is MD5 over "call", the JSON body and the stored token, so it changes
        // whenever binding replaces the token.
        String signString = "call" + hiwifi_raw + RouterManager.getInstance().getToken();
        return hashDigest(signString, "MD5");
    }

    /**
     * Derives a number from the timestamp's digits, then hashes that number with the secret and
     * client id using SHA-1, and returns the lowercase hex.
     */
    private String generateSignature(long timestamp, String client_secret, String client_id) {
        String timestampStr = String.valueOf(timestamp);
        int tmsCur = 0;
        long b = 0, s = 0;

        int tmsSum = timestampStr.length();
        // Reads five digits backwards, starting from the second-to-last. For 123456789 it reads
        // indices 7 down to 3, which gives s = 87654.
        for (int cnt = 0; cnt < 5; ++cnt) {
            tmsCur = tmsSum - cnt - 1 - 1;// 1 by offset, -1 for index
            s = s * 10 + Long.parseLong(String.valueOf(timestampStr.charAt(tmsCur)));
        }

        // Reads the last four digits backwards, so 123456789 gives b = 9876.
        for (int cnt = 0; cnt < 4; ++cnt) {
            tmsCur = tmsSum - cnt - 1;
            b = b * 10 + Long.parseLong(String.valueOf(timestampStr.charAt(tmsCur)));
        }
        // Integer division is applied after the product: 87654 * 9876 = 865670904, half of that is
        // 432835452, and x = 123456789 - 432835452 = -309378663, so x may be negative.
        long x = timestamp - s * b / 2;

        // The long is turned into decimal text, including any minus sign, and the secret and
        // client id are joined after it with no separator.
        String prelimRaw = x + client_secret + client_id;
        return hashDigest(prelimRaw, "SHA-1");
    }

    /**
     * Hashes the UTF-8 bytes of source with the named JDK algorithm and returns hex. MD5 gives 32
     * characters and SHA-1 gives 40.
     */
    private String hashDigest(String source, String algorithm) {
        byte[] bytes = null;

        try {
            MessageDigest mDigest = MessageDigest.getInstance(algorithm);
            bytes = mDigest.digest(source.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytesToHex(bytes);
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first.
     */
    private String bytesToHex(byte[] bytes) {
        final String hexDigits = "0123456789abcdef";
        StringBuilder stringBuilder = new StringBuilder();

        for (byte b : bytes) {
            // The mask removes sign extension: byte 0xA3 gives high nibble 0xA and low nibble 3,
            // which is "a3".
            stringBuilder.append(String.valueOf(hexDigits.charAt((b & 0xF0) >> 4)));
            stringBuilder.append(String.valueOf(hexDigits.charAt(b & 0xF)));
        }

        return stringBuilder.toString();
    }

    /**
     * Receives whether the router can be used. error matters only when isSupported is false.
     */
    public interface SupportCallback {
        void onResult(boolean isSupported, ErrorConst error);
    }

    /**
     * Receives the devices found; failures arrive as an empty or partial list, never as null.
     */
    public interface DeviceDiscoverCallback {
        void onDevicesFound(List<HiWifiDevice> wifis);
    }

}
