package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:家长端评语
 */
public class CommentEntity {
}
