/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config.PictureMimeType),
 * under the obfuscated name com.luck.picture.lib.d.a its callers use: b() = ofImage.
 */
package com.luck.picture.lib.d;

public final class a {

    public static int b() {
        return 1;
    }
}
