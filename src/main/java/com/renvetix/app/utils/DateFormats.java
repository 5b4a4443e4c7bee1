/*
 * Shares static date patterns for timestamps, plain dates and slash-delimited path segments, plus
 * a null-or-empty check over any number of values.
 */
package com.renvetix.app.utils;

import java.text.SimpleDateFormat;

public class DateFormats {

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat pathDateFormat = new SimpleDateFormat("/yyyy/MM/dd/");
    public static SimpleDateFormat dateFormatAlt = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stops at the first null or "" element, so isAnyEmpty(1, "", null) returns true; a call with
     * no arguments returns false.
     */
    public static boolean isAnyEmpty(Object... os){
        boolean isNull = false;
        for(int i = 0; i < os.length; i++){
            if(os[i] == null || "".equals(os[i])){
                isNull = true;
                break;
            }
        }
        return isNull;
    }

}
