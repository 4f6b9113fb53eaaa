// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked or previewed image: a local file path or an http URL. */
public class LocalMedia implements Serializable {
    private String path;
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
