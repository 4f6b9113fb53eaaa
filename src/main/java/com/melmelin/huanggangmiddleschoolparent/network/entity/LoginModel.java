/*
 * Response wrapper that adds a single LoginEntity result to BaseModel. The result is null until
 * setResult is called.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;

public class LoginModel extends BaseModel {

    private LoginEntity result;

    public LoginEntity getResult() {
        return result;
    }

    public void setResult(LoginEntity result) {
        this.result = result;
    }

}
