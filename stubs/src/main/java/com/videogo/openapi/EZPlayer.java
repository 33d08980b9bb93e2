// Stand-in for the camera cloud SDK (com.videogo, not served): a camera's live stream. Playing needs
// the camera online and, as its stream is encrypted, its verify code; the handler hears the outcome.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {

    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;

    private final String deviceSerial;
    private Handler handler;
    private String verifyCode;
    private boolean playing;

    EZPlayer(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Nothing is drawn: the stand-in has no picture. */
    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        EZOpenSDK.Camera camera = EZOpenSDK.camera(deviceSerial);
        playing = camera != null && camera.added && camera.online && camera.verifyCode.equals(verifyCode);
        if (handler != null) {
            handler.sendEmptyMessage(playing ? MSG_REALPLAY_PLAY_SUCCESS : MSG_REALPLAY_PLAY_FAIL);
        }
        return playing;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public boolean openSound() {
        return playing;
    }

    public boolean closeSound() {
        return true;
    }

    public boolean startVoiceTalk() {
        return playing;
    }

    public boolean stopVoiceTalk() {
        return true;
    }

    public void setVoiceTalkStatus(boolean isPhone2Dev) {
    }

    public void release() {
        playing = false;
        handler = null;
    }
}
