package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:论坛交流--发帖
 */
public class ForumEntity {
}
