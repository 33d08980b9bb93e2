/*
 * Calls cloud HTTPS endpoints through uAccount.sendCustomRequest to read a device's network
 * quality and to request, invalidate and list device tokens. Each request method first checks its
 * arguments and then builds a CustomReqInfo that carries the user token. It then handles the three
 * listener outcomes, and every result, argument errors included, reaches the caller's callback
 * through a Runnable enqueued on MainThreadRunner's worker. Network quality goes through a
 * correction step: for hardware types starting with R, correctStrength looks up a VersionRule and
 * may remap the strength with mapStrength before toNetLevel buckets it. The version rules are
 * built once in the singleton's private constructor and are only read afterwards.
 */
package com.galdarix.uhome.control.base.service;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.account.api.CustomReqInfo;
import com.galdarix.uhome.account.api.HttpRequestType;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.control.base.device.AuthTokenCallback;
import com.galdarix.uhome.control.base.api.NetLevel;
import com.galdarix.uhome.control.base.device.StatusCallback;
import com.galdarix.uhome.control.base.device.TokenInfosCallback;
import com.galdarix.uhome.control.base.json.DeviceNetQualityDto;
import com.galdarix.uhome.control.base.json.DeviceTokenInfo;
import com.galdarix.uhome.control.base.json.DeviceTokenInfoList;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CloudDeviceApi {
    /**
     * Only this retCode counts as success in the token responses; any other value maps to
     * ERR_USDK_CLOUD_COMMON_ERROR.
     */
    private static final String SUCCESS_CODE = "00000";
    /**
     * This is read once, when the class loads, from the system property galdarix.uws.url, with a
     * built-in default; changing the property later has no effect.
     */
    private static final String BASE_URL = System.getProperty("galdarix.uws.url", "https://uws.example");
    private static final String NET_QUALITY_PATH = "/uds/v1/protected/{deviceId}/deviceNetQuality";
    private static final String AUTH_PATH = "/uds/v1/protected/dcd/auth";
    private static final String INVALID_PATH = "/uds/v1/protected/dcd/invalid";
    private static final String LIST_PATH = "/uds/v1/protected/dcd/list";
    private static final String[] NET_TYPES = {"wifi"};
    private static final String[] HARDWARE_TYPES = {"H", "G", "R"};
    /**
     * Rules are scanned in insertion order, so the first rule whose key and software type both fit
     * wins.
     */
    private ArrayList<VersionRule> versionRules;

    private static class ApiHolder {
        /**
         * The JVM creates the instance once, on the first getInstance call, even under concurrent
         * callers.
         */
        private static CloudDeviceApi instance = new CloudDeviceApi();
    }

    public static CloudDeviceApi getInstance() {
        return ApiHolder.instance;
    }

    private CloudDeviceApi() {
        versionRules = new ArrayList<>();
        // Each rule keys on hardware type plus hardware version joined by an underscore, and on a
        // software type. Here firmware below 2.3.30, or exactly 2.5.00, gets its strength
        // remapped.
        versionRules.add(new VersionRule("R_1.0.00", "eSDK_WIFI_AC", "2.3.30", new ArrayList<String>() {{
            add("2.5.00");
        }}));
        versionRules.add(new VersionRule("R_1.0.00", "UDISCOVERY_UWT", "2.3.30", new ArrayList<String>() {{
            add("2.5.00");
        }}));
        // A null allowed list means only the minimum-version test can trigger remapping for this
        // rule.
        versionRules.add(new VersionRule("R_3.0.00", "UHOME_SUNING_AC", "2.3.13", null));
        versionRules.add(new VersionRule("R_3.0.00", "UHOME_SUNING_UWT", "2.3.13", null));
        versionRules.add(new VersionRule("R_3.0.00", "UHOME_HILINK_AC", "2.3.06", null));
        versionRules.add(new VersionRule("R_3.0.00", "UHOME_JOYLINK_UWT", "2.3.12", null));
    }

    /**
     * At the end, the callback will return netLevel and netStrength
     * {@link NetLevel }
     *
     * @param context   application context
     * @param token     user token
     * @param deviceId  device id
     * @param callback  callback
     */
    protected void queryNetQuality(Context context, String token, String deviceId, StatusCallback callback) {
        // The three nulls are checked in order, so with both context and token null the caller
        // gets ERR_USDK_NOT_CALL_INIT; the error is delivered through the worker queue rather than
        // thrown.
        if (context == null || token == null || deviceId == null) {
            final ErrorConst errorConst;
            if (context == null) {
                errorConst = ErrorConst.ERR_USDK_NOT_CALL_INIT;
            } else if (token == null) {
                errorConst = ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST;
            } else {
                errorConst = ErrorConst.ERR_INTERNAL;
            }

            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    callback.onStatus(errorConst, null, 0);
                }
            });
            return;
        }

        // The placeholder is filled with the device id, so device id abc yields BASE_URL +
        // /uds/v1/protected/abc/deviceNetQuality.
        String url = BASE_URL + "/uds/v1/protected/{deviceId}/deviceNetQuality";
        url = url.replace("{deviceId}", deviceId);

        CustomReqInfo reqInfo = new CustomReqInfo();
        reqInfo.setToken(token);
        reqInfo.setUrl(url);
        // This is a GET with an empty body map; the user token travels in the request info, not in
        // the URL.
        reqInfo.setRequestType(HttpRequestType.GET);
        HashMap<String, Object> body = new HashMap<>();
        reqInfo.setBody(body);
        reqInfo.setHttps(true);

        uAccount.getSingleInstance().sendCustomRequest(context, reqInfo, new IAccountListener() {
            @Override
            public void onResponseSuccess(Object object) {
                final String response = (String) object;
                handleResponse(response);
            }

            @Override
            public void onResponseFailed(RespCommonModel response) {
                // Both failure paths report the same ERR_USDK_CLOUD_COMMON_ERROR with no level and
                // zero strength, so callers cannot tell a cloud-level rejection from an HTTP
                // error.
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatus(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, null, 0);
                    }
                });
            }

            @Override
            public void onHttpError(RespCommonModel response) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatus(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, null, 0);
                    }
                });
            }

            public void handleResponse(final String response) {
                // deal with response
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        // The empty check and all parsing happen inside the queued Runnable; an
                        // empty or null response body is reported as ERR_INTERNAL.
                        if (TextUtils.isEmpty(response)) {
                            callback.onStatus(ErrorConst.ERR_INTERNAL, null, 0);
                            return;
                        }
                        try {
                            JSONObject json = JSON.parseObject(response);

                            // The nested object is serialized again and then parsed into
                            // DeviceNetQualityDto. A missing deviceNetQualityDto key makes get
                            // return null, the toString call then throws, and the catch below
                            // reports ERR_INTERNAL.
                            String data = json.get("deviceNetQualityDto").toString();
                            DeviceNetQualityDto netQualityDto = JSON.parseObject(data, DeviceNetQualityDto.class);

                            // An empty netType is reported as ERR_USDK_DEVICE_NOT_GET_NETQUALITY,
                            // apart from the case, checked next, where netType is unknown.
                            if (netQualityDto == null || TextUtils.isEmpty(netQualityDto.getNetType())) {
                                callback.onStatus(ErrorConst.ERR_USDK_DEVICE_NOT_GET_NETQUALITY, null, 0);
                                return;
                            }

                            if (!isNetQualityValid(netQualityDto)) {
                                callback.onStatus(ErrorConst.ERR_USDK_DEVICE_NOT_NETQUALITY, null, 0);
                                return;
                            }

                            // The strength goes through version correction first and the level
                            // comes from the corrected value, so the two callback values agree.
                            int netStrength = correctStrength(netQualityDto);
                            callback.onStatus(ErrorConst.RET_USDK_OK, toNetLevel(netStrength), netStrength);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onStatus(ErrorConst.ERR_INTERNAL, null, 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Throws on a null DTO or netType, and returns false only for a netType equal to unknown in
     * any letter case; every other non-null type counts as usable.
     */
    private boolean isNetQualityValid(DeviceNetQualityDto netList) throws Exception {
        if (netList == null) {
            throw new Exception("null deviceNetQualityDto");
        }

        if (netList.getNetType() == null) {
            throw new Exception("null deviceNetQualityDto item");
        }
        boolean isWorthData = (!netList.getNetType().equalsIgnoreCase("unknown"));
        return isWorthData;
    }

    /**
     * Buckets the strength: up to 20 (negatives included) is WEAK, 21 to 30 MIDDLE, 31 to 40 GOOD
     * and above 40 STRONG; for example 25 gives MIDDLE and 41 gives STRONG.
     */
    private NetLevel toNetLevel(int netStrength) {
        if (netStrength <= 20) {
            return NetLevel.WEAK;
        } else if (netStrength >= 21 && netStrength <= 30) {
            return NetLevel.MIDDLE;
        } else if (netStrength >= 31 && netStrength <= 40) {
            return NetLevel.GOOD;
        }

        return NetLevel.STRONG;
    }

    /**
     * Returns the reported strength unchanged unless three things hold: the hardware type starts
     * with R, a VersionRule matches, and the firmware is older than the rule's minimum or is in
     * its allowed list. Only then is mapStrength applied.
     */
    private int correctStrength(DeviceNetQualityDto netQualityDto) throws Exception {
        if (netQualityDto == null) {
            throw new Exception("null deviceNetQualityDto");
        }

        // All four version fields are required even for non-R hardware, so a DTO lacking any of
        // them fails the whole query with ERR_INTERNAL.
        if (netQualityDto.getHardwareType() == null
                || netQualityDto.getSoftwareType() == null
                || netQualityDto.getSoftwareVers() == null
                || netQualityDto.getHardwareVers() == null) {
            throw new Exception("null deviceNetQualityDto item");
        }

        if (!netQualityDto.getHardwareType().startsWith("R")) {
            return netQualityDto.getStrength();
        }

        VersionRule versionRule = null;
        for (VersionRule each : versionRules) {
            // For example, hardware type R with hardware version 1.0.00 builds R_1.0.00. That
            // matches the first two rules, and the software type then picks between them.
            if (each.key.equals(netQualityDto.getHardwareType() + "_" + netQualityDto.getHardwareVers())
                    && each.softwareType.equals(netQualityDto.getSoftwareType())) {
                versionRule = each;
                break;
            }
        }

        if (versionRule == null) {
            return netQualityDto.getStrength();
        }

        boolean effect = false;
        // Versions compare numerically: 2.3.20 parses to 2003020, which is below the 2003030 of
        // 2.3.30, so the rule applies.
        long currVersion = parseVersion(netQualityDto.getSoftwareVers());
        if (currVersion < parseVersion(versionRule.minVersion)) {
            effect = true;
        }

        // The allowed list is matched by exact string. So 2.5.00 (2005000) passes the minimum yet
        // still triggers remapping, while 2.4.00 keeps its reported strength under the first rule.
        if (versionRule.allowedVersions != null && !effect) {
            for (String eachVersion : versionRule.allowedVersions) {
                if (eachVersion.equals(netQualityDto.getSoftwareVers())) {
                    effect = true;
                    break;
                }
            }
        }

        if (!effect) {
            return netQualityDto.getStrength();
        }

        int correctStrength = mapStrength(netQualityDto.getStrength());
        uSDKLogger.d("correctionStrength effect %d to %d", netQualityDto.getStrength(), correctStrength);
        return correctStrength;
    }

    /**
     * parse software version string, each dot-separated part weighted by a power of 1000
     *
     * @param softwareVersion
     */
    private long parseVersion(String softwareVersion) throws Exception {
        // An empty version parses to 0, so it counts as older than every rule minimum.
        if (TextUtils.isEmpty(softwareVersion)) {
            return 0;
        }

        // A string made only of dots splits into an empty array, because split drops trailing
        // empty strings, and is rejected here.
        String[] subVers = softwareVersion.split("\\.");
        if (subVers == null || subVers.length == 0) {
            throw new Exception("split softwareVers fail!!!");
        }

        long parseVersion = 0;
        long start = 1;
        // Parts are weighted from the right by 1, 1000, 1000000 and so on: 2.3.30 gives 30 +
        // 3*1000 + 2*1000000 = 2003030. A non-numeric part throws NumberFormatException.
        for (int i = (subVers.length - 1); i >= 0; i--, start *= 1000) {
            parseVersion += Long.parseLong(subVers[i]) * start;
        }

        return parseVersion;
    }

    /**
     * At the end, the callback will return the device token.
     * On error, the callback will return an empty token.
     *
     * @param context
     * @param token
     * @param deviceId
     * @param callback
     */
    protected void requestDeviceToken(Context context, String token, String deviceId, AuthTokenCallback callback) {
        // Any null argument is reported as ERR_INTERNAL with an empty token, through the worker
        // queue.
        if (context == null || token == null || deviceId == null) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    callback.onAuthToken(ErrorConst.ERR_INTERNAL, "");
                }
            });
            return;
        }

        CustomReqInfo reqInfo = new CustomReqInfo();
        reqInfo.setToken(token);
        reqInfo.setUrl(BASE_URL + AUTH_PATH);
        // Unlike the net quality query, this is a POST whose body map carries only deviceId.
        reqInfo.setRequestType(HttpRequestType.POST);
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        reqInfo.setBody(body);
        reqInfo.setHttps(true);

        uAccount.getSingleInstance().sendCustomRequest(context, reqInfo, new IAccountListener() {
            @Override
            public void onResponseSuccess(Object object) {
                final String response = (String) object;
                handleResponse(response);
            }

            @Override
            public void onResponseFailed(RespCommonModel response) {
                // The response is logged before the error is queued; every failure path in this
                // method returns an empty token.
                uSDKLogger.e("requestDeviceToken onResponseFailed<%s>", response.toString());
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAuthToken(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, "");
                    }
                });
            }

            @Override
            public void onHttpError(RespCommonModel response) {
                uSDKLogger.e("requestDeviceToken onHttpError<%s>", response.toString());
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAuthToken(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, "");
                    }
                });
            }

            protected void handleResponse(final String response) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(response)) {
                            callback.onAuthToken(ErrorConst.ERR_INTERNAL, "");
                            return;
                        }
                        try {
                            JSONObject json = JSON.parseObject(response);
                            // A missing retCode leaves null here, so the equals call throws into
                            // the catch and the result is ERR_INTERNAL.
                            String retCode = json.getString("retCode");
                            if (retCode.equals(SUCCESS_CODE)) {
                                // Only a 00000 retCode yields the deviceToken field; any other
                                // code is logged with the full response and mapped to the common
                                // cloud error.
                                String deviceToken = json.getString("deviceToken");
                                callback.onAuthToken(ErrorConst.RET_USDK_OK, deviceToken);
                            } else {
                                uSDKLogger.e("requestDeviceToken error<%s>", json.toString());
                                callback.onAuthToken(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onAuthToken(ErrorConst.ERR_INTERNAL, "");
                        }
                    }
                });
            }
        });
    }

    /**
     * At the end, the errorOnlyCallback will return result of terminate token
     *
     * @param context
     * @param token
     * @param deviceId
     * @param errorOnlyCallback
     */
    public void invalidateDeviceToken(Context context, String token, String deviceId, ErrorOnlyCallback errorOnlyCallback) {
        // Nulls are handled as in requestDeviceToken: any null argument gives ERR_INTERNAL on the
        // callback.
        if (context == null || token == null || deviceId == null) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    errorOnlyCallback.onError(ErrorConst.ERR_INTERNAL);
                }
            });
            return;
        }

        CustomReqInfo reqInfo = new CustomReqInfo();
        reqInfo.setToken(token);
        reqInfo.setUrl(BASE_URL + INVALID_PATH);
        reqInfo.setRequestType(HttpRequestType.POST);
        Map<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        reqInfo.setBody(body);
        reqInfo.setHttps(true);

        uAccount.getSingleInstance().sendCustomRequest(context, reqInfo, new IAccountListener() {
            @Override
            public void onResponseSuccess(Object object) {
                final String response = (String) object;
                handleResponse(response);
            }

            @Override
            public void onResponseFailed(RespCommonModel response) {
                // The retCode is read before queuing. A failed response whose retCode is D00020 is
                // reported as RET_USDK_OK, and every other code as the common cloud error.
                final String retCode = response.getRetCode();
                uSDKLogger.e("requestInvalidDeviceToken onResponseFailed<%s>", response.toString());
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (retCode.equals("D00020")) {
                            errorOnlyCallback.onError(ErrorConst.RET_USDK_OK);
                        } else {
                            errorOnlyCallback.onError(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR);
                        }
                    }
                });
            }

            @Override
            public void onHttpError(RespCommonModel response) {
                uSDKLogger.e("requestInvalidDeviceToken onHttpError<%s>", response.toString());
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        errorOnlyCallback.onError(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR);
                    }
                });
            }

            protected void handleResponse(final String response) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(response)) {
                            errorOnlyCallback.onError(ErrorConst.ERR_INTERNAL);
                            return;
                        }
                        try {
                            JSONObject json = JSON.parseObject(response);
                            String retCode = json.getString("retCode");
                            // Success is reported through onError with RET_USDK_OK, so callers
                            // must check the code rather than treat any onError call as a failure.
                            if (retCode.equals(SUCCESS_CODE)) {
                                errorOnlyCallback.onError(ErrorConst.RET_USDK_OK);
                            } else {
                                errorOnlyCallback.onError(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorOnlyCallback.onError(ErrorConst.ERR_INTERNAL);
                        }


                    }
                });
            }
        });
    }

    /**
     * At the end, TokenInfosCallback will return the device token infos and the error status.
     * On error, the callback will return null infos.
     *
     * @param context
     * @param token
     * @param callback
     */
    public void listDeviceTokens(Context context, String token, TokenInfosCallback callback) {
        // No device id is needed here: only context and token are checked, and a null in either
        // gives ERR_INTERNAL with null infos.
        if (context == null || token == null) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    callback.onTokenInfos(ErrorConst.ERR_INTERNAL, null);
                }
            });
            return;
        }

        // This logs a fixed masked string, which keeps the token value out of the log.
        uSDKLogger.i("token:***");
        CustomReqInfo reqInfo = new CustomReqInfo();
        reqInfo.setToken(token);
        reqInfo.setUrl(BASE_URL + LIST_PATH);
        reqInfo.setRequestType(HttpRequestType.POST);
        Map<String, Object> body = new HashMap<>();
        reqInfo.setBody(body);
        reqInfo.setHttps(true);

        uAccount.getSingleInstance().sendCustomRequest(context, reqInfo, new IAccountListener() {
            @Override
            public void onResponseSuccess(Object object) {
                final String response = (String) object;
                handleResponse(response);
            }

            @Override
            public void onResponseFailed(RespCommonModel response) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTokenInfos(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, null);
                    }
                });
            }

            @Override
            public void onHttpError(RespCommonModel response) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTokenInfos(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, null);
                    }
                });
            }

            protected void handleResponse(final String response) {
                MainThreadRunner.startWorker().enqueue(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(response)) {
                            callback.onTokenInfos(ErrorConst.ERR_INTERNAL, null);
                            return;
                        }
                        try {
                            // The whole response is bound to DeviceTokenInfoList, and the token
                            // array is passed on only when its retCode equals 00000.
                            DeviceTokenInfoList deviceTokensInfo = JSON.parseObject(response, DeviceTokenInfoList.class);
                            DeviceTokenInfo[] deviceTokenInfos = deviceTokensInfo.getTokenList();
                            String retCode = deviceTokensInfo.getRetCode();
                            if (retCode.equals(SUCCESS_CODE)) {
                                callback.onTokenInfos(ErrorConst.RET_USDK_OK, deviceTokenInfos);
                            } else {
                                callback.onTokenInfos(ErrorConst.ERR_USDK_CLOUD_COMMON_ERROR, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onTokenInfos(ErrorConst.ERR_INTERNAL, null);
                        }
                    }
                });
            }
        });
    }


    /**
     * Rescales a raw strength linearly, (s - 140) * 0.7 + 95 and then times 1.111, and maps the
     * result by band, truncating toward zero. So 70 gives 51.106 and then 18, 80 gives 58.883 and
     * then 25, and 100 gives 74.437 and then 41. 50 falls below 42 and gives 4, and 130 reaches
     * 97.768 and gives 0.
     */
    private int mapStrength(int originalStrength) {
        double netStrength;

        double curStrength = (originalStrength - 140) * 0.7 + 95;

        double base = 1.111;
        curStrength *= base;
        if (curStrength < 42.0) {
            netStrength = 4.0;
        } else if (curStrength >= 42.0 && curStrength < 52.0) {
            netStrength = 5.0 + (curStrength - 42) * 3.0 / 2.0;
        } else if (curStrength >= 52.0 && curStrength < 64.0) {
            netStrength = curStrength - 33.0;
        } else if (curStrength >= 64.0 && curStrength < 76.0) {
            netStrength = curStrength - 33.0;
        } else {
            netStrength = 0.0;
        }

        return (int) netStrength;
    }

    /**
     * One remapping rule: the key is hardware type and hardware version joined by an underscore,
     * and softwareType must match exactly. Firmware below minVersion qualifies, and
     * allowedVersions, when not null, lists further exact versions that also qualify.
     */
    protected class VersionRule {
        String key;
        String softwareType;
        String minVersion;
        ArrayList<String> allowedVersions;

        protected VersionRule(String key, String softwareType, String minVersion, ArrayList<String> allowedVersions) {
            this.key = key;
            this.softwareType = softwareType;
            this.minVersion = minVersion;
            this.allowedVersions = allowedVersions;
        }
    }
}
