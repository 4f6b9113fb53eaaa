/*
 * Common part of each response: the return code e and the message text. isOk() tests e against the
 * success code held in Constant.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

/**
 * 用途:返回json的公共部分 e 返回码 message 提示信息
 */
public class BaseModel {

    private String e;
    private String message;

    public String getE() {
        return e;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The constant is the receiver of equals, so a missing (null) e returns false instead of
     * throwing.
     */
    public boolean isOk() {
        return Constant.httpSuccessCode.equals(e);
    }
}
