package com.galvotia.bolonggame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day and month of a server time, either Unix seconds or "yyyy-MM-dd ..." text.
 */
public class TimeSplitter {

    /** {day, month} without leading zeros, e.g. {"3", "5"} for 3 May; {"", ""} if unreadable. */
    public static String[] split(String time) {
        time = time == null ? "" : time.trim();
        Date date;
        try {
            date = time.matches("\\d+") ? new Date(Long.parseLong(time) * 1000)
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(time);
        } catch (ParseException e) {
            return new String[]{"", ""};
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new String[]{String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1)};
    }
}
