/*
 * Carries one string type that EventBus subscribers compare to tell events apart.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model;

/**
 * EventBus事件，type区分事件
 */
public class EventModel {

    private String type;

    public EventModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
