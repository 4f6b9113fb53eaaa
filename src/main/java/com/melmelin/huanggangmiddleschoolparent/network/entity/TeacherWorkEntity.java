package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:老师考勤
 */
public class TeacherWorkEntity {
}
