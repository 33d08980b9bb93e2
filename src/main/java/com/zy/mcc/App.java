/*
 * Keeps a static reference to itself and always starts the common layer and routing in onCreate.
 * The remaining SDKs start only when the stored flag is already true.
 */
package com.zy.mcc;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.alink.business.devicecenter.AppContextHolder;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.seltavex.iot.common.CommonSdk;
import com.zy.mcc.ui.login.login.ZyLoginAdapterImpl;

import java.net.SocketException;

/**
 * The application: starts the SDKs once the user has accepted the privacy dialog
 * (SplashActivity stores "isInitSDK" and calls {@link #initSDK()}).
 */
public class App extends Application {

    private static App app;

    /**
     * Kept in memory only; nothing here stores it, so it resets when the process restarts.
     */
    private boolean showUpdate;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before initSDK runs, because initSDK reads the static field for each
        // SDK it starts.
        app = this;
        CommonSdk.init(this);
        ARouter.init(this);
        // The default is false, so on a first launch no further SDK starts until initSDK is called
        // from elsewhere.
        if (getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isInitSDK", false)) {
            initSDK();
        }
    }

    public static App getApp() {
        return app;
    }

    /**
     * Starts the SDKs and services the screens need.
     */
    public static void initSDK() {
        AppContextHolder.getInstance().setContext(app);
        try {
            AlcsCoAP.getInstance().start();
        } catch (SocketException e) {
            Log.e("App", "local CoAP not started", e);
        }
        LoginBusiness.init(new ZyLoginAdapterImpl(app), null);
        uSDKManager.getSingleInstance().init(app);
    }

    public boolean isShowUpdate() {
        return showUpdate;
    }

    public void setShowUpdate(boolean showUpdate) {
        this.showUpdate = showUpdate;
    }
}
