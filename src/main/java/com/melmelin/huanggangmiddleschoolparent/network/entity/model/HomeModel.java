/*
 * Home page response carrying only BaseModel's e and message. Its nested ResultBean is empty, and
 * no field holds one.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:首页
 */
public class HomeModel extends BaseModel {

    public static class ResultBean {
    }
}
