package com.galvotia.bolonggame.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials for sorting contacts into letter groups. A Chinese character's initial comes
 * from its place in GB2312, whose level-1 characters are ordered by pinyin; letters keep their
 * own upper-case form; anything else has no initial.
 */
public class PinyinUtil {

    /** First GB2312 area-position code of each initial, and the end of level 1. */
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GB2312 = Charset.forName("GB2312");

    /** The initials of each character of text ("张三a" gives "ZSA"); chars without one are kept. */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = initial(c);
            sb.append(initial != 0 ? initial : c);
        }
        return sb.toString();
    }

    /** The group letter of text's first character, "A" to "Z", or "" when it has none. */
    public static String toGroupLetter(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        char initial = initial(text.charAt(0));
        return initial != 0 ? String.valueOf(initial) : "";
    }

    public static String getFirstLetter(String text) {
        return toGroupLetter(text);
    }

    public static boolean containsSensitiveWord(String text, String word) {
        return text != null && word != null && text.contains(word);
    }

    private static char initial(char c) {
        if (c >= 'a' && c <= 'z') {
            return (char) (c - 'a' + 'A');
        }
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        if (c < 0x4e00 || c > 0x9fa5) {
            return 0;
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length != 2) {
            return 0;
        }
        int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return INITIALS.charAt(i);
            }
        }
        return 0;
    }
}
