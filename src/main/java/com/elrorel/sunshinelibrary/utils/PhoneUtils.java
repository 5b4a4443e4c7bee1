package com.elrorel.sunshinelibrary.utils;

/** The phone number check under the name the address form uses. */
public class PhoneUtils {

    public static boolean isPhone(String text) {
        return RegexUtils.isMobile(text);
    }
}
