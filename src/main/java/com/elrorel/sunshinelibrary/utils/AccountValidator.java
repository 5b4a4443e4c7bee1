package com.elrorel.sunshinelibrary.utils;

/** The account checks under the names the add-friend screen uses. */
public class AccountValidator extends RegexUtils {

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }
}
