package com.valtalia.library.utils;

/**
 * The app's toasts: the same helper as the IoT library's, under this library's name
 * ({@code show(String)}, {@code show(int resId)}). It needs its {@code init(Context)} first.
 */
public class ToastUtils extends com.renvetix.nokeiotlibrary.utils.ToastUtils {
}
