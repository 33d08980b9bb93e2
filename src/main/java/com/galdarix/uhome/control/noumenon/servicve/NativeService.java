/*
 * Sends module requests out as Base64 text to a service class found by name at run time. It also
 * relays incoming JSON to a NoumenonControlNative whose received packages go to the shared
 * MessageDispatcher. It is a lazily created singleton that NoumenonControlService uses as the
 * sender for its requests, and sendNative returns 0 once the text is handed over and -1 on any
 * failure.
 */
package com.galdarix.uhome.control.noumenon.servicve;

import android.text.TextUtils;
import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

import java.lang.reflect.Method;

public class NativeService implements NativeSender {

    /**
     * Created once in the private constructor and wired to MessageDispatcher there, before
     * deliverCallback can be reached.
     */
    private NoumenonControlNative nativeControl;

    private NativeService() {
        nativeControl = new NoumenonControlNative();
        nativeControl.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    public static NativeService getInstance() {
        return NativeService.NativeServiceHolder.instance;
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is built lazily and,
     * by JVM class initialization, only once even with concurrent callers.
     */
    private static class NativeServiceHolder {
        private static NativeService instance = new NativeService();
    }

    /**
     * Passes incoming JSON straight to the native bridge, whose received packages go to
     * MessageDispatcher as set in the constructor.
     */
    public void deliverCallback(String json) {
        nativeControl.callback(json);
    }

    @Override
    public int sendNative(BasicReq req) {
        String cmd = req.buildJson();
        try {

            // hands the Base64-encoded request to the smart service, looked up by reflection
            Class<?> nativeSndrImplClazz = Class.forName("com.galdarix.uhome.smart.service.SmartDeviceService");
            Method getInstance = nativeSndrImplClazz.getMethod("getInstance");
            // getInstance is static, so it is invoked with a null target.
            Object nativeSndrImplObj = getInstance.invoke(null);
            Method callback = nativeSndrImplClazz.getMethod("callback", String.class);
            String baseStr = null;
            try {
                // Encodes with the platform default charset and NO_WRAP, so the Base64 text has no
                // line breaks; if encoding throws, baseStr stays null and the check below returns
                // -1.
                baseStr = new String(Base64.encode(cmd.getBytes(), Base64.NO_WRAP));
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(baseStr)) {
                return -1;
            }
            callback.invoke(nativeSndrImplObj, baseStr);

        } catch (Exception e) {
            // Any reflection failure, whether the class or a method is absent or the invocation
            // throws, ends here with -1.
            uSDKLogger.e("NativeService send error <%s>", e.getMessage());
            return -1;
        }
        return 0;
    }
}
