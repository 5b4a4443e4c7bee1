/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity.LocalMedia; PictureSelector
 * is served only for AndroidX), under the obfuscated name com.luck.picture.lib.f.b its callers
 * use: b() = getPath.
 */
package com.luck.picture.lib.f;

public class b {

    private final String path;

    public b(String path) {
        this.path = path;
    }

    public String b() {
        return path;
    }
}
