package com.elrorel.sunshinelibrary.utils;

/** The account checks under the names the sign-in screen uses. */
public class ValidateUtils extends RegexUtils {

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }
}
