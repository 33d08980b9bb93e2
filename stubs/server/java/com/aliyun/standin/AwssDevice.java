package com.aliyun.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPMessage;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for a Wi-Fi device (or, with router(), a router) that the provisioning SDK
 * (com.aliyun.alink.business.devicecenter) talks to on the local network: a CoAP peer on a
 * loopback UDP address. Before it has a network it answers as a device in the phone's hotspot
 * (awss.device.info.get, awss.device.switchap); it can read a broadcast provisioning from packet
 * lengths (listenBroadcast); once on a network it answers device.info.get and announces itself
 * (device.info.notify) to the phone's CoAP address (announceTo). The cloud stand-in
 * (com.zy.standin.DeviceCenterRoutes) hands it the network when an enrollee connect names it.
 */
public class AwssDevice implements Closeable {
    private static final List<AwssDevice> RUNNING = new CopyOnWriteArrayList<>();

    public final String productKey;
    public final String deviceName;
    public final String token = Long.toHexString(System.nanoTime());
    public final String random = "0123456789abcdef0123456789abcdef";
    public String cipherType = "3";
    /** What it was given to join; null until then. */
    public volatile String ssid;
    public volatile String password;

    private final DatagramSocket socket;
    private final String host;
    private volatile InetSocketAddress phone;
    private volatile boolean online = false;
    private volatile boolean router = false;
    private DatagramSocket broadcastSocket;

