// Stand-in for the iFlytek voice SDK (com.iflytek.aiui, not served): a command to the agent.
package com.iflytek.aiui;

public class AIUIMessage {

    public final int msgType;
    public final int arg1;
    public final int arg2;
    public final String params;
    public final byte[] data;

    public AIUIMessage(int msgType, int arg1, int arg2, String params, byte[] data) {
        this.msgType = msgType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.params = params;
        this.data = data;
    }
}
