package com.galdarix.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.usdk.base.service.BaseNative;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the appliance SDK's C core (the native methods of BleHalJNI, BleUserNative,
 * ConfigNative, CloudControlNative, ResourceNative, LocalControlNative, SearchNative,
 * SmartDeviceNative and BaseNative.callback, applied by the Shadow* classes of this package).
 * It answers as a core with a few plain Wi-Fi appliances would: it finds the appliances that are
 * on the router, hands one in soft-AP mode its Wi-Fi settings (soft-AP or smart-link), logs in to
 * them locally and through the cloud, and answers attribute reads and writes, operations and
 * network quality queries. It calls back as the real core does: each answer or notification is a
 * JSON packet {"name": {...}} given to the calling native object's BaseNative.onUserPackage, on
 * the core's own thread.
 */
public final class ApplianceCore {

    /** Error numbers the core answers with (the SDK's ErrorConst ids). */
    public static final int OK = 0;
    public static final int ERR_INVALID_COMMAND = -10009;
    public static final int ERR_DEVICE_NOT_FOUND = -14028;

    /** One plain appliance: its ids, its attributes, its alarms and the operations it knows. */
    public static final class Appliance {
        public final String devId;
        public final String uplusId;
        public final String softwareType;
        /** The name of its own hotspot while it waits for Wi-Fi settings (soft-AP mode). */
        public final String apSsid;
        public final Map<String, String> attributes = new LinkedHashMap<>();
        public final Map<String, String> alarms = new LinkedHashMap<>();
        /** Operation name to the attributes its arguments may set. */
        public final Map<String, List<String>> operations = new LinkedHashMap<>();
        /** On the router (found by search); false while in soft-AP mode. */
        public volatile boolean onRouter;
        /** The router it was told to join. */
        public volatile String routerSsid;
        public volatile int strength = 35;
        /** True while the appliance takes requests but answers none (its radio link is lost). */
        public volatile boolean silent;

        Appliance(String devId, String uplusId, String softwareType, String apSsid, boolean onRouter) {
            this.devId = devId;
            this.uplusId = uplusId;
            this.softwareType = softwareType;
            this.apSsid = apSsid;
            this.onRouter = onRouter;
        }

        Appliance attr(String name, String value) {
            attributes.put(name, value);
            return this;
        }

        Appliance op(String name, String... attrs) {
            List<String> list = new ArrayList<>();
            for (String a : attrs) {
                list.add(a);
            }
            operations.put(name, list);
            return this;
        }
    }

    public static final String AIR_CONDITIONER = "0007A8C1E2F3";
    public static final String WATER_HEATER = "0007A8C1E2F4";

    private static final ApplianceCore INSTANCE = new ApplianceCore();

