package com.galdarix.uhome.usdk.base.util;

import com.galdarix.uhome.usdk.base.api.DeviceType;

/**
 * Reads a device's type from its uplusId (type id): a text of 32 or 64 characters whose
 * characters 16-17 are the main type code and 18-19 the middle type, both hex, followed by the
 * special id (characters 20-31). An id too short or not hex gives UNKNOWN, 0 and "".
 */
public class UplusIdParser {

    private static final int TYPE_START = 16;
    private static final int MIDDLE_START = 18;
    private static final int SPECIAL_START = 20;
    private static final int SPECIAL_END = 32;

    public static class TypeInfo {
        public final DeviceType deviceType;
        public final int middleType;
        public final String specialId;

        TypeInfo(DeviceType deviceType, int middleType, String specialId) {
            this.deviceType = deviceType;
            this.middleType = middleType;
            this.specialId = specialId;
        }

        @Override
        public String toString() {
            return "TypeInfo{" + deviceType + ", middleType=" + middleType + ", specialId=" + specialId + "}";
        }
    }

    public static TypeInfo parse(String uplusId) {
        // At least 32 characters are needed, since the special id ends at index 32. A 64-character
        // id is read from its first 32, and the rest is ignored.
        if (uplusId == null || uplusId.length() < SPECIAL_END) {
            return new TypeInfo(DeviceType.UNKNOWN, 0, "");
        }
        try {
            // Example: characters 16-19 "0A1F" give type code 10 and middle type 31.
            int type = Integer.parseInt(uplusId.substring(TYPE_START, MIDDLE_START), 16);
            int middle = Integer.parseInt(uplusId.substring(MIDDLE_START, SPECIAL_START), 16);
            return new TypeInfo(DeviceType.fromCode(type), middle, uplusId.substring(SPECIAL_START, SPECIAL_END));
        } catch (NumberFormatException e) {
            return new TypeInfo(DeviceType.UNKNOWN, 0, "");
        }
    }
}
