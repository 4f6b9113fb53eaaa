package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:学生评语列表
 */
public class GetCommentListByStudentIdPagingEntity {
}
