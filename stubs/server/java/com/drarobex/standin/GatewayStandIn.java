package com.drarobex.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a ZJE or Shuncom gateway on the local network (a device): it reads the configure
 * guides' search probes on UDP port 8888 of the search group (the system property
 * gateway.multicast.host, which runs and tests set to 127.0.0.1) and answers each probe of its own
 * brand on port 9999 of the group, as the gateway does: a ZJE gateway ({"service":"deviceSearch"})
 * with {"type","mac","uuid"}, a Shuncom gateway ({"key":"shuncom_device"}) with {"ethmac","zigieee"}.
 */
public class GatewayStandIn {
    public static final int SEARCH_PORT = 8888;
    public static final int ANSWER_PORT = 9999;

    private final boolean shuncom;
    public final String mac;
    /** The probes received, oldest first. */
    public final List<JSONObject> probes = new CopyOnWriteArrayList<>();
    private DatagramSocket socket;

    /** brand "shuncom" for a Shuncom gateway, any other for a ZJE one. */
    public GatewayStandIn(String brand, String mac) {
        this.shuncom = "shuncom".equals(brand);
        this.mac = mac;
    }

    public GatewayStandIn start() throws IOException {
        final InetAddress group = InetAddress.getByName(System.getProperty("gateway.multicast.host", "224.0.0.1"));
        socket = new DatagramSocket(null);
        // the guide's own socket holds the search port too (bound to any address)
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(group, SEARCH_PORT));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[512];
                while (!socket.isClosed()) {
                    try {
                        DatagramPacket probe = new DatagramPacket(buf, buf.length);
                        socket.receive(probe);
                        JSONObject json = JSON.parseObject(new String(probe.getData(), 0, probe.getLength(), StandardCharsets.UTF_8));
                        probes.add(json);
                        JSONObject answer = answer(json);
                        if (answer != null) {
                            byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
                            socket.send(new DatagramPacket(out, out.length, group, ANSWER_PORT));
                        }
                    } catch (Exception e) {
                        // closed, or a packet that is no probe
                    }
                }
            }
        }, "GatewayStandIn");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    private JSONObject answer(JSONObject probe) {
        JSONObject answer = new JSONObject();
        if (shuncom && "shuncom_device".equals(probe.getString("key"))) {
            answer.put("ethmac", mac);
            answer.put("zigieee", "00124b00" + mac.replace(":", "").toLowerCase());
            return answer;
        }
        if (!shuncom && "deviceSearch".equals(probe.getString("service"))) {
            answer.put("type", "gateway");
            answer.put("mac", mac);
            answer.put("uuid", "zje-" + mac.replace(":", "").toLowerCase());
            return answer;
        }
        return null;
    }

    public void stop() {
        if (socket != null) {
            socket.close();
        }
    }
}
