/*
 * Generic response wrapper: e, message and isOk() come from BaseModel, and the typed payload sits
 * in result.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;

/**
 * 用途:Rx请求返回的json，与BaseModel同样的e/message，加上result
 */
public class BaseEntity<T> extends BaseModel {

    /**
     * Stays null when the response omits result.
     */
    private T result;

    public T getResult() {
        return result;
    }
}
