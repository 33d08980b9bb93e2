package com.galdarix.uhome.usdk.base.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns a packet from the native core, {"protocol_name": {...fields...}}, into the class
 * registered for that name, and keeps which response class answers which request class.
 */
public class ProtocolProcessor {

    /**
     * ConcurrentHashMap rejects a null name or class with NullPointerException; registering a name
     * again replaces the earlier class.
     */
    private static final Map<String, Class<? extends InComing>> PROTOCOLS = new ConcurrentHashMap<>();

    private static final Map<Class<? extends BasicReq>, Class<? extends BasicResp>> CHECKERS =
            new ConcurrentHashMap<>();

    public static void registerProtocol(String name, Class<? extends InComing> clazz) {
        PROTOCOLS.put(name, clazz);
    }

    public static void registerProtocolChecker(Class<? extends BasicReq> reqClass,
                                               Class<? extends BasicResp> respClass) {
        CHECKERS.put(reqClass, respClass);
    }

    /**
     * Throws when the packet is not JSON or names no registered protocol.
     */
    public static InComing parser(String packet) {
        JSONObject root = JSON.parseObject(packet);
        // Only the first key with a registered class is used. When several keys match, which one
        // wins follows the map's iteration order.
        for (String name : root.keySet()) {
            Class<? extends InComing> clazz = PROTOCOLS.get(name);
            if (clazz != null) {
                JSONObject body = root.getJSONObject(name);
                // A null value, as in {"name": null}, gives an instance built with the no-arg
                // constructor, with every field at its default.
                InComing inComing = body == null ? newInstance(clazz) : body.toJavaObject(clazz);
                if (inComing == null) {
                    throw new IllegalArgumentException("can not parse " + name);
                }
                return inComing;
            }
        }
        throw new IllegalArgumentException("unregistered protocol: " + packet);
    }

    public static void handleInComing(InComing inComing) {
        inComing.dispatch();
    }

    /**
     * An empty response of the class paired with the request class, or a BasicResp when none is.
     */
    static BasicResp newResponse(Class<? extends BasicReq> reqClass) {
        Class<? extends BasicResp> respClass = CHECKERS.get(reqClass);
        // Called from the timeout task, so an unconstructible paired class throws there.
        return respClass == null ? new BasicResp() : newInstance(respClass);
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            // setAccessible lets classes with a private no-arg constructor be created. A class
            // with no no-arg constructor ends up as IllegalArgumentException.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("can not create " + clazz.getName(), e);
        }
    }
}
