/*
 * Mutable holder that pairs a photo id with a student id. Unlike most entities here, both fields
 * have setters, so callers can fill it in themselves.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:绑定孩子照片
 */
public class BindStudentEntity {

    /**
     * Both ids are plain strings, and neither setter checks its input.
     */
    private String photoId;
    private String studentId;

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
