package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:校园简报
 */
public class CampusBulletinEntity {
}
