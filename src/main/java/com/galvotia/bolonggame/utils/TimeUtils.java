package com.galvotia.bolonggame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Message times: the chat lists keep them as "MM-dd HH:mm" text.
 */
public class TimeUtils {

    /** The time as milliseconds (in the year 1970, as the text has none); other text as it is. */
    public static String toMillisString(String time) {
        if (time == null) {
            return "";
        }
        try {
            return String.valueOf(new SimpleDateFormat("MM-dd HH:mm", Locale.US).parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }
}
