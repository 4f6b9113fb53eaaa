package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:班级评语统计
 */
public class FindCommentByClassCountEntity {
}
