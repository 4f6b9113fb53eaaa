package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:发送评语返回
 */
public class SendCommentEntity {
}
