// Stand-in for the iFlytek voice SDK (com.iflytek.aiui, not served): no microphone and no cloud. A
// test or run gives the understood sentence through setNextResult (the nlp "intent" JSON, e.g.
// {"text":"打开客厅灯","semantic":[...]} or {"text":"你好","answer":{"text":"你好呀"}}); the next
// recording ends with it, delivered as the result event the SDK sends. Events come on the main thread.
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

public class AIUIAgent {

    private static final int CMD_RESET = 4;
    private static final int CMD_START = 5;
    private static final int CMD_WAKEUP = 7;
    private static final int CMD_START_RECORD = 22;
    private static final int CMD_STOP_RECORD = 23;

    private static final int EVENT_RESULT = 1;
    private static final int EVENT_STATE = 3;
    private static final int EVENT_WAKEUP = 4;
    private static final int EVENT_SLEEP = 5;
    private static final int EVENT_VAD = 6;
    private static final int EVENT_START_RECORD = 11;
    private static final int EVENT_STOP_RECORD = 12;

    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_WORKING = 3;

    private static String nextResult;
    private static int sessions;

    private final AIUIListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;
    private boolean recording;
    private boolean destroyed;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    /**
     * Stand-in hook: what the next recording is understood as.
     */
    public static synchronized void setNextResult(String intentJson) {
        nextResult = intentJson;
    }

    private static synchronized String takeNextResult() {
        String result = nextResult;
        nextResult = null;
        return result;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        // The context and params are ignored, so no configuration in the params JSON takes effect
        // here, unlike the SDK, which reads it.
        return new AIUIAgent(listener);
    }

    public void sendMessage(AIUIMessage message) {
        switch (message.msgType) {
            case CMD_START:
                state = STATE_READY;
                event(EVENT_STATE, STATE_READY, 0, "", new Bundle());
                break;
            case CMD_WAKEUP:
                if (state != STATE_IDLE) {
                    state = STATE_WORKING;
                    event(EVENT_WAKEUP, 0, 0, "", new Bundle());
                    event(EVENT_STATE, STATE_WORKING, 0, "", new Bundle());
                }
                break;
            case CMD_START_RECORD:
                if (state == STATE_WORKING) {
                    recording = true;
                    event(EVENT_START_RECORD, 0, 0, "", new Bundle());
                    event(EVENT_VAD, 0, 0, "", new Bundle());
                }
                break;
            case CMD_STOP_RECORD:
                if (recording) {
                    recording = false;
                    event(EVENT_STOP_RECORD, 0, 0, "", new Bundle());
                    String result = takeNextResult();
                    if (result == null) {
                        event(EVENT_SLEEP, 0, 0, "", new Bundle());
                    } else {
                        event(EVENT_VAD, 2, 0, "", new Bundle());
                        deliver(result);
                    }
                }
                break;
            case CMD_RESET:
                if (state != STATE_IDLE) {
                    state = STATE_READY;
                    event(EVENT_STATE, STATE_READY, 0, "", new Bundle());
                }
                break;
            // Every other command, such as stop, write or a parameter change, is ignored here
            // without any event, whereas the SDK acts on them.
            default:
                break;
        }
    }

    /**
     * The result event: info names the content "0" of sub "nlp", data holds it as UTF-8 JSON.
     */
    private void deliver(String intentJson) {
        String content = "{\"intent\":" + intentJson + "}";
        Bundle data = new Bundle();
        data.putByteArray("0", content.getBytes(StandardCharsets.UTF_8));
        data.putString("sid", "standin" + (++sessions));
        data.putString("tag", "");
        data.putLong("eos_rslt", 0);
        String info = "{\"data\":[{\"params\":{\"sub\":\"nlp\"},\"content\":[{\"dte\":\"utf8\",\"dtf\":\"json\",\"cnt_id\":\"0\"}]}]}";
        event(EVENT_RESULT, 0, 0, info, data);
    }

    private void event(final int type, final int arg1, final int arg2, final String info, final Bundle data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onEvent(new AIUIEvent(type, arg1, arg2, info, data));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        state = STATE_IDLE;
    }
}
