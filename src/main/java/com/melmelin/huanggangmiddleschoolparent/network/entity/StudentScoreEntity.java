package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:学生成绩
 */
public class StudentScoreEntity {
}
