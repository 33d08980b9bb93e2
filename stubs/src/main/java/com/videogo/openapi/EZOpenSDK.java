// Stand-in for the camera cloud SDK (com.videogo, not served): a plain camera service. The cameras
// that exist are those a test or run puts with putCamera; the service keeps which ones are on the
// network and which ones the account added, and answers the app's calls from that.
package com.videogo.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers each call from the static CAMERAS map, whose entries come only from putCamera, and sends
 * nothing to the cloud service the real SDK talks to. The access token is stored but never
 * checked, and refusals are thrown as BaseException.
 */
public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static final Map<String, Camera> CAMERAS = new TreeMap<>();
    private static final long CONFIG_STEP = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String accessToken;

    static final class Camera {
        final String serial;
        final String verifyCode;
        volatile boolean online;
        volatile boolean added;

        Camera(String serial, String verifyCode) {
            this.serial = serial;
            this.verifyCode = verifyCode;
        }
    }

    /**
     * Stand-in hook: a camera with this serial and verify code exists (its stream is encrypted with
     * the code); online = on the network, added = in the account.
     */
    public static synchronized void putCamera(String serial, String verifyCode, boolean online, boolean added) {
        Camera camera = new Camera(serial, verifyCode);
        camera.online = online;
        camera.added = added;
        CAMERAS.put(serial, camera);
    }

    static synchronized Camera camera(String serial) {
        return CAMERAS.get(serial);
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private static Camera existing(String serial) throws BaseException {
        Camera camera = camera(serial);
        if (camera == null) {
            throw new BaseException("device does not exist", 120002);
        }
        return camera;
    }

    private static Camera ofAccount(String serial) throws BaseException {
        Camera camera = existing(serial);
        if (!camera.added) {
            throw new BaseException("device does not belong to the account", 20018);
        }
        return camera;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        Camera camera = ofAccount(deviceSerial);
        // Every camera reports one channel and encryption on, whatever it is.
        return new EZDeviceInfo(camera.serial, 1, 1);
    }

    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        List<EZDeviceInfo> list = new ArrayList<>();
        synchronized (EZOpenSDK.class) {
            for (Camera camera : CAMERAS.values()) {
                if (camera.added) {
                    list.add(new EZDeviceInfo(camera.serial, 1, 1));
                }
            }
        }
        int from = Math.min(list.size(), pageIndex * pageSize);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        Camera camera = existing(deviceSerial);
        if (camera.added) {
            throw camera.online ? new BaseException("device online, added by yourself", 120020)
                    : new BaseException("device added by yourself", 120029);
        }
        if (!camera.online) {
            throw new BaseException("device not on the network", 120023);
        }
        return new EZProbeDeviceInfo();
    }

    public boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        Camera camera = existing(deviceSerial);
        if (!camera.online) {
            throw new BaseException("device offline", 120007);
        }
        if (camera.added) {
            throw new BaseException("device added by yourself", 120029);
        }
        if (!camera.verifyCode.equals(verifyCode)) {
            throw new BaseException("verify code error", 120014);
        }
        camera.added = true;
        return true;
    }

    public boolean deleteDevice(String deviceSerial) throws BaseException {
        ofAccount(deviceSerial).added = false;
        return true;
    }

    /**
     * The camera joins the Wi-Fi and registers with the service, one step a second.
     */
    public void startConfigWifi(Context context, String deviceSerial, String ssid, String password,
                                final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        // Context and password are ignored and nothing reaches a camera. An unknown serial or
        // empty SSID returns with no callback; otherwise the three statuses arrive after 1, 2 and
        // 3 seconds, and the last sets the camera online.
        final Camera camera = camera(deviceSerial);
        if (camera == null || ssid == null || ssid.isEmpty()) {
            return;
        }
        final EZConstants.EZWifiConfigStatus[] steps = EZConstants.EZWifiConfigStatus.values();
        for (int i = 0; i < steps.length; i++) {
            final EZConstants.EZWifiConfigStatus step = steps[i];
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (step == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                        camera.online = true;
                    }
                    callback.onStartConfigWifiCallback(camera.serial, step);
                }
            }, (i + 1) * CONFIG_STEP);
        }
    }

    public void stopConfigWiFi() {
        handler.removeCallbacksAndMessages(null);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        // The camera does not move; the result only says whether an account camera is online.
        return ofAccount(deviceSerial).online;
    }

    public boolean controlVideoFlip(String deviceSerial, int cameraNo, EZConstants.EZPTZDisplayCommand command) throws BaseException {
        return ofAccount(deviceSerial).online;
    }
}
