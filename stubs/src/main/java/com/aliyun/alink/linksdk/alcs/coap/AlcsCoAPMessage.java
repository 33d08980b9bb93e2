// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) message, which can't be had;
// written from the callers in this project. A minimal CoAP (RFC 7252) codec: header, token,
// Uri-Path options (other options are skipped when read) and payload.
package com.aliyun.alink.linksdk.alcs.coap;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class AlcsCoAPMessage {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int OPTION_URI_PATH = 11;
    private static final int PAYLOAD_MARKER = 0xFF;

    int type;
    int code;
    int messageId;
    byte[] token = new byte[0];
    String path = "";
    byte[] payload;

    InetAddress destination;
    String destinationHost;
    int destinationPort = 5683;
    InetAddress source;
    int sourcePort;

    public AlcsCoAPConstant.Type getType() {
        return AlcsCoAPConstant.Type.valueOf(type);
    }

    /**
     * The CoAP code: the method for a request, class * 32 + detail for a response.
     */
    public int getCode() {
        return code;
    }

    public int getMessageId() {
        return messageId;
    }

    public byte[] getToken() {
        return token.clone();
    }

    public void setToken(byte[] token) {
        this.token = token == null ? new byte[0] : token.clone();
    }

    /**
     * Uri-Path with a leading slash, e.g. "/sys/awss/device/info/notify".
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void setPayload(String payload) {
        this.payload = payload == null ? null : payload.getBytes(UTF8);
    }

    public String getPayloadString() {
        return payload == null ? null : new String(payload, UTF8);
    }

    /**
     * Sender of a received message.
     */
    public InetAddress getSource() {
        return source;
    }

    public int getSourcePort() {
        return sourcePort;
    }

    public void setDestination(InetAddress destination) {
        this.destination = destination;
        this.destinationHost = null;
    }

    public InetAddress getDestination() {
        return destination;
    }

    public void setDestinationPort(int destinationPort) {
        this.destinationPort = destinationPort;
    }

    public int getDestinationPort() {
        return destinationPort;
    }

    /**
     * Encodes the message as one CoAP datagram.
     */
    public byte[] encode() {
        if (token.length > 8) {
            throw new IllegalArgumentException("token longer than 8 bytes");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x40 | (type << 4) | token.length);
        out.write(code);
        out.write((messageId >> 8) & 0xFF);
        out.write(messageId & 0xFF);
        out.write(token, 0, token.length);
        int last = 0;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            byte[] value = segment.getBytes(UTF8);
            writeOption(out, OPTION_URI_PATH - last, value);
            last = OPTION_URI_PATH;
        }
        if (payload != null && payload.length > 0) {
            out.write(PAYLOAD_MARKER);
            out.write(payload, 0, payload.length);
        }
        return out.toByteArray();
    }

    private static void writeOption(ByteArrayOutputStream out, int delta, byte[] value) {
        int length = value.length;
        out.write((nibble(delta) << 4) | nibble(length));
        writeExtended(out, delta);
        writeExtended(out, length);
        out.write(value, 0, length);
    }

    private static int nibble(int n) {
        return n < 13 ? n : (n < 269 ? 13 : 14);
    }

    private static void writeExtended(ByteArrayOutputStream out, int n) {
        if (n >= 269) {
            out.write(((n - 269) >> 8) & 0xFF);
            out.write((n - 269) & 0xFF);
        } else if (n >= 13) {
            out.write(n - 13);
        }
    }

    /**
     * Decodes one datagram: a request for codes 1-31, a response for codes from 2.00 on, else a
     * plain message (an empty ACK or RST).
     *
     * @throws IllegalArgumentException when the bytes are no CoAP message
     */
    public static AlcsCoAPMessage decode(byte[] data, int offset, int length) {
        int end = offset + length;
        if (length < 4 || ((data[offset] & 0xFF) >> 6) != 1) {
            throw new IllegalArgumentException("not a CoAP message");
        }
        int first = data[offset] & 0xFF;
        int tokenLength = first & 0x0F;
        int code = data[offset + 1] & 0xFF;
        AlcsCoAPMessage message;
        if (code >= 1 && code < 32) {
            message = new AlcsCoAPRequest();
        } else if (code >= 64) {
            message = new AlcsCoAPResponse();
        } else {
            message = new AlcsCoAPMessage();
        }
        message.type = (first >> 4) & 0x03;
        message.code = code;
        message.messageId = ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
        int pos = offset + 4;
        if (tokenLength > 8 || pos + tokenLength > end) {
            throw new IllegalArgumentException("bad CoAP token");
        }
        message.token = new byte[tokenLength];
        System.arraycopy(data, pos, message.token, 0, tokenLength);
        pos += tokenLength;

        List<String> segments = new ArrayList<String>();
        int number = 0;
        while (pos < end) {
            int b = data[pos++] & 0xFF;
            if (b == PAYLOAD_MARKER) {
                message.payload = new byte[end - pos];
                System.arraycopy(data, pos, message.payload, 0, end - pos);
                break;
            }
            int[] delta = readExtended(data, pos, b >> 4);
            pos = delta[1];
            int[] optionLength = readExtended(data, pos, b & 0x0F);
            pos = optionLength[1];
            if (pos + optionLength[0] > end) {
                throw new IllegalArgumentException("bad CoAP option");
            }
            number += delta[0];
            if (number == OPTION_URI_PATH) {
                segments.add(new String(data, pos, optionLength[0], UTF8));
            }
            pos += optionLength[0];
        }
        StringBuilder path = new StringBuilder();
        for (String segment : segments) {
            path.append('/').append(segment);
        }
        message.path = path.toString();
        return message;
    }

    private static int[] readExtended(byte[] data, int pos, int n) {
        if (n == 13) {
            return new int[]{(data[pos] & 0xFF) + 13, pos + 1};
        } else if (n == 14) {
            return new int[]{(((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF)) + 269, pos + 2};
        } else if (n == 15) {
            throw new IllegalArgumentException("bad CoAP option");
        }
        return new int[]{n, pos};
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", code=" + (code >> 5) + "." + String.format("%02d", code & 0x1F)
                + ", mid=" + messageId + ", path=" + path + ", payload=" + getPayloadString() + "}";
    }
}
