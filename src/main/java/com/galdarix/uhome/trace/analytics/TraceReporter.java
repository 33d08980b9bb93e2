/*
 * Sends named trace events with string parameters to an analytics class found by reflection. The
 * static method is looked up once and cached in the singleton. When the class or method cannot be
 * found the cache stays null, so each later sendTraceEvent retries the lookup, logs a warning and
 * returns false.
 */
package com.galdarix.uhome.trace.analytics;

import android.content.Context;

import com.galdarix.library.common.logger.uSDKLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 轨迹上报接口
 */
public class TraceReporter {

    private static final String MOB_EVENT_CLASS = "com.galdarix.uhome.uAnalytics.MobEvent";
    private static final String TRACE_METHOD_NAME = "onTraceEvent";

    /**
     * Null until a lookup succeeds; after that it is reused without further reflection lookups.
     */
    private Method cachedMethod;

    private static class InstanceHolder {
        private static TraceReporter INSTANCE = new TraceReporter();
    }

    public static TraceReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * getDeclaredMethod finds the method whatever its access modifier, but only on that class
     * itself, not on inherited ones. The parameter types Context, String and HashMap must match
     * exactly.
     */
    private Method getTraceMethod() {
        if (this.cachedMethod != null) {
            return this.cachedMethod;
        }

        try {
            Class<?> clazz = Class.forName(MOB_EVENT_CLASS);
            this.cachedMethod = clazz.getDeclaredMethod(TRACE_METHOD_NAME, Context.class, String.class, HashMap.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return this.cachedMethod;
    }

    /**
     * Returns true only when the call returned normally. The method is invoked with a null
     * receiver, so it must be static. An exception thrown inside it arrives wrapped in
     * InvocationTargetException and gives false.
     */
    public boolean sendTraceEvent(Context context, String event, HashMap<String, String> params) {

        Method method = getTraceMethod();
        if (method == null) {
            uSDKLogger.w("reflect send function error"); //反射uAnalytics失败
            return false;
        }

        try {

            if (!method.isAccessible()) {
                method.setAccessible(true);
            }

            method.invoke(null, context, event, params);
        } catch (IllegalAccessException e) {

            e.printStackTrace();
            return false;

        } catch (InvocationTargetException e) {

            e.printStackTrace();
            return false;
        }
        return true;
    }
}
