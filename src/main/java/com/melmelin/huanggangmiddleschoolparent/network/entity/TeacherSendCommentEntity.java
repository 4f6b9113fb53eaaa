package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:成绩评语返回
 */
public class TeacherSendCommentEntity {
}
