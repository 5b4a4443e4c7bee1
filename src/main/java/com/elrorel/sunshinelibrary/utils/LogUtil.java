package com.elrorel.sunshinelibrary.utils;

/** {@link LogUtils} under the name the WeChat pay screen uses. */
public class LogUtil extends LogUtils {
}
