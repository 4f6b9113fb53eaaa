/*
 * Message list item built only through its constructor. There are no getters, so the icon int,
 * title and time are readable only inside this class.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:消息列表
 */
public class MessageEntity {

    private int icon;
    private String title;
    private String time;

    public MessageEntity(int icon, String title, String time) {
        this.icon = icon;
        this.title = title;
        this.time = time;
    }
}
