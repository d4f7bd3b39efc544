package com.galvotia.bolonggame.utils;

import java.nio.charset.Charset;

/**
 * Socket frames and the text encoding of user text in packets.
 * <p>
 * Frame: [int protocol @0][int body length @4][body @8], ints big-endian, body UTF-8. The
 * builders size the array from String.length(); writeString widens it and corrects the length
 * field when the UTF-8 body is longer (non-ASCII text), so the reader always gets the whole body.
 * <p>
 * User text: encode writes every UTF-16 char as "=u" and four hex digits, so an encoded value
 * is pure ASCII and survives JSON; decode turns each such escape back into its char and leaves
 * all other text as it is (the client decodes whole packet bodies with it).
 */
public class StringUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static byte[] writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >>> 24);
        data[offset + 1] = (byte) (value >>> 16);
        data[offset + 2] = (byte) (value >>> 8);
        data[offset + 3] = (byte) value;
        return data;
    }

    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }

    /**
     * Writes str as UTF-8 from offset to the end of the frame; the int before offset is its
     * length. Returns data, or a longer copy when the bytes do not fit.
     */
    public static byte[] writeString(byte[] data, int offset, String str) {
        byte[] bytes = str.getBytes(UTF_8);
        if (offset + bytes.length != data.length) {
            byte[] frame = new byte[offset + bytes.length];
            System.arraycopy(data, 0, frame, 0, offset);
            data = frame;
            if (offset >= 4) {
                writeInt(data, offset - 4, bytes.length);
            }
        }
        System.arraycopy(bytes, 0, data, offset, bytes.length);
        return data;
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() * 6);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append("=u").append(HEX[(c >> 12) & 0xf]).append(HEX[(c >> 8) & 0xf])
                    .append(HEX[(c >> 4) & 0xf]).append(HEX[c & 0xf]);
        }
        return sb.toString();
    }

    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int c = -1;
            if (text.startsWith("=u", i) && i + 6 <= text.length()) {
                c = hex(text, i + 2);
            }
            if (c >= 0) {
                sb.append((char) c);
                i += 6;
            } else {
                sb.append(text.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }

    /** The value of four hex digits at start, or -1. */
    private static int hex(String text, int start) {
        int value = 0;
        for (int i = start; i < start + 4; i++) {
            int d = Character.digit(text.charAt(i), 16);
            if (d < 0) {
                return -1;
            }
            value = (value << 4) | d;
        }
        return value;
    }

    public static String decodeText(String text) {
        return decode(text);
    }

    public static String safeString(String text) {
        return decode(text);
    }

    public static String clean(String text) {
        return decode(text);
    }

    public static String formatUsername(String text) {
        return decode(text);
    }

    public static String filterText(String text) {
        return decode(text);
    }

    public static String decodeJson(String text) {
        return decode(text);
    }

    public static String toDisplayName(String text) {
        return decode(text);
    }

    public static String displayText(String text) {
        return decode(text);
    }

    public static String decodeUsername(String text) {
        return decode(text);
    }
}
