// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) constants
// (com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant), which can't be had; written from its
// callers in this project. Values are those of CoAP (RFC 7252).
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPConstant {

    /**
     * Message types: confirmable, non-confirmable, acknowledgement, reset.
     */
    public enum Type {
        CON(0), NON(1), ACK(2), RST(3);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type valueOf(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("unknown CoAP type " + value);
        }
    }

    /**
     * Request methods.
     */
    public enum Code {
        GET(1), POST(2), PUT(3), DELETE(4);

        public final int value;

        Code(int value) {
            this.value = value;
        }
    }

    /**
     * Response codes, class * 32 + detail (2.05 is 69).
     */
    public enum ResponseCode {
        CONTENT(69), BAD_REQUEST(128), NOT_FOUND(132);

        public final int value;

        ResponseCode(int value) {
            this.value = value;
        }
    }
}
