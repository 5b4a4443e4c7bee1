package com.valtalia.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates of milliseconds since the epoch as text, in the device's time zone. */
public class DateUtils {

    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A chat message's time: the time of day when it is from today, month and day within this
     * year, the full date before that.
     */
    public static String getChatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return longToString(millis, "yyyy-MM-dd HH:mm");
        }
        if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return longToString(millis, "MM-dd HH:mm");
        }
        return longToString(millis, "HH:mm");
    }
}
