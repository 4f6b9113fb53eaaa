/*
 * Upload result carrying a single id string, readable through getId().
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:上传文件返回
 */
public class UploadImageEntity {

    private String id;

    public String getId() {
        return id;
    }
}
