// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) engine, which can't be had;
// written from the callers in this project (the device center's CoAP client). One UDP socket
// sends requests and takes in replies (matched by token) and the requests devices send to this
// phone. Its port is the system property "alcs.coap.port" (default 5683, 0 for any free port).
package com.aliyun.alink.linksdk.alcs.coap;

import com.aliyun.alink.linksdk.tools.ALog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AlcsCoAP {
    private static final String TAG = "AlcsCoAP";
    public static final String PORT_PROPERTY = "alcs.coap.port";

    private static final AlcsCoAP INSTANCE = new AlcsCoAP();

    private DatagramSocket socket;
    private final AtomicInteger messageIds = new AtomicInteger((int) (System.nanoTime() & 0xFFFF));
    private final AtomicLong requestIds = new AtomicLong();
    /** Pending requests by token; each stays until cancelled, since several replies may come. */
    private final Map<String, Pending> pending = new ConcurrentHashMap<String, Pending>();
    private final List<Resource> resources = new CopyOnWriteArrayList<Resource>();

    private static class Pending {
        final long id;
        final AlcsCoAPRequest request;
        final IAlcsCoAPReqHandler handler;

        Pending(long id, AlcsCoAPRequest request, IAlcsCoAPReqHandler handler) {
            this.id = id;
            this.request = request;
            this.handler = handler;
        }
    }

    private static class Resource {
        final String path;
        final IAlcsCoAPResHandler handler;

        Resource(String path, IAlcsCoAPResHandler handler) {
            this.path = path;
            this.handler = handler;
        }
    }

    public static AlcsCoAP getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the socket and starts taking in datagrams, once; returns the local port.
     */
    public synchronized int start() throws SocketException {
        if (socket == null || socket.isClosed()) {
            int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, "5683"));
            DatagramSocket s = new DatagramSocket(port);
            s.setBroadcast(true);
            socket = s;
            Thread receiver = new Thread(new Receiver(s), "alcs-coap-" + s.getLocalPort());
            receiver.setDaemon(true);
            receiver.start();
        }
        return socket.getLocalPort();
    }

    /**
     * Closes the socket and forgets pending requests and resources.
     */
    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        pending.clear();
        resources.clear();
    }

    /**
     * Sends the request to its destination; every reply carrying its token goes to the handler until
     * the request is cancelled.
     *
     * @return the id for cancelRequest, or -1 when nothing was sent
     */
    public long sendRequest(AlcsCoAPRequest request, IAlcsCoAPReqHandler handler) {
        if (request == null) {
            return -1;
        }
        long id = requestIds.incrementAndGet();
        String key = null;
        try {
            DatagramSocket s;
            synchronized (this) {
                start();
                s = socket;
            }
            if (request.destination == null && request.destinationHost == null) {
                ALog.w(TAG, "sendRequest no destination, request=" + request);
                return -1;
            }
            InetAddress address = request.destination != null ? request.destination
                    : InetAddress.getByName(request.destinationHost);
            request.messageId = nextMessageId();
            if (request.token.length == 0) {
                request.token = new byte[]{(byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id};
            }
            key = tokenKey(request.token);
            pending.put(key, new Pending(id, request, handler));
            byte[] data = request.encode();
            s.send(new DatagramPacket(data, data.length, address, request.destinationPort));
            ALog.d(TAG, "sent " + request + " to " + address.getHostAddress() + ":" + request.destinationPort);
            return id;
        } catch (IOException | RuntimeException e) {
            ALog.w(TAG, "sendRequest failed, e=" + e);
            if (key != null) {
                pending.remove(key);
            }
            return -1;
        }
    }

    public void cancelRequest(long id) {
        Iterator<Pending> it = pending.values().iterator();
        while (it.hasNext()) {
            Pending p = it.next();
            if (p.id == id) {
                p.request.cancel();
                it.remove();
            }
        }
    }

    /**
     * Hands requests for the path (null: every path) to the handler; starts listening if needed.
     */
    public void registerResource(String path, IAlcsCoAPResHandler handler) {
        if (handler == null) {
            return;
        }
        resources.add(new Resource(path, handler));
        try {
            start();
        } catch (SocketException e) {
            ALog.w(TAG, "registerResource can't listen, e=" + e);
        }
    }

    public void unregisterResource(IAlcsCoAPResHandler handler) {
        for (Resource resource : resources) {
            if (resource.handler == handler) {
                resources.remove(resource);
            }
        }
    }

    /**
     * Answers a received request: piggybacked in the ACK of a confirmable one, else as a
     * non-confirmable message carrying the request's token.
     */
    public void sendResponse(AlcsCoAPRequest request, AlcsCoAPConstant.ResponseCode code, String payload) {
        AlcsCoAPResponse response = new AlcsCoAPResponse(code);
        response.setPayload(payload);
        response.token = request.token;
        if (request.type == AlcsCoAPConstant.Type.CON.value) {
            response.type = AlcsCoAPConstant.Type.ACK.value;
            response.messageId = request.messageId;
        } else {
            response.type = AlcsCoAPConstant.Type.NON.value;
            response.messageId = nextMessageId();
        }
        send(response, request.source, request.sourcePort);
    }

    private void send(AlcsCoAPMessage message, InetAddress address, int port) {
        DatagramSocket s = socket;
        if (s == null || address == null) {
            ALog.w(TAG, "send dropped, no socket or address. message=" + message);
            return;
        }
        try {
            byte[] data = message.encode();
            s.send(new DatagramPacket(data, data.length, address, port));
        } catch (IOException e) {
            ALog.w(TAG, "send failed, e=" + e);
        }
    }

    private int nextMessageId() {
        return messageIds.incrementAndGet() & 0xFFFF;
    }

    private static String tokenKey(byte[] token) {
        StringBuilder sb = new StringBuilder();
        for (byte b : token) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private void onDatagram(DatagramPacket packet) {
        AlcsCoAPMessage message;
        try {
            message = AlcsCoAPMessage.decode(packet.getData(), packet.getOffset(), packet.getLength());
        } catch (RuntimeException e) {
            ALog.w(TAG, "drop datagram from " + packet.getAddress() + ", e=" + e);
            return;
        }
        message.source = packet.getAddress();
        message.sourcePort = packet.getPort();
        AlcsCoAPContext context = new AlcsCoAPContext(packet.getAddress().getHostAddress(), packet.getPort());
        if (message instanceof AlcsCoAPRequest) {
            onRequest(context, (AlcsCoAPRequest) message);
        } else if (message instanceof AlcsCoAPResponse) {
            onResponse(context, (AlcsCoAPResponse) message);
        }
    }

    private void onRequest(AlcsCoAPContext context, AlcsCoAPRequest request) {
        ALog.d(TAG, "received " + request + " from " + context);
        boolean handled = false;
        for (Resource resource : resources) {
            if (resource.path == null || resource.path.equals(request.path)) {
                handled = true;
                try {
                    resource.handler.onRecRequest(context, request);
                } catch (RuntimeException e) {
                    ALog.w(TAG, "request handler failed, e=" + e);
                }
            }
        }
        if (!handled && request.type == AlcsCoAPConstant.Type.CON.value) {
            sendResponse(request, AlcsCoAPConstant.ResponseCode.NOT_FOUND, null);
        }
    }

    private void onResponse(AlcsCoAPContext context, AlcsCoAPResponse response) {
        ALog.d(TAG, "received " + response + " from " + context);
        if (response.type == AlcsCoAPConstant.Type.CON.value) {
            // A separate confirmable reply is acknowledged with an empty ACK.
            AlcsCoAPMessage ack = new AlcsCoAPMessage();
            ack.type = AlcsCoAPConstant.Type.ACK.value;
            ack.messageId = response.messageId;
            send(ack, response.source, response.sourcePort);
        }
        String key = tokenKey(response.token);
        Pending p = pending.get(key);
        if (p == null) {
            return;
        }
        if (p.request.isCancelled()) {
            pending.remove(key);
            return;
        }
        if (p.handler != null) {
            try {
                p.handler.onReqComplete(context, response.code, response);
            } catch (RuntimeException e) {
                ALog.w(TAG, "reply handler failed, e=" + e);
            }
        }
    }

    private class Receiver implements Runnable {
        private final DatagramSocket s;

        Receiver(DatagramSocket s) {
            this.s = s;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[2048];
            while (!s.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(packet);
                } catch (IOException e) {
                    if (!s.isClosed()) {
                        ALog.w(TAG, "receive failed, e=" + e);
                    }
                    continue;
                }
                onDatagram(packet);
            }
        }
    }
}
