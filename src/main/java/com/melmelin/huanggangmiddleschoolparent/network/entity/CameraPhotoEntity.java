/*
 * Declares an empty entity class with no fields or methods.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

public class CameraPhotoEntity {
}
