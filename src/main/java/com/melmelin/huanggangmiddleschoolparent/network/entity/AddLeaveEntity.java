package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:老师请假返回
 */
public class AddLeaveEntity {
}