    /**
     * Binds host:port (5683 is where the SDK asks); port 0 for a device nobody asks.
     */
    public AwssDevice(String productKey, String deviceName, String host, int port) throws Exception {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.host = host;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), port));
        thread("awss-device-" + deviceName, () -> serve());
        RUNNING.add(this);
    }

    /** Where it announces itself: the SDK's CoAP socket. */
    public AwssDevice announceTo(String host, int port) {
        phone = new InetSocketAddress(host, port);
        return this;
    }

    /** Already on the network. */
    public AwssDevice online() {
        online = true;
        return this;
    }

    /** A router: reports its type as router and takes event subscriptions. */
    public AwssDevice router() {
        router = true;
        return online();
    }

    /** Reads a broadcast provisioning sent to 127.0.0.1:port. */
    public AwssDevice listenBroadcast(int port) throws Exception {
        broadcastSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread("awss-broadcast-" + deviceName, () -> readBroadcast());
        return this;
    }

    public boolean isOnline() {
        return online;
    }

    /** The cloud's key for the device's password (cipherType 3 to 5), known to device and cloud. */
    public static String cipherKey(String productKey, String deviceName) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((productKey + "/" + deviceName).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The cloud told the registrar to let the enrollee in: the enrollee joins. False when no such
     * device runs.
     */
    public static boolean enrolleeConnect(String productKey, String deviceName) {
        for (AwssDevice device : RUNNING) {
            if (device.productKey.equals(productKey) && device.deviceName.equals(deviceName)) {
                device.join(null, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the network and, as devices do until someone hears them, announces itself every
     * half second.
     */
    void join(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        if (online) {
            return;
        }
        online = true;
        thread("awss-announce-" + deviceName, () -> {
            while (!socket.isClosed()) {
                announce();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    /** Sends device.info.notify to the phone. */
    public void announce() {
        if (phone == null) {
            return;
        }
        JSONObject params = new JSONObject();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        params.put("token", token);
        AlcsCoAPRequest request = new AlcsCoAPRequest(AlcsCoAPConstant.Code.POST, AlcsCoAPConstant.Type.NON);
        request.setPath("/sys/device/info/notify");
        request.setPayload(payload("device.info.notify", params));
        send(request.encode(), phone.getAddress(), phone.getPort());
    }

    private void serve() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                AlcsCoAPMessage message = AlcsCoAPMessage.decode(packet.getData(), packet.getOffset(), packet.getLength());
                if (message instanceof AlcsCoAPRequest) {
                    answer((AlcsCoAPRequest) message, packet.getAddress(), packet.getPort());
                }
            } catch (Exception e) {
                // closed, or no CoAP: next datagram
            }
        }
    }

    private void answer(AlcsCoAPRequest request, InetAddress from, int port) throws Exception {
        JSONObject body = JSON.parseObject(request.getPayloadString());
        String method = body == null ? null : body.getString("method");
        Object data;
        if (!online && "awss.device.info.get".equals(method)) {
            JSONObject info = info();
            info.put("cipherType", cipherType);
            info.put("random", random);
            data = info;
        } else if (!online && "awss.device.switchap".equals(method)) {
            JSONObject params = body.getJSONObject("params");
            String pwd = decrypt(params.getString("passwd"), params.getString("cipherType"));
            reply(request, from, port, "success");
            join(params.getString("ssid"), pwd);
            return;
        } else if (online && "device.info.get".equals(method)) {
            JSONObject info = info();
            info.put("type", router ? "router" : "device");
            data = info;
        } else if (router && "awss.router.event.notification.get".equals(method)) {
            data = "success";
        } else {
            return;
        }
        reply(request, from, port, data);
    }

    private JSONObject info() {
        JSONObject info = new JSONObject();
        info.put("productKey", productKey);
        info.put("deviceName", deviceName);
        info.put("token", token);
        info.put("ip", host);
        return info;
    }

    private void reply(AlcsCoAPRequest request, InetAddress to, int port, Object data) {
        JSONObject body = new JSONObject();
        body.put("code", "200");
        body.put("data", data);
        AlcsCoAPResponse response = new AlcsCoAPResponse(AlcsCoAPConstant.ResponseCode.CONTENT);
        response.setToken(request.getToken());
        response.setPayload(body.toJSONString());
        send(response.encode(), to, port);
    }

    private String decrypt(String passwd, String type) throws Exception {
        if ("1".equals(type)) {
            return new String(fromHex(passwd), StandardCharsets.UTF_8);
        } else if ("2".equals(type)) {
            return new String(Base64.getDecoder().decode(passwd), StandardCharsets.UTF_8);
        } else if (type != null && type.matches("3|4|5")) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fromHex(cipherKey(productKey, deviceName)), "AES"),
                    new IvParameterSpec(fromHex(random)));
            return new String(cipher.doFinal(fromHex(passwd)), StandardCharsets.UTF_8);
        }
        return passwd;
    }

    /**
     * Packet lengths: six 0x4E0 start marks, then byte i as (2 + i % 8) * 0x80 + byte, two group
     * marks after every eight bytes. Byte 0 is the count, then SSID length, password length, SSID,
     * password and a CRC-16 (CCITT) of the rest. A 0x4E0 in a group's eighth slot is the byte 0x60
     * (9 * 0x80 + 0x60); anywhere else it starts a new pass.
     */
    private void readBroadcast() {
        byte[] buffer = new byte[2048];
        List<Integer> bytes = new ArrayList<>();
        boolean started = false;
        int skip = 0;
        while (!broadcastSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                broadcastSocket.receive(packet);
            } catch (Exception e) {
                return;
            }
            int length = packet.getLength();
            if (length == 0x4E0 && !(started && bytes.size() % 8 == 7)) {
                bytes.clear();
                started = true;
                skip = 0;
                continue;
            }
            if (!started || online) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            int value = length - (2 + bytes.size() % 8) * 0x80;
            if (value < 0 || value > 0xFF) {
                started = false;
                continue;
            }
            bytes.add(value);
            if (bytes.size() % 8 == 0) {
                skip = 2;
            }
            if (bytes.size() == bytes.get(0)) {
                started = false;
                byte[] data = new byte[bytes.size()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) (int) bytes.get(i);
                }
                int crc = crc16(data, data.length - 2);
                if (crc == (((data[data.length - 2] & 0xFF) << 8) | (data[data.length - 1] & 0xFF))) {
                    int ssidLength = data[1];
                    join(new String(data, 3, ssidLength, StandardCharsets.UTF_8),
                            new String(data, 3 + ssidLength, data[2], StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static int crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static String payload(String method, Object params) {
        JSONObject body = new JSONObject();
        body.put("id", "1");
        body.put("version", "1.0");
        body.put("method", method);
        body.put("params", params);
        return body.toJSONString();
    }

    private void send(byte[] data, InetAddress to, int port) {
        try {
            socket.send(new DatagramPacket(data, data.length, to, port));
        } catch (Exception e) {
            // the phone went away
        }
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static void thread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void close() {
        RUNNING.remove(this);
        socket.close();
        if (broadcastSocket != null) {
            broadcastSocket.close();
        }
    }
}
