package com.elrorel.sunshinelibrary.utils;

/** {@link LogUtils} under the short name the notification receiver uses. */
public class i extends LogUtils {
}
