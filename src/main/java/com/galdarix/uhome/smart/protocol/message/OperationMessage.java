/*
 * Holds an operation name for one device, its list of DeviceArgument items, a serial number and a
 * source value, and dispatch passes the message to a new OperationNotify.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.OperationNotify;
import com.galdarix.uhome.smart.protocol.DeviceArgument;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

import java.util.ArrayList;

/**
 * Operation request for a smart device, with its arguments. Sent by the core as "smart_oper_notify".
 */
public class OperationMessage extends BasicNotify {

    private String devId;
    private int sn;
    private String op;
    /**
     * This is null until setArgs runs. setArgs and getArgs share the same list object, so a change
     * made through either reference shows in this message.
     */
    private ArrayList<DeviceArgument> args;
    private int from;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public ArrayList<DeviceArgument> getArgs() {
        return args;
    }

    public void setArgs(ArrayList<DeviceArgument> args) {
        this.args = args;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new OperationNotify();
    }

    @Override
    public String toString() {
        // args prints through ArrayList.toString as bracketed elements separated by commas, for
        // example [a, b] for two arguments. It prints as null when never set.
        return "OperationMessage{"
                + "devId=" + devId
                + ", sn=" + sn
                + ", op=" + op
                + ", args=" + args
                + ", from=" + from + '}';
    }
}
