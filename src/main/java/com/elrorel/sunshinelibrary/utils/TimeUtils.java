package com.elrorel.sunshinelibrary.utils;

import com.valtalia.library.utils.DateUtils;

/** Times of the logs, which come in seconds. */
public class TimeUtils {

    public static String formatTime(long seconds) {
        return DateUtils.longToString(seconds * 1000, "yyyy-MM-dd HH:mm:ss");
    }
}
