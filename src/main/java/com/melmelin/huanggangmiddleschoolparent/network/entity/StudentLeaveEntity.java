package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:学生请假   家长帮请假
 */
public class StudentLeaveEntity {
}