    public static ApplianceCore get() {
        return INSTANCE;
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "appliance-core");
        t.setDaemon(true);
        return t;
    });

    private final List<Appliance> appliances = new ArrayList<>();
    private volatile BaseNative searchChannel;
    private volatile boolean wifiSearching;
    private volatile boolean ackOpen;
    private volatile boolean cloudStarted;
    private volatile int ackSeed;
    private long nextHandle = 1000;

    private ApplianceCore() {
        reset();
    }

    /**
     * Back to the first state: an air conditioner on the router and a water heater waiting in
     * soft-AP mode for its Wi-Fi settings.
     */
    public synchronized void reset() {
        appliances.clear();
        appliances.add(new Appliance(AIR_CONDITIONER, "00000000000000000201000000000A01", "UHOME_AC",
                "U-AC2F3", true)
                .attr("onOffStatus", "false").attr("targetTemperature", "26").attr("operationMode", "cool")
                .attr("indoorTemperature", "28")
                .op("setPower", "onOffStatus").op("setMode", "operationMode", "targetTemperature"));
        appliances.add(new Appliance(WATER_HEATER, "00000000000000000601000000000B01", "UHOME_EWH",
                "U-EWHE2F4", false)
                .attr("onOffStatus", "false").attr("targetTemp", "45").attr("currentTemp", "30")
                .op("setPower", "onOffStatus"));
        wifiSearching = false;
        ackOpen = false;
        cloudStarted = false;
    }

    public synchronized Appliance appliance(String devId) {
        for (Appliance a : appliances) {
            if (a.devId.equalsIgnoreCase(devId)) {
                return a;
            }
        }
        return null;
    }

    /** The appliance waiting in soft-AP mode, or null. */
    public synchronized Appliance waitingAppliance() {
        for (Appliance a : appliances) {
            if (!a.onRouter) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- packets

    static JSONObject body(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** Gives the packet {"name": body} to the native object's up-link, on the core thread. */
    void emit(final BaseNative channel, final String name, final JSONObject body) {
        if (channel == null) {
            return;
        }
        final JSONObject root = new JSONObject(true);
        root.put(name, body);
        worker.execute(() -> channel.onUserPackage(root.toJSONString()));
    }

    /** Time between a link's "connecting" and "connected" notes. */
    static final long LINK_DELAY_MS = 100;

    void emitLater(final BaseNative channel, final String name, final JSONObject body, long delayMs) {
        worker.execute(() -> {
            sleep(delayMs);
            emit(channel, name, body);
        });
    }

    private static void sleep(long ms) {
        try {
            TimeUnit.MILLISECONDS.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- search

    int searchStart(BaseNative channel, int module) {
        searchChannel = channel;
        if ((module & 1) != 0) {
            wifiSearching = true;
            for (Appliance a : snapshot()) {
                if (a.onRouter) {
                    announce(a);
                }
            }
        }
        return OK;
    }

    int searchStop(int module) {
        if ((module & 1) != 0) {
            wifiSearching = false;
        }
        return OK;
    }

    int openAck(boolean open) {
        ackOpen = open;
        return OK;
    }

    private synchronized List<Appliance> snapshot() {
        return new ArrayList<>(appliances);
    }

    /** The appliance's local announcement, as search reports it. */
    private void announce(Appliance a) {
        if (!wifiSearching) {
            return;
        }
        emit(searchChannel, "device_update", body("module", "local", "devId", a.devId, "mac", a.devId,
                "uplusId", a.uplusId, "ip4hostAddress", "127.0.0.1", "port", 56800, "sharedPort", 56805,
                "protocol", "UWT_DEV", "softwareType", a.softwareType, "protVers", "2.0",
                "hardwareVer", "1.0.00", "softwareVer", "2.1.00", "busying", 0, "safeVers", 0,
                "supportNetworkQuality", 1, "smartlinkSeed", ackSeed, "configMode", 1,
                "isConfigurable", 0, "isLocalkeyValid", 1));
    }

    /** The appliance leaves soft-AP mode and joins the router it was given. */
    private void joinRouter(final Appliance a, String ssid, long delayMs) {
        a.routerSsid = ssid;
        worker.execute(() -> {
            sleep(delayMs);
            a.onRouter = true;
            if (ackOpen) {
                emit(searchChannel, "smartlink_ack_notify", body("devId", a.devId, "uplusId", a.uplusId,
                        "ip", "127.0.0.1", "seed", ackSeed));
            }
            announce(a);
        });
    }

    // ---------------------------------------------------------------- configuration

    /**
     * A request sent to the appliance on the phone's hotspot (soft-AP): its config info, or its
     * Wi-Fi settings. No appliance in soft-AP mode means no answer, as with no device on the
     * hotspot.
     */
    int softApConfig(BaseNative channel, String data) {
        JSONObject root = JSON.parseObject(data);
        final Appliance a = waitingAppliance();
        if (a == null) {
            return OK;
        }
        JSONObject get = root.getJSONObject("softap_get_config_info_req");
        if (get != null) {
            JSONArray aps = new JSONArray();
            aps.add(body("ssid", "home-router", "power", 80, "encryptionType", 3));
            emit(channel, "softap_get_config_info_resp", body("sn", get.getIntValue("sn"), "errNo", OK,
                    "uplusId", a.uplusId, "devId", a.devId, "ip", "192.168.1.1", "eProtocolVer", "2.0",
                    "mode", 1, "softapConfigMode", 1, "apList", aps));
        }
        JSONObject config = root.getJSONObject("softap_config_req");
        if (config != null) {
            String ssid = config.getString("ssid");
            boolean valid = ssid != null && !ssid.isEmpty();
            emit(channel, "softap_config_resp", body("sn", config.getIntValue("sn"),
                    "errNo", valid ? OK : ERR_INVALID_COMMAND, "reason", 0, "softapConfigMode", 1));
            if (valid) {
                joinRouter(a, ssid, 300);
            }
        }
        JSONObject err = root.getJSONObject("config_get_smartlink_errno_req");
        if (err != null) {
            emit(channel, "config_get_smartlink_errno_resp", body("sn", err.getIntValue("sn"), "errNo", OK,
                    "smartlinkErrNo", 0));
        }
        return OK;
    }

    /**
     * Smart-link: the Wi-Fi settings go out in the air; the waiting appliance whose type is asked
     * for (or any, with no types) picks them up and joins the router.
     */
    int startSmartConfig(String ssid, String password, Object[] typeIds, int seed) {
        Appliance a = waitingAppliance();
        if (a == null) {
            return OK;
        }
        boolean wanted = typeIds == null || typeIds.length == 0;
        for (Object t : typeIds == null ? new Object[0] : typeIds) {
            wanted |= a.uplusId.equalsIgnoreCase(String.valueOf(t));
        }
        if (wanted) {
            ackSeed = seed;
            joinRouter(a, ssid, 300);
        }
        return OK;
    }

    int startRxAck(BaseNative channel, int sn, String devId) {
        Appliance a = devId == null || devId.isEmpty() ? firstOnRouter() : appliance(devId);
        if (a != null) {
            emit(channel, "nopassword_rx_ack_resp", body("sn", sn, "errNo", OK, "devId", a.devId, "scm", "1"));
        }
        return OK;
    }

    private synchronized Appliance firstOnRouter() {
        for (Appliance a : appliances) {
            if (a.onRouter) {
                return a;
            }
        }
        return null;
    }

    /** The bind information an appliance hands to the phone: its id and a token for the cloud. */
    public String bindInfo(String devId) {
        Appliance a = appliance(devId);
        return a == null ? "" : body("devId", a.devId, "uplusId", a.uplusId, "token", "bind-" + a.devId).toJSONString();
    }

    // ---------------------------------------------------------------- control (local and cloud)

    int login(BaseNative channel, String module, String devId) {
        Appliance a = appliance(devId);
        if (a == null || ("local".equals(module) && !a.onRouter)) {
            return ERR_DEVICE_NOT_FOUND;
        }
        emit(channel, "device_state_notify", body("module", module, "devId", a.devId, "state", "CONNECTING", "errNo", OK));
        // the link takes a moment, as on a real network (the SDK handles each state on a pool thread)
        emitLater(channel, "device_state_notify", body("module", module, "devId", a.devId, "state", "CONNECTED", "errNo", OK),
                LINK_DELAY_MS);
        return OK;
    }

    int cloudStart(BaseNative channel) {
        cloudStarted = true;
        emit(channel, "cloud_state_notify", body("state", "CONNECTING", "errNo", OK));
        emitLater(channel, "cloud_state_notify", body("state", "CONNECTED", "errNo", OK), LINK_DELAY_MS);
        for (Appliance a : snapshot()) {
            if (a.onRouter) {
                emit(channel, "device_add_notify", body("module", "cloud", "devId", a.devId, "uplusId", a.uplusId,
                        "isOnline", 1));
            }
        }
        return OK;
    }

    int cloudStop(BaseNative channel) {
        cloudStarted = false;
        emit(channel, "cloud_state_notify", body("state", "UNCONNECTED", "errNo", OK));
        return OK;
    }

    /** A device request: the JSON a BasicReq built, answered with its response and notifications. */
    int control(BaseNative channel, String module, String json) {
        JSONObject root = JSON.parseObject(json);
        for (String name : root.keySet()) {
            JSONObject req = root.getJSONObject(name);
            int sn = req.getIntValue("sn");
            String respName = name.endsWith("_req") ? name.substring(0, name.length() - 4) + "_resp" : name;
            Appliance a = appliance(req.getString("devId"));
            if ("cloud_get_device_list_req".equals(name)) {
                continue;
            }
            if (a == null) {
                emit(channel, respName, body("sn", sn, "errNo", ERR_DEVICE_NOT_FOUND, "devId", req.getString("devId")));
                continue;
            }
            if (a.silent) {
                continue;
            }
            switch (name) {
                case "device_attr_read_req":
                case "noumenon_device_attr_read_req": {
                    String value = a.attributes.get(req.getString("name"));
                    emit(channel, respName, body("sn", sn, "errNo", value == null ? ERR_INVALID_COMMAND : OK,
                            "devId", a.devId, "value", value));
                    break;
                }
                case "device_attr_write_req":
                case "noumenon_device_attr_write_req": {
                    String attr = req.getString("name");
                    if (!a.attributes.containsKey(attr)) {
                        emit(channel, respName, body("sn", sn, "errNo", ERR_INVALID_COMMAND, "devId", a.devId, "reason", 1));
                        break;
                    }
                    a.attributes.put(attr, req.getString("value"));
                    emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
                    emit(channel, "device_attr_notify", attrNotify(module, a, attr));
                    break;
                }
                case "device_oper_req":
                case "noumenon_device_oper_req":
                    operate(channel, module, a, respName, sn, req);
                    break;
                case "device_get_network_quality_req":
                    emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId, "strength", a.strength,
                            "lrtt", 12, "lplr", 0, "rrtt", 48, "rplr", 1));
                    break;
                case "device_bind_info_req":
                    emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId, "info", bindInfo(a.devId)));
                    break;
                case "device_get_all_property_from_cloud_cache_req":
                    emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
                    emit(channel, "device_attr_notify", attrNotify(module, a, null));
                    break;
                case "device_get_all_alarm_from_cloud_cache_req":
                    emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
                    emit(channel, "device_alarm_notify", alarmNotify(module, a));
                    break;
                case "cloud_bind_device_req":
                    emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
                    emit(channel, "device_bind_notify", body("module", module, "devId", a.devId, "typeId", a.uplusId,
                            "token", req.getString("token")));
                    break;
                default:
                    emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
                    break;
            }
        }
        return OK;
    }

    private void operate(BaseNative channel, String module, Appliance a, String respName, int sn, JSONObject req) {
        String op = req.getString("op");
        if ("getAllProperty".equals(op)) {
            emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
            emit(channel, "device_attr_notify", attrNotify(module, a, null));
            return;
        }
        if ("getAllAlarm".equals(op)) {
            emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
            emit(channel, "device_alarm_notify", alarmNotify(module, a));
            return;
        }
        List<String> settable = a.operations.get(op);
        if (settable == null) {
            emit(channel, respName, body("sn", sn, "errNo", ERR_INVALID_COMMAND, "devId", a.devId, "reason", 2));
            return;
        }
        JSONArray args = req.getJSONArray("args");
        List<String> changed = new ArrayList<>();
        for (int i = 0; args != null && i < args.size(); i++) {
            JSONObject arg = args.getJSONObject(i);
            String name = arg.getString("name");
            if (settable.contains(name)) {
                a.attributes.put(name, arg.getString("value"));
                changed.add(name);
            }
        }
        emit(channel, respName, body("sn", sn, "errNo", OK, "devId", a.devId));
        for (String name : changed) {
            emit(channel, "device_attr_notify", attrNotify(module, a, name));
        }
    }

    private JSONObject attrNotify(String module, Appliance a, String only) {
        JSONArray attrs = new JSONArray();
        for (Map.Entry<String, String> e : a.attributes.entrySet()) {
            if (only == null || only.equals(e.getKey())) {
                attrs.add(body("name", e.getKey(), "value", e.getValue()));
            }
        }
        return body("module", module, "devId", a.devId, "attrs", attrs);
    }

    private JSONObject alarmNotify(String module, Appliance a) {
        JSONArray alarms = new JSONArray();
        for (Map.Entry<String, String> e : a.alarms.entrySet()) {
            alarms.add(body("name", e.getKey(), "value", e.getValue()));
        }
        return body("module", module, "devId", a.devId, "alarms", alarms);
    }

    // ---------------------------------------------------------------- P2P resources and noumenon

    synchronized long connectResource() {
        return ++nextHandle;
    }

    /**
     * A JSON string handed down through BaseNative.callback: Base64 text of a message the SDK's
     * own noumenon side sends. Requests for a device are answered like control requests;
     * answers and notifications are passed back up.
     */
    int callback(BaseNative channel, String text) {
        String json;
        try {
            json = new String(Base64.getDecoder().decode(text), "UTF-8");
        } catch (Exception e) {
            json = text;
        }
        JSONObject root;
        try {
            root = JSON.parseObject(json);
        } catch (Exception e) {
            return ERR_INVALID_COMMAND;
        }
        for (String name : root.keySet()) {
            if (name.endsWith("_req")) {
                control(channel, "noumenon", json);
            } else {
                emit(channel, name, root.getJSONObject(name));
            }
            break;
        }
        return OK;
    }

    public boolean isCloudStarted() {
        return cloudStarted;
    }
}
