// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
